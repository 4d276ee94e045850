package app.tellus.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class TellUsStateViewModel():ViewModel() {
    /**
     * The answer of the screen's last request (questions load or submit).
     */
    var liveData: MutableLiveData<MainModel>? = null

    val repository:TellUsRepository = TellUsRepository()
}
