package app.feedback.detail

import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import androidx.lifecycle.MutableLiveData

/**
<h1>FeedbackDeleteCallback</h1>

 * Passes API responses to the given live data and sets error messages on its current value.
 */
class FeedbackDeleteCallback(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun showMessage(message: String) {
        // If there is no current value, the safe call drops the message.
        liveData.value?.errorText = message
    }


    override fun handleSuccess(model: MainModel) {
        liveData.setValue(model)
    }


    /**
     * Errors are handed over exactly like successes, so observers must tell them apart from the
     * model itself.
     */
    override fun handleError(errorModel: MainModel) {
        liveData.setValue(errorModel)
    }


}
