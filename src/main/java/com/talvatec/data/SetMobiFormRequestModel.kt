/*
 * Holds the fields of one form submission in a mutable data class. Every property defaults to
 * zero, an empty string or false, so an instance can be built empty and then filled in. Gson keys
 * follow the property names except where @SerializedName renames them.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class SetMobiFormRequestModel(
    var lgAppUserId: Int = 0,
    var strUserName: String = "",
    var strPassword: String = "",
    var strMobCaptureDate: String = "",
    var lgActivityId: Int = 0,
    var lgPelreLinAnsMasterId: String = "",
    var lgPelreLinAnswerChildId: String = "",
    var strLatitude: String = "",
    var strLongitude: String = "",
    var lgEstablishmentId: String = "",
    @SerializedName("FormData") var formData: String = "",
    @SerializedName("RepeatedFormData") var repeatedFormData: String = "",
    @SerializedName("AttachmentFormData") var attachmentFormData: String = "",
    @SerializedName("Platform") var platform: String = "",
    @SerializedName("SaveDraftEntry") var saveDraftEntry: Boolean = false,
    @SerializedName("DynamicDRFromData") var dynamicDRFromData: String = ""
)
