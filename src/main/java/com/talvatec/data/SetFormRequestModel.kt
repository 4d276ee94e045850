/*
 * Holds the fields of one form request as a mutable record for Gson, grouping user name and
 * password, numeric ids, capture time and coordinates, a repeat rule, a date range and several
 * form payload strings.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Gson writes annotated properties under their SerializedName keys and the rest under their
 * property names. Every parameter has a default, so Kotlin also generates a no-argument
 * constructor.
 */
data class SetFormRequestModel(
    var strUserName: String = "",
    var strPassword: String = "",
    var lgAppUserId:Int = 0,
    var strMobCaptureDate:String = "",
    var lgActivityId:Int = 0,
    var lgPelreLinId:Int = 0,
    var strLatitude:String = "",
    var strLongitude: String = "",
    var lgEstablishmentId:String="",
    var lgContactMasterId:Int = 0,
    var blIsContactGroup:String = "",
    @SerializedName("IsSubmitAndNotify") var isSubmitAndNotify:Boolean = false,
    @SerializedName("RemovedContactId") var removedContactId:String ="",
    var strRRules:String="",
    var strStartDate:String = "",
    var strEndDate: String = "",
    @SerializedName("ReportId") var reportId : String = "",
    @SerializedName("FormData") var formData : String = "",
    @SerializedName("RepeatedFormData") var repeatedFormData:String = "",
    @SerializedName("AttachmentFormData") var attachmentFormData:String="",
    @SerializedName("Platform") var platform:String="",
    @SerializedName("SaveDraftEntry") var saveDraftEntry:String="",
    var copyReferenceId:String=""

)
