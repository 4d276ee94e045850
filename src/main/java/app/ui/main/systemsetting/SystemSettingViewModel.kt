/*
 * Keeps an empty state and a result LiveData holding MainModel, so both survive configuration
 * changes.
 */
package app.ui.main.systemsetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class SystemSettingViewModel :ViewModel() {
    val state = SystemSettingState()
    var result = MutableLiveData<MainModel>()

}
