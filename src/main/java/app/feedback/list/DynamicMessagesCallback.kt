/*
 * Carries the answer to a dynamic-messages request into a LiveData. The same DataWrapper instance
 * is filled in on success or on failure and then set again as the LiveData's value. Observers tell
 * the outcome by which of data and message is set.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.GetDynamicMessagesResponseModel
import com.talvatec.data.ResponseModelCapture

class DynamicMessagesCallback(
    responseModelDataWrapper: DataWrapper<GetDynamicMessagesResponseModel?>,
    mutableLiveData: MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>?>
) : ApiResponseCallback<GetDynamicMessagesResponseModel>() {
    val responseModelDataWrapper: DataWrapper<GetDynamicMessagesResponseModel?>
    val dynamicsMessagesLiveData: MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>?>

    init {
        this.responseModelDataWrapper = responseModelDataWrapper
        this.dynamicsMessagesLiveData = mutableLiveData
    }

    /**
     * Stores the model and clears any earlier message. The cast throws ClassCastException when a
     * non-null capture of another type arrives. Setting the value through LiveData.setValue must
     * happen on the main thread.
     */
    override fun onSuccess(responseModelCapture: ResponseModelCapture?) {
        responseModelDataWrapper.data = responseModelCapture as GetDynamicMessagesResponseModel?
        responseModelDataWrapper.message = null
        dynamicsMessagesLiveData.value = responseModelDataWrapper
    }

    /**
     * Stores the error text and clears the data, so an observer reading data gets null after a
     * failure even if an earlier call succeeded.
     */
    override fun onFailure(exception: String?, fromMainThread: Boolean) {
        responseModelDataWrapper.message = exception
        responseModelDataWrapper.data = null
        dynamicsMessagesLiveData.value = responseModelDataWrapper
    }

    /**
     * Nothing happens on completion; the result was already published by onSuccess or onFailure.
     */
    override fun onComplete(responseModelCapture: ResponseModelCapture?) {}
}
