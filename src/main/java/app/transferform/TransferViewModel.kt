/*
 * Holds the transfer request's result LiveData and a form state object for the transfer screen.
 */
package app.transferform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class TransferViewModel : ViewModel()
{
    var result: MutableLiveData<MainModel>? = null
    val state = TransferFormState()
}
