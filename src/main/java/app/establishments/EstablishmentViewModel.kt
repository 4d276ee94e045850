/*
 * Keeps the establishments LiveData and a lock instance in a ViewModel; liveData is lateinit and
 * must be set before use.
 */
package app.establishments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class EstablishmentViewModel: ViewModel() {
    val lock= EstablishmentLock()
    lateinit var liveData: MutableLiveData<MainModel>

}
