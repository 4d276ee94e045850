/*
 * Request body asking for a report's action list within a module, identified by user id and
 * credentials.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelRequestActionList(
    @SerializedName("AppUserId") var appUserId: Int = 1246,
    var IsOut: Boolean = false,
    @SerializedName("ModuleId") var moduleId: Int = 0,
    @SerializedName("Password") var password: String = "",
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("UserName") var userName: String = ""
)
