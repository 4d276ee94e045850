/*
 * Routes both success and error MainModel responses straight into one MutableLiveData, so
 * observers see whichever arrived last.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModel

class MainModelNullSafeCallbackB(private val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel?>?>() {
    override fun handleError(response: MainModel?) {
        liveData.setValue(response)
    }

    override fun handleSuccess(response: MainModel?) {
        liveData.setValue(response)
    }

    /**
     * Puts message on the current value without calling setValue; a null message throws through
     * the !! if a value exists.
     */
    override fun showMessage(message: String?) {
        val model: ResponseModel? = liveData.getValue()
        if (model != null) {
            model.errorText = message!!
        }
    }
}
