package com.talvatec.data

/**
 * Latitude and Longitude are held as text and stay empty strings unless assigned.
 */
data class ModelReqStatus(var Id: Int = 0, var lgReportId: Int = 0,
                          var lgAppUserId: Int = 0, var strUserName: String = "",
                          var strPassword: String = "",
                          var lgStatusId: Int = 0, var statusDateTime: String = "",
                          var Latitude: String = "", var Longitude: String = "",
                          var message: String = "") {
}
