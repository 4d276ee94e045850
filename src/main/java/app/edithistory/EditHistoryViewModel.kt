/*
 * Holds an EditHistoryRepository and a lastResult slot, which nothing in this class assigns.
 */
package app.edithistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.EditHistoryResponseModel

class EditHistoryViewModel : ViewModel() {
    private val repository = EditHistoryRepository()
    var lastResult: MutableLiveData<DataWrapper<EditHistoryResponseModel>>? = null


}
