/*
 * Writes a response callback's outcomes into a MutableLiveData. Success and error both replace the
 * held value. A message is set on the current value's errorText, and nothing is set when no value
 * is held yet.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainModelResultCallback(private val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel?>?>() {

    override fun showMessage(s: String?) {
        liveData.value?.errorText = s!!
    }

    override fun handleError(listMainModel: MainModel?) {
        liveData.value = listMainModel
    }

    override fun handleSuccess(listMainModel: MainModel?) {
        liveData.value = listMainModel
    }
}
