/*
 * Callback used by LoginViewModel.login(): success and error results both become the value of the
 * same LiveData.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainListCallbackB : ResponseCallback<List<MainModel>> {
    val liveData : MutableLiveData<MainModel>
    constructor(liveData : MutableLiveData<MainModel>) : super() {
        this.liveData = liveData
    }

    override fun handleError(item: MainModel?) {
        this.liveData.value=item
    }

    override fun handleSuccess(item: MainModel?) {
        this.liveData.value=item
    }

    override fun showMessage(dontShowErrorPopup: String?) {
        // Does nothing when no value is held yet; a null message throws through the !! operator.
        this.liveData.value?.errorText=dontShowErrorPopup!!
    }

}
