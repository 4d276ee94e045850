/*
 * Passes ResponseCallback results to liveData. Errors and successes both publish the given model,
 * which may be null. Messages are stored on the model already held.
 */
package app.ui.main.systemsetting

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

internal class SystemSettingObserver(val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {
    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        // This changes the held model in place without setting value again. When liveData is
        // empty, the message is not stored.
        liveData.value?.errorText = message
    }

}
