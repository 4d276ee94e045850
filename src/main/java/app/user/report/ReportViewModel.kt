/*
 * Holds a private ReportSource created at construction and a late-initialized userResults live
 * data that callers must assign before reading it.
 */
package app.user.report

import com.talvatec.data.DataWrapper
import com.talvatec.data.ReportIdWiseUserModelResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ReportViewModel : ViewModel() {
    lateinit var userResults: MutableLiveData<DataWrapper<ReportIdWiseUserModelResponse>>
    private val reportSource: ReportSource


    init {
        reportSource = ReportSource()
    }
}
