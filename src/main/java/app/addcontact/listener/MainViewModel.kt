/*
 * Holds a nullable MainModel LiveData, null until a caller assigns it, and a SyncLock instance.
 */
package app.addcontact.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class MainViewModel : ViewModel() {

    var result: MutableLiveData<MainModel>? = null

    val lock = SyncLock()
}
