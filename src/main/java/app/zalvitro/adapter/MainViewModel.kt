/*
 * Keeps a nullable users LiveData, starting as null, and one Placeholder instance.
 */
package app.zalvitro.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class MainViewModel : ViewModel() {
    var usersLiveData: MutableLiveData<MainModel>? = null
    val placeholder = Placeholder()
}
