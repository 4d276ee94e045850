/*
 * Pushes success and error models alike into liveData, so observers tell them apart by content,
 * and writes messages onto the current value's errorText.
 */
package app.addcontact.listener

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class LiveDataResponseCallback(val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun handleError(robotError: MainModel?) {
        liveData.value = robotError
    }

    override fun showMessage(mesage: String?) {
        // With no current value, the message is dropped.
        liveData.value?.errorText = mesage
    }
}
