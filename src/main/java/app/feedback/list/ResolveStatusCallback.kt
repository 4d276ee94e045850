/*
 * Receives the outcome of the resolve-status request and posts it into a LiveData through one
 * DataWrapper owned by that request.
 */
package app.feedback.list

import androidx.lifecycle.MutableLiveData
import app.pelrelin.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ModelResolveStatusResponse
import com.talvatec.data.ResponseModelCapture

class ResolveStatusCallback(

    val wrapper: DataWrapper<ModelResolveStatusResponse>,
    val liveData: MutableLiveData<DataWrapper<ModelResolveStatusResponse>>

    ) : ApiResponseCallback<ModelResolveStatusResponse>() {

    override fun onSuccess(responseModel: ResponseModelCapture?) {

        // A null response gives null data. A response of another type throws ClassCastException.
        wrapper.data = responseModel as ModelResolveStatusResponse?
        liveData.value = wrapper
    }

    /**
     * Intermediate updates are ignored; only success or error reach the live data.
     */
    override fun onUpdate(responseModel: ResponseModelCapture?) {
    }

    override fun onError(errorMessage: String, retry: Boolean) {
        wrapper.also {
            // A null data field with a message is what marks this wrapper as an error for
            // observers.
            it.message = errorMessage
            it.data = null
        }
        liveData.value = wrapper
    }


}
