/*
 * Declares an empty class; EditHistoryViewModel only creates an instance of it.
 */
package app.edithistory

class EditHistoryRepository
