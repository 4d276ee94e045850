/*
 * Delivers the setGroup response into the LiveData returned by AddGroupViewModel.setGroup, so
 * observers see errors and successes through the same value.
 */
package app.addgroup.question

import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import androidx.lifecycle.MutableLiveData

class SetGroupCallback(val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleError(error: MainModel?) {
        liveData.setValue(error)
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.setValue(model)
    }

    override fun showMessage(title: String?) {
        liveData.value?.errorText = title
    }
}
