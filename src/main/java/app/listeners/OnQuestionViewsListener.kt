/*
 * Callback that sets up a view with its optional title and description fields.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

interface OnQuestionViewsListener {
    fun setupViews(view: View, title: AppCompatTextView?, description: AppCompatTextView?)
}
