package com.app.magnitudegoldkotlin.ui.common

import com.talvatec.data.MainModel
import app.form.ContactQueries
import app.form.GroupContactDao
import app.util2.AppConstants

/**
 * Saves each contact from a server response locally: plain contacts through saveContactQuestions,
 * groups through saveGroupQuestions and then GroupContactDao.syncGroupContacts for their members.
 */
fun saveContactList(response: MainModel) {

    // The size is read once before the loop; an empty list saves nothing.
    val size = response.contactList.size
    var i=0
    while (i<size){
        val contactModel=response.contactList[i]
        if(!contactModel.isGroup){
            ContactQueries.saveContactQuestions(contactModel.contactInfo, contactModel.ID, contactModel.lastUsedOn,contactModel.name)

        }else{
            ContactQueries.saveGroupQuestions(contactModel.contactGroupInfo, contactModel.isDeleted, AppConstants.GROUP_CONTACT_TYPE, contactModel.ID, contactModel.lastUsedOn,contactModel.name)
            GroupContactDao.syncGroupContacts(contactModel.groupContactDetails, contactModel.ID, contactModel.lastUsedOn)
        }
        i++

    }
}
