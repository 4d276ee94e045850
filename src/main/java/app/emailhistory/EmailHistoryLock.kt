/*
 * An empty class; EmailHistoryViewModel keeps one instance in its lock field.
 */
package app.emailhistory

class EmailHistoryLock {

}
