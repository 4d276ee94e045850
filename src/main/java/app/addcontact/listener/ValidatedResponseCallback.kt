/*
 * Works like LiveDataResponseCallback, but on error it also copies the error code onto the model
 * given at construction.
 */
package app.addcontact.listener

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class ValidatedResponseCallback(val liveData: MutableLiveData<MainModel>, val model: MainModel) : ResponseCallback<List<MainModel>>() {

    override fun handleSuccess(model: MainModel?) {
        liveData.value = model
    }

    override fun handleError(robotError: MainModel?) {
        // this.model is the constructor's model; in handleSuccess, the plain name model means the
        // parameter instead.
        this.model.errorCode = robotError!!.errorCode
        liveData.value = robotError
    }

    override fun showMessage(mesage: String?) {
        liveData.value?.errorText = mesage!!
    }
}
