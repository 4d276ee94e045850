/*
 * Sets the LiveData to whatever MainModel arrives, error or success, so one observer handles both
 * outcomes.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class UserTokenCallback : ResponseCallback<List<MainModel>> {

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
        // Alters errorText on the existing value without notifying observers; throws when the
        // message is null.
        this.liveData.value?.errorText=dontShowErrorPopup!!
    }

}
