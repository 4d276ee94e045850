/*
 * Turns an API response callback into LiveData updates. Success stores the response in the shared
 * wrapper and posts it. Error clears the data, stores the message and posts the same wrapper.
 * Because one wrapper object is reused for every outcome, observers read whichever fields the
 * latest outcome set.
 */
package app.emailhistory

import androidx.lifecycle.MutableLiveData
import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.EmailHistoryResponseModel
import com.talvatec.data.ResponseModelCapture

class EmailHistoryCallback(val result: DataWrapper<EmailHistoryResponseModel>, val liveData: MutableLiveData<DataWrapper<EmailHistoryResponseModel>>):
    ApiResponseCallback<EmailHistoryResponseModel>(){

    override fun onSuccess(capture: ResponseModelCapture) {
        val resp=capture as EmailHistoryResponseModel
        result.data=resp
        liveData.value=result
    }

    override fun onError(message: String?, flag: Boolean) {
        result.message=message
        // Data is cleared so observers do not show an earlier success alongside the new error
        // message.
        result.data=null
        liveData.value=result
    }

    /**
     * Empty responses post nothing, so observers are not notified.
     */
    override fun onEmpty(capture: ResponseModelCapture) {
    }

}
