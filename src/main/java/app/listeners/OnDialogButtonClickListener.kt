package app.listeners

import android.view.View

/**
 * Runs when one of a message dialog's buttons is pressed; the pressed button is passed in.
 */
interface OnDialogButtonClickListener {
    fun onButtonClick(button: View)
}
