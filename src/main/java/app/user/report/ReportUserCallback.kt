/*
 * Passes a user report API result to observers through a shared DataWrapper: on success the
 * response becomes its data, on failure the message is set and data nulled, and the wrapper is
 * then posted to the live data. Progress callbacks do nothing.
 */
package app.user.report

import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReportIdWiseUserModelResponse
import com.talvatec.data.ResponseModelCapture
import androidx.lifecycle.MutableLiveData

class ReportUserCallback(
    private val wrapper: DataWrapper<ReportIdWiseUserModelResponse>?,
    private val liveData: MutableLiveData<DataWrapper<ReportIdWiseUserModelResponse>>?
) : ApiResponseCallback<ReportIdWiseUserModelResponse>() {
    override fun onSuccess(dataModel: ResponseModelCapture) {
        val data = dataModel as ReportIdWiseUserModelResponse
        // The response must be a ReportIdWiseUserModelResponse or the cast throws; a prior failure
        // message stays set after success.
        wrapper!!.data = data
        liveData!!.setValue(wrapper)
    }

    override fun onFailure(message: String, isRetry: Boolean) {
        wrapper!!.message = message
        wrapper.data = null
        liveData!!.setValue(wrapper)
    }

    override fun onProgress(dataModel: ResponseModelCapture?) {
        //do nothing
    }
}
