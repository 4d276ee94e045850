/*
 * Publishes a MainModel result into a LiveData and, on success, copies its error code into the
 * model given at construction.
 */
package app.activity

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class ErrorCodeCallback(val liveData:MutableLiveData<MainModel>,val model:MainModel):ResponseCallback<List<MainModel>>(){
    override fun handleSuccess(mainDeviceModel: MainModel?) {
        // A null response throws here, before anything is published.
        model.errorCode=mainDeviceModel!!.errorCode
        liveData.value=mainDeviceModel
    }
    override fun handleError(mainDeviceModel: MainModel?) {
        liveData.value=mainDeviceModel
    }
    /**
     * Changes the held model in place without setValue, so observers are not notified.
     */
    override fun showMessage(message: String?) {
        var mainDeviceModel = liveData.value
        mainDeviceModel?.errorText = message!!
    }
}
