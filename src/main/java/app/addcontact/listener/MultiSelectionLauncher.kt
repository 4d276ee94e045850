/*
 * Serializes a question to JSON with Gson and starts MultiSelectionActivity for a result. The
 * request code is chosen from the question type, so the result arriving in AddContactActivity can
 * be matched to that type. All three branches build the same intent, and only the request code
 * differs: REQUEST_MULTI_SELECT, REQUEST_MULTI_SELECT_ALT, or REQUEST_MULTI_SELECT_DEFAULT for any
 * other type.
 */
package app.addcontact.listener

import android.content.Intent
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

/**
 * Sends the question data from AddContactActivity to the Multi Selection Screen
 * */
class MultiSelectionLauncher(val activity: AddContactActivity) : OnQuestionDeleteListener {

    /**
     * Reached through OnQuestionDeleteListener, but it opens a screen and removes nothing.
     */
    override fun onDelete(queModel: QuestionModel) {
        when (queModel.questionTypeId) {
            AppConstants.QUESTION_TYPE_MULTI_SELECT -> {
                val intent = Intent(activity.mActivity, MultiSelectionActivity::class.java)
                // The whole model travels as one JSON string extra, so every field Gson serializes
                // reaches the next screen.
                val json = Gson().toJson(queModel)
                intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                activity.startActivityForResult(intent, AppConstants.REQUEST_MULTI_SELECT)
            }
            AppConstants.QUESTION_TYPE_MULTI_SELECT_ALT -> {
                val intent = Intent(activity.mActivity, MultiSelectionActivity::class.java)
                val json = Gson().toJson(queModel)
                intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                activity.startActivityForResult(intent, AppConstants.REQUEST_MULTI_SELECT_ALT)
            }
            else -> {
                val intent = Intent(activity.mActivity, MultiSelectionActivity::class.java)
                val json = Gson().toJson(queModel)
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                activity.startActivityForResult(intent, AppConstants.REQUEST_MULTI_SELECT_DEFAULT)
            }
        }

    }
}
