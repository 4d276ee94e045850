/*
 * Each response's model is set on one LiveData, whether it succeeded or failed.
 */
package app.feedback.detail

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class CaptureResendCallback(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        // Only mutates the held model, so observers aren't notified; the message is dropped while
        // no value is set.
        liveData.value?.errorText = message!!
    }

}
