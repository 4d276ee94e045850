/*
 * Success and error alike set the returned model as the LiveData's value.
 */
package app.feedback.detail

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class RemoveRecursionCallback(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun handleError(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        // Only the already held model gets the text, and observers aren't told; an empty LiveData
        // drops it.
        liveData.value?.errorText = message
    }

}
