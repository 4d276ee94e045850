/*
 * Moves a MainModel answer into the LiveData given at construction. Errors and successes both
 * become the new value, so an observer must look at the model's error fields to know which it got.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelStatusCallback(mutableLiveData: MutableLiveData<MainModel?>) :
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
     * This adds the message to the current model in place, without setting a new value, so
     * observers aren't told. An empty LiveData means the message is discarded.
     */
    override fun showMessage(errorMessage: String?) {
        var modelResponse: ResponseModel? = modelFeedbackListMutableLiveData.value
        if (modelResponse != null) {
            modelResponse.errorText = errorMessage
        }
    }
}
