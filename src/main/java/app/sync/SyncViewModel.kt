/*
 * Holds sync LiveData; syncForm sends an offline-capture sync and returns a LiveData that
 * SyncListCallbackOne fills.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.DataWrapper
import com.talvatec.data.MainModel
import com.talvatec.data.SetSyncFormRequestModel
import com.talvatec.data.UploadFileResponseModel

class SyncViewModel: ViewModel() {
    var mainModelLiveData: MutableLiveData<MainModel>?= null
    var uploadFileLiveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>?= null
    var syncMobiLiveData: MutableLiveData<MainModel>?= null
    val syncHelper=SyncUtils()



    /**
     * Each call makes a new LiveData and replaces mainModelLiveData. If ApiClient.instance or api
     * is null, nothing is sent and no value ever arrives.
     */
    fun syncForm(requestModel: SetSyncFormRequestModel):MutableLiveData<MainModel>{
        val liveData=MutableLiveData<MainModel>()
        ApiClient.instance?.api?.syncOfflineCapture(requestModel)?.enqueue(SyncListCallbackOne(liveData))
        mainModelLiveData=liveData
        return liveData
    }



}
