package app.ui.main.lastdays

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

/**
 * An error publishes its model exactly as a success does.
 */
internal class LastDaysObserver(val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {
    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        // No effect until liveData holds a value, and this change does not re-notify observers.
        liveData.value?.errorText = message
    }

}
