/*
 * Holds a HistorySource and two late-initialized live data holders for history and user history
 * results; each must be assigned before it is read, or access throws
 * UninitializedPropertyAccessException.
 */
package app.user.report

import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ReadUserHistoryResponseModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class HistoryViewModel : ViewModel() {
    val historySource : HistorySource= HistorySource()
    lateinit var historyLiveData : MutableLiveData<DataWrapper<ReadHistoryResponseModel>>
    lateinit var userHistoryLiveData : MutableLiveData<DataWrapper<ReadUserHistoryResponseModel>>
}
