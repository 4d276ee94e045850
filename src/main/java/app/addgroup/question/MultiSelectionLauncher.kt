/*
 * Opens MultiSelectionActivity for a question, passing its title and its Gson JSON form, and
 * starts it for a result.
 */
package app.addgroup.question

import android.content.Intent
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

class MultiSelectionLauncher(val activity: AddGroupActivity) : OnQuestionDeleteListener {

    override fun onDelete(queModel: QuestionModel) {
        // Both branches send the same extras; only the request code differs, so the result can
        // tell questions of MULTI_SELECT_TYPE_ID apart from every other type.
        if (queModel.questionTypeId == AppConstants.MULTI_SELECT_TYPE_ID) {
            val i = Intent(activity.mActivity, MultiSelectionActivity::class.java)
            // The whole QuestionModel travels as a JSON string rather than as a parcel.
            val questionModel = Gson().toJson(queModel)
            i.putExtra(AppConstants.KEY_QUESTION_TITLE, queModel.questionTitle)
            i.putExtra(AppConstants.KEY_QUESTION_JSON, questionModel)
            activity.startActivityForResult(i, AppConstants.REQUEST_CODE_MULTI_SELECT_ID)
        } else {
            val i = Intent(activity.mActivity, MultiSelectionActivity::class.java)
            val questionModel = Gson().toJson(queModel)
            i.putExtra(AppConstants.KEY_QUESTION_JSON, questionModel)
            i.putExtra(AppConstants.KEY_QUESTION_TITLE, queModel.questionTitle)
            activity.startActivityForResult(i, AppConstants.REQUEST_CODE_MULTI_SELECT)
        }
    }
}
