/*
 * Reports a user history API result through a shared DataWrapper: success stores the cast response
 * as data, failure records the message and sets data to null, and each case posts the wrapper to
 * the live data. Progress is ignored.
 */
package app.user.report

import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.ResponseModelCapture
import androidx.lifecycle.MutableLiveData

class ReadUserHistoryCallback(private val wrapper: DataWrapper<ReadUserHistoryResponseModel>?, private val liveData: MutableLiveData<DataWrapper<ReadUserHistoryResponseModel>>?) : ApiResponseCallback<ReadUserHistoryResponseModel>() {

    override fun onSuccess(dataModel: ResponseModelCapture) {
        val data = dataModel as ReadUserHistoryResponseModel
        // The message is not cleared here, so a wrapper reused after a failure still carries that
        // message alongside the new data.
        wrapper!!.data = data
        liveData!!.setValue(wrapper)
    }

    override fun onFailure(message: String, isRetry: Boolean) {
        wrapper!!.message = message
        wrapper.data = null
        liveData!!.setValue(wrapper)
    }

    override fun onProgress(dataModel: ResponseModelCapture?) {

    }
}
