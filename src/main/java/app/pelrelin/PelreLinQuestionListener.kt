/*
 * Routes a tap on a question to the screen that answers it, chosen by question type. Multi-select
 * questions and every unmatched type open MultiSelectionActivity. Assign-to-contact questions open
 * AssignToContactSelectActivity only when marked for use and assigned, and otherwise fall back to
 * the plain option list. Online, the whole question travels as Gson JSON; offline, only a few
 * fields go as separate extras, so each target screen must accept both forms. Each path passes its
 * own request-code constant, so the fragment's result handler can tell which launch returned.
 */
package app.pelrelin

import android.content.Intent
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import app.util2.AppUtils

class PelreLinQuestionListener(private val fragment: PelreLinFragment) : OnQuestionDeleteListener {

    /**
     * Any exception is printed and swallowed, so a failed launch leaves the screen unchanged.
     * clearSearchFocus has already run by then.
     */
    override fun onDelete(queModel: QuestionModel) {
        try {
            // Runs before anything can throw, so search focus is cleared even when the launch
            // fails.
            PelreLinFragment.clearSearchFocus(fragment)
            val qtype = queModel.questionTypeId
            // Example: a question whose type equals MULTI_SELECT_TYPE_ID returns under
            // REQUEST_CODE_MULTI_SELECT.
            if (qtype == AppConstants.MULTI_SELECT_TYPE_ID) {
                // "Multiple Options Selection Type"
                val intent = Intent(fragment.mActivity, MultiSelectionActivity::class.java)
                // Connectivity at tap time picks the payload: online, the full model is
                // serialized, so the screen sees every field.
                if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                    val gson = Gson()
                    val json = gson.toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                } else {
                    // Offline, only id, type, answer and box id are sent, and the screen must
                    // rebuild the question from these.
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                // Title and client id are sent in both network states.
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_CLIENT_ID, fragment.clientID)
                fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_MULTI_SELECT)
            } else if (qtype == AppConstants.ASSIGN_CONTACT_TYPE_ID) {
                // "Assign to Contact Type"
                if (queModel.isUsingasDR && queModel.isAssign == 1) {
                    // Both conditions are needed: isUsingasDR true and isAssign exactly 1.
                    // Example: isUsingasDR true with isAssign 0 falls to the plain list under
                    // REQUEST_CODE_OPTIONS.
                    val intent = Intent(fragment.mActivity, AssignToContactSelectActivity::class.java)
                    if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                        val gson = Gson()
                        val json = gson.toJson(queModel)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                    } else {
                        intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                        intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                        intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                    }
                    // Sent whether online or offline, and left out when null, so the contact
                    // screen then gets no preselected contact.
                    if (queModel.selectedContactModel != null) {
                        val gson = Gson()
                        val cjson = gson.toJson(queModel.selectedContactModel)
                        intent.putExtra(AppConstants.EXTRA_SELECTED_CONTACT, cjson)
                    }
                    // Unlike the other three paths, this one sends no question title.
                    intent.putExtra(AppConstants.EXTRA_CLIENT_ID, fragment.clientID)
                    fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_ASSIGN_CONTACT)

                } else {
                    // open as normal multi select question
                    val intent = Intent(fragment.mActivity, MultiSelectionActivity::class.java)
                    if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                        val gson = Gson()
                        val json = gson.toJson(queModel)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                    } else {
                        intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                        intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                        intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                    }
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                    intent.putExtra(AppConstants.EXTRA_CLIENT_ID, fragment.clientID)
                    // ScanQrQuestionListener uses the same request code, so results from both
                    // arrive under one code.
                    fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_OPTIONS)
                }

            } else {
                // Catches every type not matched above, including unknown ids.
                val intent = Intent(fragment.mActivity, MultiSelectionActivity::class.java)
                if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                    val gson = Gson()
                    val json = gson.toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    // Only this offline branch sends IsSingleSelect; online, the flag travels
                    // inside the JSON.
                    intent.putExtra(AppConstants.EXTRA_SINGLE_SELECT, queModel.IsSingleSelect)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_CLIENT_ID, fragment.clientID)
                fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_GENERIC)
            }
        } catch (e: Exception) {
            // Failures in Gson serialization or in starting the activity end here.
            e.printStackTrace()
        }
    }
}
