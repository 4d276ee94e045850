/*
 * Starts draft delete and draft list requests on the shared ApiClient. Each request returns a
 * fresh LiveData that its callback fills once the enqueued call finishes.
 */
package app.draft.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.app.magnitudegoldkotlin.data.network.ApiClient

class DraftViewModel : ViewModel() {
    private val repository = DraftRepository()
    var lastResult: MutableLiveData<DataWrapper<DraftResponseModel>>? = null

    fun deleteDraft(
        deleteDraft: DraftModel
    ): MutableLiveData<DataWrapper<DraftResponseModel>> {
        val result = DataWrapper<DraftResponseModel>()
        val liveData = MutableLiveData<DataWrapper<DraftResponseModel>>()
        // If ApiClient.instance or its api is null, nothing is enqueued, so the returned LiveData
        // gets no value.
        val call = ApiClient.instance?.api?.deleteDraft(deleteDraft)
        call?.enqueue(DeleteDraftCallback(result, liveData))
        // Every request overwrites lastResult, so it holds only the latest request, delete or
        // fetch.
        lastResult = liveData
        return liveData
    }

    fun fetchDraftList(
        readHistoryRequest: DraftModel
    ): MutableLiveData<DataWrapper<DraftResponseModel>> {
        val result = DataWrapper<DraftResponseModel>()
        val liveData = MutableLiveData<DataWrapper<DraftResponseModel>>()
        val call = ApiClient.instance?.api?.getDraftList(readHistoryRequest)
        call?.enqueue(DraftListCallback(result, liveData))
        lastResult = liveData
        return liveData
    }

}
