/*
 * Routes the status-update request's outcome into a LiveData, setting success and error models
 * alike as its value.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class StatusUpdateCallback(val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {
    override fun handleSuccess(mainModel: MainModel) {
        liveData.value = mainModel
    }

    override fun handleError(mainModel: MainModel) {
        liveData.value = mainModel
    }

    /**
     * With no current value the message is lost. Otherwise it is written onto the existing model
     * without notifying observers.
     */
    override fun showMessage(msg: String) {
        liveData.value?.let {
            liveData.value!!.errorText = msg
        }
    }

}
