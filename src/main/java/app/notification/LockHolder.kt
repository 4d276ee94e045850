/*
 * Declares an empty class with no members; MainViewModel keeps one instance in its lock field.
 */
package app.notification

class LockHolder
