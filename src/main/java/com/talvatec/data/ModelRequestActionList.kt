package com.talvatec.data

/**
 * AppUserId defaults to 1246, not 0, when the caller omits it.
 */
data class ModelRequestActionList(
    var AppUserId: Int = 1246,
    var IsOut: Boolean = false,
    var ModuleId: Int = 0,
    var Password: String = "",
    var ReportId: Int = 0,
    var UserName: String = ""
)
