/*
 * On save, passes the question's imagePath to AppUtils.openOrDownloadFile; imagePath must be set.
 */
package app.addcontact.listener

import app.listeners.OnQuestionSaveListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.talvatec.data.QuestionModel

class ImageUploadListener(val activity: AddContactActivity) : OnQuestionSaveListener {

    override fun onSave(queModel: QuestionModel) {
        AppUtils.openOrDownloadFile(activity.mActivity, queModel.imagePath!!)
    }
}
