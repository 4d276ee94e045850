/*
 * Launches MultiSelectionActivity for a question when the delete callback fires. It passes the
 * question's title and its whole model, serialized to JSON with Gson.
 */
package app.pelrelin

import android.content.Intent
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.TransparentAddGroupActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

class MultiSelectionLauncher(val activity: TransparentAddGroupActivity) : OnQuestionDeleteListener {
    override fun onDelete(queModel: QuestionModel) {
        // Both branches build the same intent and differ only in request code:
        // REQUEST_MULTI_SELECT for the multi-select type id and REQUEST_MULTI_SELECT_OTHER
        // otherwise, so the activity's result can be told apart.
        if (queModel.questionTypeId == AppConstants.MULTI_SELECT_TYPE_ID) {
            val intent = Intent(activity.mActivity, MultiSelectionActivity::class.java)
            val json: String = Gson().toJson(queModel)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
            activity.startActivityForResult(intent, AppConstants.REQUEST_MULTI_SELECT)
        } else {
            val intent = Intent(activity.mActivity, MultiSelectionActivity::class.java)
            val json: String = Gson().toJson(queModel)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
            activity.startActivityForResult(intent, AppConstants.REQUEST_MULTI_SELECT_OTHER)
        }
    }
}
