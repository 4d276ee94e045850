package com.talvatec.data

/**
 * Every field has a default, so an instance can be built empty and filled in later; strings start
 * empty, never null. equals and hashCode use all mutable fields, so changing one alters its hash.
 */
data class ModelOfflineCapture(
    var lgCaptureFromId: Int = 0,
    var UserId: Int = 0,
    var isDraft: Int = 0,
    var ActivityId: Int = 0,
    var IsofflineContact: Int = 0,
    var PelreLinId: Int = 0,
    var EstablishmentId: Int = 0,
    var IsGroup: Int = 0,
    var isSubmitNotify: Int = 0,
    var isAfterAddMore: Int = 0,
    var isFromIn: Int = 0,
    var EstablishmentInId: Int = 0,
    var lgReportId: Int = 0,
    var strRRules: String = "",
    var strStartDate: String = "",
    var strEndDate: String = "",
    var RemovedOnlineId: String = "",
    var RemovedOfflineId: String = "",
    var strMobileDate: String = "",
    var RepeatedFormData: String = "",
    var groupFieldJson: String = "",
    var mobiAnswerMasterId: String = "",
    var mobiAnswerChildId: String = "",
    var strMobCaptureDate: String = "",
    var FormData: String = "",
    var Latitude: String = "",
    var Longitude: String = "",
    var ContactMasterId: String = "",
    var statusTimeInital: String = "",
    var DraftMode: Int = 0,
    var IsSubmittedForGroup: Boolean = false,
    var DisplayText: String = ""
)
