package com.talvatec.data

/**
 * Every property defaults to an empty string, zero or false, so an instance can be built with no
 * arguments and filled in later; equality compares every field.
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
    var IsSubmitAndNotify:Boolean = false,
    var RemovedContactId:String ="",
    var strRRules:String="",
    var strStartDate:String = "",
    var strEndDate: String = "",
    var ReportId : String = "",
    var FormData : String = "",
    var RepeatedFormData:String = "",
    var AttachmentFormData:String="",
    var Platform:String="",
    var SaveDraftEntry:String="",
    var copyReferenceId:String=""

)
