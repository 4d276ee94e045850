/*
 * On save, opens or downloads the file at the question's image path; a null imagePath throws
 * before the call.
 */
package app.addgroup.question

import app.listeners.OnQuestionSaveListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.talvatec.data.QuestionModel

class ImagePreviewHandler(val activity: AddGroupActivity) : OnQuestionSaveListener {

    override fun onSave(queModel: QuestionModel) {
        AppUtils.openOrDownloadFile(activity.mActivity, queModel.imagePath!!)
    }
}
