/*
 * Bundles credentials, user, activity and group ids, a last-update string and a submitted flag
 * into one request object, each defaulting to empty, zero or false.
 */
package com.talvatec.data

data class CaptureContactTellUsFormRequestModel(
    var UserName: String = "",
    var Password: String = "",
    var AppUserId: Int = 0,
    var ActivityId: Int = 0,
    var GroupId: Int = 0,
    var LastUpdateDate: String = "",
    var IsTellUsSubmitted: Boolean = false
)
