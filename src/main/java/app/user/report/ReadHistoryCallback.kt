/*
 * Delivers a history API result through one shared DataWrapper: success stores the response as its
 * data, failure stores the message and clears the data, and both post that same wrapper to the
 * live data. Progress updates are ignored.
 */
package app.user.report

import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ResponseModelCapture
import androidx.lifecycle.MutableLiveData

class ReadHistoryCallback(private val wrapper: DataWrapper<ReadHistoryResponseModel>?, private val liveData: MutableLiveData<DataWrapper<ReadHistoryResponseModel>>?) : ApiResponseCallback<ReadHistoryResponseModel>() {

    override fun onSuccess(dataModel: ResponseModelCapture) {
        val data = dataModel as ReadHistoryResponseModel
        // Success leaves any earlier failure message on the wrapper; both constructor arguments
        // must be non-null when a result arrives.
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
