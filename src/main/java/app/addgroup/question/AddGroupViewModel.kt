/*
 * Starts two asynchronous web-service calls, one loading contact questions and one submitting a
 * group as multipart parts, and hands each caller a fresh MutableLiveData that the enqueued
 * callback fills later. Both methods overwrite result with the LiveData they return, so it always
 * points at the latest request.
 */
package app.addgroup.question

import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.MainModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import java.util.ArrayList

class AddGroupViewModel : ViewModel() {

    /**
     * Null until the first request; after that, the LiveData of the most recent call, whichever
     * method made it.
     */
    var result: MutableLiveData<MainModel>? = null
    val lock = RepositoryLock()

    fun fetchContactQuestions(userName: String, userPassword: String, contactFormId: Int, contactFormVersion: Boolean, fetchType: Int, contactgroupId: Int): MutableLiveData<MainModel> {
        // Passed to the callback, which copies the error code into it on failure.
        val model = MainModel()
        val resp = MutableLiveData<MainModel>()

        val apiClient = ApiClient.instance?.webServiceAPI
        // If ApiClient.instance or webServiceAPI is null, nothing is enqueued and the returned
        // LiveData never receives a value.
        apiClient?.getContactQuestionsByContactFormId(userName, userPassword, contactFormId, contactFormVersion, fetchType, contactgroupId)?.enqueue(ContactQuestionCallback(resp, model))

        result = resp
        return resp
    }

    fun setGroup(
        lgAppUserId: okhttp3.RequestBody,
        strUserName: okhttp3.RequestBody,
        strPassword: okhttp3.RequestBody,
        lgActivityID: okhttp3.RequestBody,
        contactFormId: okhttp3.RequestBody,
        groupId: okhttp3.RequestBody,
        formdata: okhttp3.RequestBody,
        contactGroupId: okhttp3.RequestBody,
        formDetailData: okhttp3.RequestBody,
        existingContactId: okhttp3.RequestBody,
        existingGroupId: okhttp3.RequestBody,
        isCreatedCapture: okhttp3.RequestBody,
        deleteData: okhttp3.RequestBody,
        isForceUpdate: okhttp3.RequestBody,
        list: ArrayList<MultipartBody.Part>
    ): MutableLiveData<MainModel> {
        val resp = MutableLiveData<MainModel>()

        val apiClient = ApiClient.instance?.webServiceAPI
        apiClient?.setGroup(lgAppUserId, strUserName, strPassword, lgActivityID, contactFormId, groupId, formdata, contactGroupId, formDetailData, existingContactId, existingGroupId, isCreatedCapture, deleteData, isForceUpdate, list)?.enqueue(SetGroupCallback(resp))

        result = resp
        return resp
    }

}
