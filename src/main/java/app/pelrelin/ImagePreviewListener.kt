/*
 * Opens the question's stored image, or downloads it, when the save callback fires. imagePath must
 * be non-null or the call throws.
 */
package app.pelrelin

import app.listeners.OnQuestionSaveListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.TransparentAddGroupActivity
import com.talvatec.data.QuestionModel

class ImagePreviewListener(val activity: TransparentAddGroupActivity) : OnQuestionSaveListener {
    override fun onSave(queModel: QuestionModel) {
        AppUtils.openOrDownloadFile(activity.mActivity, queModel.imagePath!!)
    }
}
