/*
 * Forwards MainModel results to one LiveData, setting its value on both success and error.
 * showMessage instead writes the text onto the current value without setting it again, so
 * observers see the text only after a later update.
 */
package app.establishments

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainModelCallback(val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleError(mainModel: MainModel) {
        liveData.value = mainModel
    }

    override fun handleSuccess(mainModel: MainModel) {
        liveData.value = mainModel
    }

    override fun showMessage(Message: String?) {
        val value = liveData.value
        // Nothing is stored when the LiveData has no value yet.
        value?.errorText = Message!!
    }

}
