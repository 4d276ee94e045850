/*
 * Converts an upload result into the DataWrapper that PelreLinViewModel.uploadFile returned as
 * LiveData, setting one value per outcome.
 */
package app.pelrelin

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.DataWrapper
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.UploadFileResponseModel

class UploadFileCallback(private val wrapper: DataWrapper<UploadFileResponseModel>, private val liveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>) : ApiResponseCallback<UploadFileResponseModel>() {

    override fun onSuccess(responseModel: ResponseModelCapture?) {
        // message and isCancelRequest are left untouched on success; the view model passes a fresh
        // wrapper, so they keep their initial values.
        wrapper.data = responseModel as UploadFileResponseModel?
        liveData.setValue(wrapper)
    }

    /**
     * Observers hear of an upload only through onSuccess or onError.
     */
    override fun onComplete(data: ResponseModelCapture?) {}

    override fun onError(errorMessage: String?, responseCancelled: Boolean) {
        wrapper.message = errorMessage
        // data is cleared, so observers can tell a failure by null data; isCancelRequest tells a
        // cancelled call apart from other errors.
        wrapper.data = null
        wrapper.isCancelRequest = responseCancelled
        liveData.setValue(wrapper)
    }
}
