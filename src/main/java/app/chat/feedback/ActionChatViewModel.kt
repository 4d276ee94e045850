/*
 * Starts the action chat upload and the status update as asynchronous calls through ApiClient.
 * Each method returns its own new LiveData, which the matching callback fills once the call ends.
 * Each method also stores that LiveData in result, so result follows the latest request.
 */
package app.chat.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ActionChatViewModel : ViewModel() {

    internal val repository = ActionChatLock()
    private var result = MutableLiveData<MainModel>()
    /** The answer the chat screen waits for (action list, users, resolve or flag), latest only. */
    var liveData: MutableLiveData<MainModel>? = null

    fun sendActionChatData(
        fileCount: RequestBody,
        strUserName: RequestBody,
        strPassword: RequestBody,
        reportId: RequestBody,
        blIsOut: RequestBody,
        appUserId: RequestBody,
        strConversation: RequestBody,
        strReminderDate: RequestBody,
        strSetActionDate: RequestBody,
        AlertUser: RequestBody,
        AlertCustomer: RequestBody,
        fileArray: ArrayList<MultipartBody.Part>?
    ): MutableLiveData<MainModel> {

        val mediatorLiveData = MutableLiveData<MainModel>()
        // If ApiClient.instance or its api is null, no call is made and the returned LiveData
        // never gets a value.
        val apiService = ApiClient.instance?.api
        // A null fileArray is sent as an empty list of parts.
        val call = apiService?.setActionChatData(
            fileCount, strUserName, strPassword, reportId, blIsOut, appUserId, strConversation,
            strReminderDate, strSetActionDate, AlertUser, AlertCustomer, fileArray ?: arrayListOf()
        )
        call?.enqueue(ActionChatCallback(mediatorLiveData))
        result = mediatorLiveData
        return mediatorLiveData
    }

    fun updateStatus(reqModel: ModelReqStatus): MutableLiveData<MainModel> {

        val mediatorLiveData = MutableLiveData<MainModel>()
        val apiService = ApiClient.instance?.api
        val call = apiService?.statusUpdate(reqModel)
        // StatusUpdateCallback posts both success and error models, so observers tell them apart
        // only by the model's own content.
        call?.enqueue(StatusUpdateCallback(mediatorLiveData))
        result = mediatorLiveData
        return mediatorLiveData
    }

}
