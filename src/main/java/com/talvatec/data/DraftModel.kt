/*
 * Holds credentials, user, activity and report ids, and a mobile flag.
 */
package com.talvatec.data

data class DraftModel(
    var lgAppUserId: String = "",
    var isMobile: Boolean = false,
    var lgActivityId: Int = 0,
    var strUserName: String = "",
    var strPassword: String = "",
    var lgReportId: String = ""
)
