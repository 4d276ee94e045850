/*
 * Holds a contact-list LiveData slot, null until assigned, and one SyncToken instance.
 */
package app.contact.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class ContactListViewModel : ViewModel() {
    var contactListData: MutableLiveData<MainModel>? = null
    val lock = SyncToken()
}
