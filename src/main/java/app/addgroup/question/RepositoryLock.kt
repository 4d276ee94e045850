/*
 * Declares an empty class; each AddGroupViewModel holds one instance as lock.
 */
package app.addgroup.question

class RepositoryLock
