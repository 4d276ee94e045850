/*
 * Holds the email history LiveData and a lock instance in a ViewModel; liveData is lateinit and
 * must be assigned before it is read.
 */
package app.emailhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.EmailHistoryResponseModel

class EmailHistoryViewModel: ViewModel(){
    val lock= EmailHistoryLock()
    lateinit var liveData: MutableLiveData<DataWrapper<EmailHistoryResponseModel>>

}
