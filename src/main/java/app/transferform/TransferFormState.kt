/*
 * Declares an empty class with no members, created by TransferViewModel.
 */
package app.transferform

class TransferFormState
