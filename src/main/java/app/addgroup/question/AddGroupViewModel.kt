package app.addgroup.question

import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.MainModel
import f.s.g0
import f.s.u
import n.c0
import java.util.ArrayList

class AddGroupViewModel : g0() {

    var result: u<MainModel>? = null
    val lock = RepositoryLock()

    /**
     * Each call gets its own holder, so one request's response never lands in another's.
     */
    fun fetchContactQuestions(userName: String, userPassword: String, contactFormId: Int, contactFormVersion: Boolean, fetchType: Int, contactgroupId: Int): u<MainModel> {
        val model = MainModel()
        val resp = u<MainModel>()

        // With no client or API the call is skipped and resp is returned holding nothing.
        val apiClient = ApiClient.instance?.webServiceAPI
        apiClient?.getContactQuestionsByContactFormId(userName, userPassword, contactFormId, contactFormVersion, fetchType, contactgroupId)?.enqueue(ContactQuestionCallback(resp, model))

        // result only tracks the latest request; earlier holders stay with their callers.
        result = resp
        return resp
    }

    fun setGroup(
        lgAppUserId: n.g0,
        strUserName: n.g0,
        strPassword: n.g0,
        lgActivityID: n.g0,
        contactFormId: n.g0,
        groupId: n.g0,
        formdata: n.g0,
        contactGroupId: n.g0,
        formDetailData: n.g0,
        existingContactId: n.g0,
        existingGroupId: n.g0,
        isCreatedCapture: n.g0,
        deleteData: n.g0,
        isForceUpdate: n.g0,
        list: ArrayList<c0.c>
    ): u<MainModel> {
        val resp = u<MainModel>()

        val apiClient = ApiClient.instance?.webServiceAPI
        // Same pattern as fetchContactQuestions: no API means no call and an empty resp.
        apiClient?.setGroup(lgAppUserId, strUserName, strPassword, lgActivityID, contactFormId, groupId, formdata, contactGroupId, formDetailData, existingContactId, existingGroupId, isCreatedCapture, deleteData, isForceUpdate, list)?.enqueue(SetGroupCallback(resp))

        result = resp
        return resp
    }

}
