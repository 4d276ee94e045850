package app.user.report

import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ReadUserHistoryResponseModel
import f.s.g0
import f.s.u

class HistoryViewModel : g0() {
    private val historySource : HistorySource= HistorySource()
    /**
     * Both live data fields are lateinit. Reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyLiveData : u<DataWrapper<ReadHistoryResponseModel>>
    lateinit var userHistoryLiveData : u<DataWrapper<ReadUserHistoryResponseModel>>
}
