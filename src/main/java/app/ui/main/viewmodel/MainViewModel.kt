/*
 * Keeps an empty state and a result LiveData holding MainModel, so both survive configuration
 * changes.
 */
package app.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class MainViewModel :ViewModel() {
    val state :MainState = MainState()
    var result = MutableLiveData<MainModel>()
}
