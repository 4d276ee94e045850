package app.pelrelin

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

/**
 * Hands the answer to a submitted mobi form (SetMobiForm) to the capture form's LiveData. When no
 * answer comes, the observers get a "Fail" model that carries the message.
 */
class SubmitCallback(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        liveData.value = MainModel().apply {
            status = "Fail"
            errorText = message
        }
    }
}
