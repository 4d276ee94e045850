package app.user.report

import com.talvatec.data.DataWrapper
import com.talvatec.data.ReportIdWiseUserModelResponse
import f.s.g0
import f.s.u

class ReportViewModel : g0() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userResults: u<DataWrapper<ReportIdWiseUserModelResponse>>
    private val reportSource: ReportSource


    init {
        reportSource = ReportSource()
    }
}
