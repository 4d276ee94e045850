/*
 * Posts each error or success MainModel into the given LiveData; a message only sets errorText on
 * the current value and is dropped while none has been posted.
 */
package app.chat.feedback

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class ActionChatCallback(private val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {

    override fun handleError(responseModel: MainModel?) {
        liveData.value = responseModel
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun showMessage(message: String?) {
        liveData.value?.errorText = message
    }

}
