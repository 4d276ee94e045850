/*
 * Hands a MainModel answer to the LiveData it was given. handleError and handleSuccess set it the
 * same way, so whoever observes must check the model's error fields.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelObserverCallback(mutableLiveData: MutableLiveData<MainModel?>) :
    ResponseCallback<List<MainModel>>() {
    val modelFeedbackListMutableLiveData: MutableLiveData<MainModel?>

    init {
        modelFeedbackListMutableLiveData = mutableLiveData
    }

    override fun handleError(modelFeedbackList: MainModel?) {
        modelFeedbackListMutableLiveData.value = modelFeedbackList
    }

    override fun handleSuccess(modelFeedbackList: MainModel?) {
        modelFeedbackListMutableLiveData.value = modelFeedbackList
    }

    /**
     * This only changes errorText on the current model and doesn't set the value again, so
     * LiveData observers are not called; when no model is held, nothing happens.
     */
    override fun showMessage(errorMessage: String?) {
        var modelResponse: ResponseModel? = modelFeedbackListMutableLiveData.value
        if (modelResponse != null) {
            modelResponse.errorText = errorMessage
        }
    }
}
