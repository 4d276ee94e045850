/*
 * Copies the MainModel from either a success or an error into one LiveData, so a single observer
 * sees both outcomes.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainListCallbackC : ResponseCallback<List<MainModel>> {

    val liveData : MutableLiveData<MainModel>
    constructor(mutableLiveData : MutableLiveData<MainModel>) : super() {
        this.liveData = mutableLiveData
    }

    override fun handleError(item: MainModel?) {
        this.liveData.value=item
    }

    override fun handleSuccess(item: MainModel?) {
        this.liveData.value=item
    }

    override fun showMessage(dontShowErrorPopup: String?) {
        // Changes errorText on the current value only; no setValue call, so no observer is
        // notified, and a null message throws.
        this.liveData.value?.errorText=dontShowErrorPopup!!
    }

}
