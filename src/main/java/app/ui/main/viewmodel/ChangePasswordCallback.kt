/*
 * Passes ResponseCallback results to liveData. Errors and successes publish the given model, which
 * may be null, and messages are published on a model.
 */
package app.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

internal class ChangePasswordCallback(val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {
    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        // While liveData is empty, a new model carries the message.
        val model = liveData.value ?: MainModel()
        model.errorText = message
        // Setting value again notifies observers even when the model is the same object that was
        // already held.
        liveData.value = model
    }

}
