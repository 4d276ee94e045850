/*
 * Sets the given LiveData to each MainModel answer, on error as on success, so observers inspect
 * errorCode and errorText.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelUpdateCallback(mutableLiveData: MutableLiveData<MainModel?>) :
    ResponseCallback<List<MainModel>>() {
    val modelFeedbackListLiveData: MutableLiveData<MainModel?> =
        mutableLiveData

    override fun handleError(modelFeedbackList: MainModel?) {
        modelFeedbackListLiveData.value = modelFeedbackList
    }

    override fun handleSuccess(modelFeedbackList: MainModel?) {
        modelFeedbackListLiveData.value = modelFeedbackList
    }

    /**
     * errorText is changed on the held model without setting the value again, so no observer runs;
     * with nothing held, the message is dropped.
     */
    override fun showMessage(errorMessage: String?) {
        var modelResponse: ResponseModel? = modelFeedbackListLiveData.value
        if (modelResponse != null) {
            modelResponse.errorText = errorMessage
        }
    }
}
