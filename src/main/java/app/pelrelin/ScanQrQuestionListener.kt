/*
 * Opens ScanQRCodeActivity for a question when the row's share action fires. The whole question
 * goes as Gson JSON in every network state, and the result comes back under REQUEST_CODE_OPTIONS.
 */
package app.pelrelin

import android.content.Intent
import com.app.magnitudegoldkotlin.ui.pelrelin.ScanQRCodeActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import app.listeners.OnQuestionShareListener
import app.util2.AppConstants

class ScanQrQuestionListener(private val fragment: PelreLinFragment) : OnQuestionShareListener {

    override fun onShare(queModel: QuestionModel) {
        try {
            PelreLinFragment.clearSearchFocus(fragment)
            val intent = Intent(fragment.mActivity, ScanQRCodeActivity::class.java)
            val gson = Gson()
            val json = gson.toJson(queModel)
            // Unlike PelreLinQuestionListener, this launch has no offline form with separate
            // extras, so the scanner always reads the JSON extra.
            intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
            // Shares REQUEST_CODE_OPTIONS with the plain option-list launch in
            // PelreLinQuestionListener.
            fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_OPTIONS)
        } catch (e: Exception) {
            // Serialization or launch failures are printed and swallowed, after search focus has
            // already been cleared.
            e.printStackTrace()
        }
    }
}
