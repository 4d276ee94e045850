/*
 * Implements all three TextWatcher callbacks as no-ops, so registering it on an editable view
 * reacts to no text change.
 */
package app.question.input

import android.text.Editable
import android.text.TextWatcher

class EmptyTextWatcher:TextWatcher{
    override fun afterTextChanged(editable: Editable) {
        //do nothing
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        //do nothing
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        //do nothing
    }
}
