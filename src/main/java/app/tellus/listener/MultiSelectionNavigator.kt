/*
 * Opens MultiSelectionActivity for result from TellUsQuestionActivity. It passes the question's
 * title and the whole QuestionModel serialized to JSON with Gson.
 */
package app.tellus.listener

import android.content.Intent
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

class MultiSelectionNavigator(private val activity: TellUsQuestionActivity): OnQuestionDeleteListener{


    override fun onDelete(queModel: QuestionModel) {
        // Both branches build the same intent. Only the request code differs: REQUEST_MULTI_SELECT
        // for multi-select questions and REQUEST_QUESTION for every other type, so the returning
        // result can be told apart by its code.
        if(queModel.questionTypeId==AppConstants.QUESTION_TYPE_MULTI_SELECT){
            val intent=Intent(activity.getActivity(), MultiSelectionActivity::class.java)
            val json=Gson().toJson(queModel)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE,queModel.questionTitle)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON,json)
            activity.startActivityForResult(intent,AppConstants.REQUEST_MULTI_SELECT)
        }else{
            val intent=Intent(activity.getActivity(), MultiSelectionActivity::class.java)
            val json=Gson().toJson(queModel)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE,queModel.questionTitle)
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON,json)
            activity.startActivityForResult(intent,AppConstants.REQUEST_QUESTION)
        }
    }
}
