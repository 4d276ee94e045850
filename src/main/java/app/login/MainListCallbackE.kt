/*
 * Callback for forgotPassword(): error and success both set the LiveData to the MainModel
 * received. value= is setValue, which LiveData allows only on the main thread.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainListCallbackE : ResponseCallback<List<MainModel>> {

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
        // With no value posted yet the safe call skips the write; with a null message the !!
        // operator throws.
        this.liveData.value?.errorText=dontShowErrorPopup!!
    }

}
