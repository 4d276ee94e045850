/*
 * Pushes each success or error model into a MutableLiveData. A message only fills errorText on a
 * value already present, with null written as empty text.
 */
package app.contact.select

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class ValueForwardCallback internal constructor(private val liveData: MutableLiveData<MainModel>) : ResponseCallback<List<MainModel?>?>() {
    override fun handleSuccess(mainModel: MainModel?) {
        liveData.setValue(mainModel)
    }

    override fun handleError(mainModel: MainModel?) {
        liveData.setValue(mainModel)
    }

    override fun showMessage(message: String?) = liveData.value?.let { it.errorText = message.orEmpty() } ?: run{}
}
