/*
 * Holds a private ViewModelLock and a public mainLiveData that stays null until assigned.
 */
package app.ui.statushistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class StatusHistoryViewModel : ViewModel() {

    private val lock = ViewModelLock()
    var mainLiveData: MutableLiveData<MainModel>? = null

}
