/*
 * Hands the sync list result, success or error, to the LiveData that syncForm returns.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class SyncListCallbackOne(val liveData:MutableLiveData<MainModel>):ResponseCallback<List<MainModel>>(){
    override fun handleSuccess(mainModel: MainModel?) {
        liveData.value=mainModel
    }
    override fun handleError(mainModel: MainModel?) {
        liveData.value=mainModel
    }
    /**
     * Attaches the message to the held model in place; observers are not notified.
     */
    override fun showMessage(message: String?) {
        var mainModel = liveData.value
        mainModel?.errorText = message

    }
}
