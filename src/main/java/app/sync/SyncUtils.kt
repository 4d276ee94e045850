/*
 * Declares SyncUtils as an empty class with no members.
 */
package app.sync

class SyncUtils {
}
