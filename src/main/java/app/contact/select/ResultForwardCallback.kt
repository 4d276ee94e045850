package app.contact.select

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

/**
 * Forwards success and error payloads alike into one LiveData, so observers tell them apart only
 * by the model's contents.
 */
class ResultForwardCallback internal constructor(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel?>?>() {

    //-----------------------------------------------------------------------------------------------------------
    override fun handleSuccess(mainModel: MainModel?) {
        // setValue must be called on the main thread.
        liveData.setValue(mainModel)
    }

    //-----------------------------------------------------------------------------------------------------------
    override fun handleError(mainModel: MainModel?) {
        // Errors are not set apart from successes here.
        liveData.setValue(mainModel)
    }

    //-----------------------------------------------------------------------------------------------------------
    override fun showMessage(message: String?) {
        // While liveData is empty, a new model carries the message, marked "Error" so observers
        // report it instead of listing an empty page.
        val model = liveData.value ?: MainModel()
        model.status = "Error"
        model.errorText = message
        liveData.value = model
    }

}
