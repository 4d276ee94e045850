/*
 * Posts every web service response, whether success or error, into the given LiveData for
 * observers.
 */
package app.transferform

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class TransferCallback(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>()
{
    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        // Writes only into a model already present, and the !! throws when the message is null.
        liveData.value?.errorText = message!!
    }
}
