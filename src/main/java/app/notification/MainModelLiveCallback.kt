/*
 * Feeds response results into a MutableLiveData of MainModel, and both success and error simply
 * become the new value.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelLiveCallback(private val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {
    override fun handleError(response: MainModel?) {
        liveData.setValue(response)
    }

    override fun handleSuccess(response: MainModel?) {
        liveData.setValue(response)
    }

    /**
     * Sets errorText on the current value in place; no setValue follows, so observers are not
     * notified.
     */
    override fun showMessage(message: String?) {
        val model: ResponseModel? = liveData.getValue()
        if (model != null) {
            model.errorText = message
        }
    }
}
