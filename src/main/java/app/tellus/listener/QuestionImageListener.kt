/*
 * Opens or downloads the file at the question's imagePath through AppUtils, using the activity as
 * context. UnsupportedEncodingException is declared so it passes out to the caller.
 */
package app.tellus.listener

import app.listeners.OnQuestionSaveListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.talvatec.data.QuestionModel
import java.io.UnsupportedEncodingException

class QuestionImageListener(private val activity: TellUsQuestionActivity) : OnQuestionSaveListener {

    @Throws(UnsupportedEncodingException::class)
    override fun onSave(queModel: QuestionModel) {
        AppUtils.openOrDownloadFile(activity.getActivity(), queModel.imagePath)
    }
}
