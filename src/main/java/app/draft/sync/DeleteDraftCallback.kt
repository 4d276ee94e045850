/*
 * Turns the outcome of a draft delete request into one LiveData update. Success stores the
 * response model in the shared wrapper. Failure stores the message and clears the data. Both post
 * the same wrapper.
 */
package app.draft.sync

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.ResponseModelCapture
import app.pelrelin.ApiResponseCallback

class DeleteDraftCallback(
    private val result: DataWrapper<DraftResponseModel>,
    private val liveData: MutableLiveData<DataWrapper<DraftResponseModel>>
) : ApiResponseCallback<DraftResponseModel>() {
    override fun onResponse(response: ResponseModelCapture) {

    }

    override fun onSuccess(response: ResponseModelCapture) {
        // The cast throws if the response is some other type. Success sets only data, so message
        // keeps whatever the wrapper already held.
        val model = response as DraftResponseModel
        result.data = model
        liveData.value = result

    }

    override fun onFailure(message: String, isInternetConnectionError: Boolean) {
        result.message = message
        result.data = null
        liveData.value = result
    }
}
