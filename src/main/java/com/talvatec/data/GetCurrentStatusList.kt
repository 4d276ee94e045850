package com.talvatec.data

/**
 * Text fields start as empty strings but may hold null; ids default to zero.
 */
data class GetCurrentStatusList(
        var Id: Int = 0,
        var StatusId: Int = 0,
        var ReferenceNo: Int = 0,
        var StatusName: String? = "",
        var StatusImage: String? = "",
        var StatusTime: String? = "",
        var StatusCounter: String? = ""
)
