package app.feedback.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class FeedbackDetailViewModel : ViewModel() {

    /**
     * Stays null until a caller assigns it; readers must check.
     */
    var modelLiveData: MutableLiveData<MainModel>? = null
    /** The answers to the detail screen's own requests and to a row's resolve, latest only. */
    var mainModelLiveData: MutableLiveData<MainModel>? = null
    var resolveStatusData: MutableLiveData<MainModel>? = null
    val emptyState = EmptyState()
}
