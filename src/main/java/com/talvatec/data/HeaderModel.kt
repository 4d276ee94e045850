package com.talvatec.data

/**
 * Equality compares all five fields, not HeaderId alone.
 */
data class HeaderModel(
    var Id: Int = 0,
    var HeaderId: Int = 0,
    var HeaderName: String = "",
    var HeaderDisplayName: String = "",
    var ActivityId: Int = 0
)
