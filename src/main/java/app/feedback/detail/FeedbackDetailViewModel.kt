package app.feedback.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class FeedbackDetailViewModel : ViewModel() {

    /**
     * Stays null until a caller assigns it; readers must check.
     */
    var modelLiveData: MutableLiveData<MainModel>? = null
    val emptyState = EmptyState()
}
