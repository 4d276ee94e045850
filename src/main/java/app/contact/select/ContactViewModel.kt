/*
 * Wraps the contact web calls in LiveData. Each method creates a fresh MutableLiveData, enqueues
 * its request on the ApiClient api with a callback holding that LiveData, stores it in
 * mainModelResult and returns it. As a result, mainModelResult always refers to the most recently
 * started call.
 */
package app.contact.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel

class ContactViewModel : ViewModel() {
    var mainModelResult: MutableLiveData<MainModel>? = null
    /** The establishments of the activity picked on the default contact screen. */
    var establishmentLiveData: MutableLiveData<MainModel>? = null
    private val repository = EmptyContainer()

    fun searchContacts(userName: String, password: String, pageSize: Int, init: Boolean,
                       searchText: String, filterCategories: Int, pageNumber: Int,
                       mobile: Boolean
    ): MutableLiveData<MainModel> {
        val tuples = MutableLiveData<MainModel>()
        // If getInstance() or its api is null, nothing is enqueued and the returned LiveData never
        // receives a value.
        val webService = ApiClient.getInstance()?.api

        webService?.searchContactList(userName, password, pageSize, init, searchText, filterCategories,
            pageNumber, mobile)?.enqueue(ResultForwardCallback(tuples))

        mainModelResult = tuples
        return tuples

    }

    fun saveDefaultContact(defaultContactReqModel: DefaultContactReqModel): MutableLiveData<MainModel> {
       val mainModelResult = MutableLiveData<MainModel>()
        val webService = ApiClient.getInstance()?.api

        webService?.setDefaultContact(defaultContactReqModel)
            ?.enqueue(ValueForwardCallback(mainModelResult))

        this.mainModelResult = mainModelResult
        return mainModelResult
    }

}
