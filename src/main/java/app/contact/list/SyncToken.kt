/*
 * Declares SyncToken, an empty class with no state; ContactListViewModel creates one.
 */
package app.contact.list

class SyncToken
