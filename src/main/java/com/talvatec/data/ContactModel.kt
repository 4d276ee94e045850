/*
 * Holds one contact or contact group for Gson JSON mapping; a group nests its members as
 * ContactModel entries in groupContactDetails.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields map to JSON keys spelled exactly as named, so Id and ID are separate keys;
 * every parameter has a default.
 */
data class ContactModel(

    @SerializedName("Id") var id: Int = 0,
    var ID: Int = 0,
    @SerializedName("Name") var name: String = "",
    @SerializedName("Detail") var detail: String = "",
    @SerializedName("IsGroup") var isGroup: Boolean = false,
    @SerializedName("IsOffline") var isOffline: Int = 0,
    var isChecked: Boolean = false,
    @SerializedName("ContactMasterId") var contactMasterId: Int = 0,
    @SerializedName("ContactInfo") var contactInfo: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("ContactGroupInfo") var contactGroupInfo: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("GroupContactDetails") var groupContactDetails: ArrayList<ContactModel> = ArrayList(),
    var blIsForDefaultContact: Boolean = false,
    var ActivityID: Int = 0,
    var EstablishmentID: Int = 0,
    @SerializedName("LastUsedOn") var lastUsedOn: String? = null,
    @SerializedName("IsDeleted") var isDeleted: Boolean = false

)
