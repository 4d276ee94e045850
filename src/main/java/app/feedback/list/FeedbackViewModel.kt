/*
 * Starts the feedback screen's network requests and hands each result back through LiveData. Every
 * public method builds a fresh MutableLiveData and gives it to a callback object. It then enqueues
 * the call on the shared ApiClient api and returns the live data at once, so the caller must
 * observe the returned instance until the callback sets its value. If ApiClient.instance or its
 * api is null, nothing is enqueued and this code never gives the returned live data a value.
 * Search and status updates also keep their latest live data in one shared field, where the newest
 * request replaces the older one.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.DataWrapper
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.GetDynamicMessagesResponseModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelResolveStatusResponse

class FeedbackViewModel : ViewModel() {
    private var mainLiveData: MutableLiveData<MainModel>? = null
    private var resolveDactylogramLiveData: MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel>>? =
        null
    private var resolveSyncLiveData: MutableLiveData<DataWrapper<ModelResolveStatusResponse>>? =
        null
    /** The answer to the latest online resolve of a row (set by FeedbackListAdapter). */
    var resolveStatusLiveData: MutableLiveData<MainModel>? = null


    private val repository: FeedbackRepository?

    init {
        repository = FeedbackRepository()

    }

    /**
     * Each call returns a new live data, so observers of an earlier search's live data never see
     * this search's result.
     */
    fun advancedSearch(mModelRequestModel: FeedbackListReqModel): MutableLiveData<MainModel> {
        val advancedLiveData = MutableLiveData<MainModel>()
        val apiService = ApiClient.instance?.api
        val call = apiService?.advancedSearchFormData(mModelRequestModel)
        // The cast gives the callback the nullable MainModel type it is built for, while the
        // caller keeps the non-null type.
        call?.enqueue(MainModelUpdateCallback(advancedLiveData as MutableLiveData<MainModel?>))
        // Replaces whatever updateStatus or an earlier search stored here.
        mainLiveData = advancedLiveData
        return advancedLiveData
    }

    fun resolveStatus(reqModel: ModelReqResolveStatus): MutableLiveData<DataWrapper<ModelResolveStatusResponse>>{
        // The callback fills and posts this same wrapper. On error, its data is cleared and its
        // message is set.
        var wrapper= DataWrapper<ModelResolveStatusResponse>()
        val resolveLiveData = MutableLiveData<DataWrapper<ModelResolveStatusResponse>>()
        val apiService = ApiClient.instance?.api
        val call = apiService?.updateResolveStatus(reqModel)
        call?.enqueue(ResolveStatusCallback(wrapper,resolveLiveData))
        // Only the newest resolve request's live data is kept here.
        resolveSyncLiveData = resolveLiveData
        return resolveLiveData
    }

    fun updateStatus(reqModel: ModelReqStatus): MutableLiveData<MainModel> {
        val updateLiveData = MutableLiveData<MainModel>()
        val apiService = ApiClient.instance?.api
        val call = apiService?.statusUpdate(reqModel)
        call?.enqueue(StatusUpdateCallback(updateLiveData))
        // Shares the field with advancedSearch, so whichever of the two ran last is kept.
        mainLiveData = updateLiveData
        return updateLiveData
    }


    /** The server's texts for a mobi link that is not released yet or has expired. */
    fun getDynamicMessages(reportId: String): MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>?> {
        val messagesLiveData = MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>?>()
        // This live data is not stored in any field, so the returned instance is the only way to
        // get the messages.
        ApiClient.instance?.api?.getDynamicMessages(reportId)
            ?.enqueue(DynamicMessagesCallback(DataWrapper(), messagesLiveData))
        return messagesLiveData
    }
}
