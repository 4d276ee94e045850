/*
 * Feeds the result of an edit history request into a LiveData. On success, the response model goes
 * into the wrapper. On failure, the message is recorded and the data is nulled. Both post the same
 * wrapper.
 */
package app.edithistory

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.DataWrapper
import com.talvatec.data.EditHistoryResponseModel
import com.talvatec.data.ResponseModelCapture
import app.pelrelin.ApiResponseCallback

class EditHistoryCallback(
    private val result: DataWrapper<EditHistoryResponseModel>,
    private val liveData: MutableLiveData<DataWrapper<EditHistoryResponseModel>>
) : ApiResponseCallback<EditHistoryResponseModel>() {
    override fun onResponse(response: ResponseModelCapture) {

    }

    override fun onSuccess(response: ResponseModelCapture) {
        // Casting throws if the response has another type.
        val model = response as EditHistoryResponseModel
        result.data = model
        liveData.value = result

    }

    override fun onFailure(message: String, isInternetConnectionError: Boolean) {
        result.message = message
        result.data = null
        liveData.value = result
    }
}
