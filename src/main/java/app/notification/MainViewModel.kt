/*
 * Holds a LockHolder instance and a nullable MainModel live data that starts as null until
 * assigned.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class MainViewModel : ViewModel() {

    val lock = LockHolder()

    var mainModelLiveData: MutableLiveData<MainModel>? = null


}
