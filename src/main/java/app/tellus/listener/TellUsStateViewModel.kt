package app.tellus.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class TellUsStateViewModel():ViewModel() {
    /**
     * Private and never assigned in this class, so it stays null.
     */
    private var result: MutableLiveData<MainModel>? = null

    val repository:TellUsRepository = TellUsRepository()
}
