/*
 * Opens a question's attached file when the row's save action fires: after clearing search focus,
 * it passes imagePath to AppUtils.openOrDownloadFile, and does nothing while the fragment has no
 * activity.
 */
package app.pelrelin

import app.listeners.OnQuestionSaveListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel
import java.io.UnsupportedEncodingException

class QuestionImageOpenListener(private val fragment: PelreLinFragment) : OnQuestionSaveListener {

    @Throws(UnsupportedEncodingException::class)
    override fun onSave(queModel: QuestionModel) {
        PelreLinFragment.clearSearchFocus(fragment)
        val m = fragment.mActivity
        if (m != null) {
            AppUtils.openOrDownloadFile(m, queModel.imagePath)
        }
    }
}
