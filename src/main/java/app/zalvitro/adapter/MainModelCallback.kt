/*
 * Feeds response results into one LiveData: errors and successes both replace its value, while a
 * message only edits the current value's error text, when a value exists.
 */
package app.zalvitro.adapter

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class MainModelCallback(private val liveData: MutableLiveData<MainModel>) :
    ResponseCallback<List<MainModel>>() {
    override fun handleError(errorModel: MainModel) {
        liveData.value = errorModel
    }

    override fun handleSuccess(successModel: MainModel) {
        liveData.value = successModel
    }

    override fun showMessage(message: String?) {
        liveData.value?.errorText = message!!
    }
}
