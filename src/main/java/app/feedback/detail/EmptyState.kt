/*
 * Declares an empty class; the detail view model holds one instance.
 */
package app.feedback.detail

class EmptyState {
}
