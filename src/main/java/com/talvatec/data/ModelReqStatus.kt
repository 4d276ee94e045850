/*
 * Holds one status update for a report, with the user's credentials, a status timestamp, a
 * position and a message, for Gson to serialize.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Only Id, Latitude and Longitude get explicit JSON keys; other fields serialize under their
 * Kotlin names, and coordinates are kept as strings.
 */
data class ModelReqStatus(@SerializedName("Id") var id: Int = 0, var lgReportId: Int = 0,
                          var lgAppUserId: Int = 0, var strUserName: String = "",
                          var strPassword: String = "",
                          var lgStatusId: Int = 0, var statusDateTime: String = "",
                          @SerializedName("Latitude") var latitude: String = "", @SerializedName("Longitude") var longitude: String = "",
                          var message: String = "") {
}
