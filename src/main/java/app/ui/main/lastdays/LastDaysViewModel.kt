/*
 * Keeps an empty state and a result LiveData holding MainModel, so both survive configuration
 * changes.
 */
package app.ui.main.lastdays

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class LastDaysViewModel :ViewModel() {
    val state = LastDaysState()
    var result = MutableLiveData<MainModel>()
}
