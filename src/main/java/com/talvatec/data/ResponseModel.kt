package com.talvatec.data

/**
 * Status and ErrorText stay null unless set, and ErrorCode starts at 0.
 */
open class ResponseModel (
    var Status: String? = null,
    var ErrorText: String? = null,
    var ErrorCode: Int =  0
)
