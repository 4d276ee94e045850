package com.talvatec.data

/**
 * Every field has a default, so an instance can be built empty and filled in later. Unset strings
 * stay empty and numbers stay zero.
 */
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
    var FormData: String = "",
    var RepeatedFormData: String = "",
    var AttachmentFormData: String = "",
    var Platform: String = "",
    var SaveDraftEntry: Boolean = false,
    var DynamicDRFromData: String = ""
)
