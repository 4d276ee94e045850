/*
 * Declares SyncLock, an empty class with no fields or methods.
 */
package app.addcontact.listener

class SyncLock{
}
