package app.pelrelin

import androidx.fragment.app.FragmentActivity
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinAdapter
import com.talvatec.data.QuestionModel

// The lists nested in a row of the capture form are PelreLinAdapters too. Each registers itself
// with QuestionViewBinder, whose group actions refresh the latest one (and the ones cached by key
// in factoryCache, editCache and optionCache).

/** The questions of a section's normal part. */
class QuestionFactory(
    activity: FragmentActivity, questions: ArrayList<QuestionModel>, isReadOnly: Boolean,
    topPosition: Int, groupType: AppConstants.GroupType
) : PelreLinAdapter(activity, questions, isReadOnly, topPosition, groupType) {
    init { QuestionViewBinder.factory = this }
}

/** The questions of a section box (capture or mobi section). */
class QuestionEditListener(
    activity: FragmentActivity, questions: ArrayList<QuestionModel>, isReadOnly: Boolean,
    topPosition: Int, groupType: AppConstants.GroupType
) : PelreLinAdapter(activity, questions, isReadOnly, topPosition, groupType) {
    init { QuestionViewBinder.editListener = this }
}

/** The questions of a group box. */
class QuestionOptionListener(
    activity: FragmentActivity, questions: ArrayList<QuestionModel>, isReadOnly: Boolean,
    topPosition: Int, groupType: AppConstants.GroupType
) : PelreLinAdapter(activity, questions, isReadOnly, topPosition, groupType) {
    init { QuestionViewBinder.optionListener = this }
}
