/*
 * Declares an empty class with no members, state or methods.
 */
package app.feedback.list

class FeedbackRepository
