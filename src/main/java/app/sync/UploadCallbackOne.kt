/*
 * Reports an upload's outcome by filling the given DataWrapper and posting that same wrapper to
 * the LiveData.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.UploadFileResponseModel

class UploadCallbackOne(
    val wrapper: DataWrapper<UploadFileResponseModel>,
    val liveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>
):ApiResponseCallback<UploadFileResponseModel>(){
    override fun onSuccess(responseModel: ResponseModelCapture?) {
        // A null response passes through as null data; any other non-matching type throws
        // ClassCastException.
        val fileResModel = responseModel as UploadFileResponseModel?
        wrapper.data = fileResModel
        liveData.value=wrapper
    }
    override fun onFailure(msg: String?, canRetry: Boolean) {
        wrapper.message=msg
        // Null data marks the failure for observers; message is only written here.
        wrapper.data=null

        liveData.value=wrapper
    }
    override fun onProgress(captureModel: ResponseModelCapture?) {
    }
}
