/*
 * Holds one capture record as a flat set of mutable values, with numeric ids and flags kept as
 * Int, text and form content kept as String, and only IsSubmittedForGroup typed as Boolean.
 */
package com.talvatec.data

/**
 * Every property has a default (0, "" or false), so a capture can be built with no arguments and
 * filled in later; equals, hashCode, toString and copy cover every property, so two captures with
 * the same values compare equal.
 */
data class ModelOfflineCapture(
    var lgCaptureFromId: Int = 0,
    var userId: Int = 0,
    var isDraft: Int = 0,
    var activityId: Int = 0,
    var isofflineContact: Int = 0,
    var pelreLinId: Int = 0,
    var establishmentId: Int = 0,
    var isGroup: Int = 0,
    var isSubmitNotify: Int = 0,
    var isAfterAddMore: Int = 0,
    var isFromIn: Int = 0,
    var establishmentInId: Int = 0,
    var lgReportId: Int = 0,
    var strRRules: String = "",
    var strStartDate: String = "",
    var strEndDate: String = "",
    var removedOnlineId: String = "",
    var removedOfflineId: String = "",
    var strMobileDate: String = "",
    var repeatedFormData: String = "",
    var groupFieldJson: String = "",
    var mobiAnswerMasterId: String = "",
    var mobiAnswerChildId: String = "",
    var strMobCaptureDate: String = "",
    var formData: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var contactMasterId: String = "",
    var statusTimeInital: String = "",
    var draftMode: Int = 0,
    var IsSubmittedForGroup: Boolean = false,
    var displayText: String = ""
)
