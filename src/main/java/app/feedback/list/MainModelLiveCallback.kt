/*
 * Feeds a MainModel answer into a LiveData. Success and error both set the value, so observers
 * read errorCode and errorText to tell them apart.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelLiveCallback(mutableLiveData: MutableLiveData<MainModel?>) :
    ResponseCallback<List<MainModel>>() {
    val mainModelLiveData: MutableLiveData<MainModel?>

    init {
        mainModelLiveData = mutableLiveData
    }

    override fun handleError(modelFeedbackList: MainModel?) {
        mainModelLiveData.setValue(modelFeedbackList)
    }

    override fun handleSuccess(modelFeedbackList: MainModel?) {
        mainModelLiveData.setValue(modelFeedbackList)
    }

    /**
     * The message is written onto the model already held, with no new value set, so observers
     * aren't notified; with no model held yet, it is lost.
     */
    override fun showMessage(errorMessage: String?) {
        var modelResponse: ResponseModel? = mainModelLiveData.getValue()
        if (modelResponse != null) {
            modelResponse.errorText = errorMessage
        }
    }
}
