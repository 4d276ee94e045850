/*
 * Forwards each response model, success or error, to a MutableLiveData. On error it also copies
 * the error code into a model the caller supplies.
 */
package app.contact.select

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class ErrorCodeCallback internal constructor(private val liveData: MutableLiveData<MainModel>, private val errorModel: MainModel) : ResponseCallback<List<MainModel>>() {
    override fun handleSuccess(mainModel: MainModel?) {
        liveData.setValue(mainModel)
    }

    override fun handleError(mainModel: MainModel?) {
        errorModel.errorCode = mainModel!!.errorCode
        liveData.setValue(mainModel)
    }

    /**
     * Only sets errorText on a value already present; with none, nothing happens.
     */
    override fun showMessage(message: String?) = liveData.value?.let { it.errorText = message!! } ?: run{}
}
