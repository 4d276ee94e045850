package app.ui.main.lastdays

import android.text.Editable
import android.text.TextWatcher
import com.talvatec.data.ActivityModel

/**
 * After each edit, copies a whole number typed into the field into model.lastDays. Blank or
 * non-numeric text leaves the old value.
 */
internal class LastDaysTextWatcher(val model: ActivityModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().trim().isNotEmpty()) {
            // For example, " 7 " sets 7. toIntOrNull gives null for "12a" or for a number larger
            // than Int, so nothing is stored.
            editable.toString().trim().toIntOrNull()?.let { model.lastDays = it }
        }
    }

}
