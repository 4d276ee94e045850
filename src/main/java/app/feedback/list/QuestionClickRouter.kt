/*
 * Turns a question callback from the search form filter screen into a launch of the
 * multi-selection screen, started for a result on the host activity. The question type picks the
 * request code: checkbox, dropdown, or radio for every other type. With a network connection the
 * whole question is sent as one JSON extra; without one, single fields are sent as separate
 * extras. Each branch also adds the title and a read-only flag of false. Any exception is printed
 * and swallowed, so in that case no screen opens.
 */
package app.feedback.list

import android.content.Intent
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import app.util2.AppUtils

class QuestionClickRouter(val activity: AdvanceSearchFormFilterActivity) :
    OnQuestionDeleteListener {

    override fun onDelete(queModel: QuestionModel) {
        try {
            val questionTypeId = queModel.questionTypeId
            // The three branches build the same extras and differ only in the request code and, in
            // the last branch, the single-select flag, so a change to the extra set has to be made
            // in all three.
            if (questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX) {
                val intent = Intent(activity.thisActivity!!, MultiSelectionActivity::class.java)
                // Online, the Gson-serialized model carries the question's fields together in this
                // one extra.
                if (AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, Gson().toJson(queModel))
                } else {
                    // Offline, the receiver gets id, type, answer and box id as separate extras
                    // instead of JSON.
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_IS_READ_ONLY, false)
                activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_CHECKBOX)

            } else if (questionTypeId == AppConstants.QUESTION_TYPE_DROPDOWN) {
                val intent = Intent(activity.thisActivity!!, MultiSelectionActivity::class.java)
                if (AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, Gson().toJson(queModel))
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_IS_READ_ONLY, false)
                activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_DROPDOWN)

            } else {
                val intent = Intent(activity.thisActivity!!, MultiSelectionActivity::class.java)
                if (AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, Gson().toJson(queModel))
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    // Only this branch passes the single-select flag, so offline checkbox and
                    // dropdown launches carry no such extra.
                    intent.putExtra(AppConstants.EXTRA_IS_SINGLE_SELECT, queModel.IsSingleSelect)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_IS_READ_ONLY, false)
                activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_RADIO)
            }
        } catch (e: Exception) {
            // A null host activity, or any failure while the intent is built or started, ends up
            // here.
            e.printStackTrace()
        }
    }
}
