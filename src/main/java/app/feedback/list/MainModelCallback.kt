/*
 * Forwards a ResponseCallback's outcome into one LiveData: both the success model and the error
 * model become its value.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainModelCallback(  val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {
    override fun handleSuccess(mainModel: MainModel) {
        liveData.value = mainModel
    }

    override fun handleError(mainModel: MainModel) {
        liveData.value = mainModel
    }

    /**
     * With no current value the message is dropped. Otherwise the model is changed in place
     * without a new setValue, so observers are not notified.
     */
    override fun showMessage(msg: String) {
        liveData.value?.let {
            liveData.value!!.errorText = msg
        }
    }

}
