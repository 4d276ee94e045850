/*
 * Declares an empty class with no members; DraftViewModel only constructs it.
 */
package app.draft.sync

class DraftRepository
