/*
 * Empty internal class with no members; ActionChatViewModel holds one as repository.
 */
package app.chat.feedback

internal class ActionChatLock
