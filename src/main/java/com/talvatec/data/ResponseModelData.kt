package com.talvatec.data

/**
 * Open for subclassing; every field has a default, so a no-argument constructor exists.
 */
open class ResponseModelData(
        var Status: String? = null,
        var StatusCode: Int = 0,
        var Result: String? = null
)
