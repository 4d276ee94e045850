package com.talvatec.data

/**
 * Id and ID are distinct fields. Equality includes isChecked, so toggling selection changes equals
 * and hashCode.
 */
data class ContactModel(

    var Id: Int = 0,
    var ID: Int = 0,
    var Name: String = "",
    var Detail: String = "",
    var IsGroup: Boolean = false,
    var IsOffline: Int = 0,
    var isChecked: Boolean = false,
    var ContactMasterId: Int = 0,
    var ContactInfo: ArrayList<QuestionModel> = ArrayList(),
    var ContactGroupInfo: ArrayList<QuestionModel> = ArrayList(),
    var GroupContactDetails: ArrayList<ContactModel> = ArrayList(),
    var blIsForDefaultContact: Boolean = false,
    var ActivityID: Int = 0,
    var EstablishmentID: Int = 0,
    var LastUsedOn: String? = null,
    var IsDeleted: Boolean = false

)
