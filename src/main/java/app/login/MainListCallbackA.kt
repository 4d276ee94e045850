/*
 * Puts a request's outcome into one LiveData: error and success both set the same value, and
 * observers must read the MainModel to tell them apart.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainListCallbackA : ResponseCallback<List<MainModel>> {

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
        // Edits the held MainModel in place without setting a new value, so observers are not
        // notified; throws on a null message.
        this.liveData.value?.errorText=dontShowErrorPopup!!
    }

}
