/*
 * Delivers the contact-question response into its LiveData and, on error, also copies the error
 * code into the shared model.
 */
package app.addgroup.question

import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import androidx.lifecycle.MutableLiveData

class ContactQuestionCallback(
    val liveData: MutableLiveData<MainModel>,
    val model: MainModel
) : ResponseCallback<List<MainModel>>() {

    override fun handleError(error: MainModel?) {
        model.errorCode = error!!.errorCode
        liveData.setValue(error)
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.setValue(model)
    }

    override fun showMessage(title: String?) {
        // With no value set yet, the assignment is skipped and title is not evaluated.
        liveData.value?.errorText = title!!
    }
}
