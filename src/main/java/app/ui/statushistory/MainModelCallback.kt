package app.ui.statushistory

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainModelCallback(private val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {

    /**
     * Error and success both post into the same LiveData; observers must inspect the model.
     */
    override fun handleError(responseModel: MainModel?) {
        liveData.value = responseModel
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    /**
     * While no model has been posted yet, a new model carries the message.
     */
    override fun showMessage(message: String?) {
        val model = liveData.value ?: MainModel()
        model.errorText = message
        liveData.value = model
    }

}
