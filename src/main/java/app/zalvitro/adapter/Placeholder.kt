/*
 * Declares an empty class with no state or behaviour, held by MainViewModel.
 */
package app.zalvitro.adapter

class Placeholder {
}
