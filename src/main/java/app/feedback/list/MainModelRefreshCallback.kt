/*
 * Puts each MainModel answer into the LiveData it holds, whether it arrived as an error or a
 * success; observers find the difference in errorCode and errorText.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelRefreshCallback(mutableLiveData: MutableLiveData<MainModel?>) :
    ResponseCallback<List<MainModel>>() {
    val modelFeedbackListMutableLiveData: MutableLiveData<MainModel?> =
        mutableLiveData

    override fun handleError(modelFeedbackList: MainModel?) {
        modelFeedbackListMutableLiveData.value = modelFeedbackList
    }

    override fun handleSuccess(modelFeedbackList: MainModel?) {
        modelFeedbackListMutableLiveData.value = modelFeedbackList
    }

    /**
     * The error text lands on the model already held, without setting the value, so no observer is
     * notified. It is dropped when the LiveData is still empty.
     */
    override fun showMessage(errorMessage: String?) {
        var modelResponse: ResponseModel? = modelFeedbackListMutableLiveData.value
        if (modelResponse != null) {
            modelResponse.errorText = errorMessage
        }
    }
}
