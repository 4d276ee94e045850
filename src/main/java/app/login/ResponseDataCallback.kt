/*
 * On error, writes the error text into result of the LiveData's current value; with no value yet,
 * nothing happens.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.network.api.ApiCallback
import com.talvatec.data.ResponseModelData

class ResponseDataCallback : ApiCallback<ResponseModelData> {

    val liveData : MutableLiveData<ResponseModelData>

    constructor(mutableLiveData: MutableLiveData<ResponseModelData>) : super() {
        this.liveData = mutableLiveData
    }

    override fun onError(errorText: String?) {
        // A null errorText becomes the string "null" through toString().
        liveData.value?.result=(errorText.toString())
    }
}
