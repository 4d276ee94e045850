/*
 * Pushes each success or error model into the given LiveData as its new value.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainModelRetryCallback(val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {
    override fun handleSuccess(mainModel: MainModel) {
        liveData.value = mainModel
    }

    override fun handleError(mainModel: MainModel) {
        liveData.value = mainModel
    }

    /**
     * The text is written onto the model already held, if any. Because no new value is set,
     * observers are not re-notified.
     */
    override fun showMessage(msg: String) {
        liveData.value?.let {
            liveData.value!!.errorText = msg
        }
    }

}
