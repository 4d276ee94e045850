/*
 * Works like UploadFileCallback but feeds the LiveData returned by
 * PelreLinViewModel.uploadFileRepetitive, posting the same wrapper on success or failure.
 */
package app.pelrelin

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.DataWrapper
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.UploadFileResponseModel

class UploadFileRepetitiveCallback(private val wrapper: DataWrapper<UploadFileResponseModel>, private val liveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>) : ApiResponseCallback<UploadFileResponseModel>() {

    override fun onSuccess(responseModel: ResponseModelCapture?) {
        // On success only data changes, so message and isCancelRequest keep the fresh wrapper's
        // initial values.
        wrapper.data = responseModel as UploadFileResponseModel?
        liveData.setValue(wrapper)
    }

    /**
     * Observers hear of an upload only through onSuccess or onError.
     */
    override fun onComplete(data: ResponseModelCapture?) {}

    override fun onError(errorMessage: String?, responseCancelled: Boolean) {
        wrapper.message = errorMessage
        // data is cleared so a null payload marks the failure, and isCancelRequest marks a
        // cancelled call.
        wrapper.data = null
        wrapper.isCancelRequest = responseCancelled
        liveData.setValue(wrapper)
    }
}
