/*
 * Keeps an empty state and a result LiveData holding MainModel, so both survive configuration
 * changes.
 */
package app.ui.main.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class NotificationViewModel :ViewModel() {
    val state = NotificationState()
    var result = MutableLiveData<MainModel>()
}
