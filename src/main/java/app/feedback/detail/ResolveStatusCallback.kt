package app.feedback.detail

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

/**
 * The answer to a resolve or unresolve of a report; both outcomes post the model.
 */
class ResolveStatusCallback(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        liveData.value?.errorText = message
    }
}
