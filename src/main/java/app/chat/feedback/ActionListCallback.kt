/*
 * Forwards success and error results alike into the LiveData; setValue must be called on the main
 * thread.
 */
package app.chat.feedback

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class ActionListCallback(val liveData:MutableLiveData<MainModel>): ResponseCallback<List<MainModel?>?>(){
    override fun handleSuccess(mainModel: MainModel?) {
        liveData.value=mainModel
    }
    override fun handleError(mainModel: MainModel?) {
        liveData.value=mainModel
    }
    /**
     * Sets the text on the currently held model without setValue, so observers only see it on
     * their next read.
     */
    override fun showMessage(message: String?) {
        var mainModel = liveData.value
        mainModel?.errorText = message
    }
}
