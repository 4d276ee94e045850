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
        // While liveData is empty, a new model carries the message; the "Error" status makes
        // the screen report it instead of closing as if the values were saved.
        val model = liveData.value ?: MainModel()
        model.status = "Error"
        model.errorText = message
        liveData.value = model
    }

}
