/*
 * Generic envelope pairing an optional result with status, message and logout flags.
 */
package com.talvatec.data

data class DataWrapper<T>(
        var data: T? = null,
        var message: String? = null,
        var logout: Boolean = false,
        var status: String? = null,
        var statuscode: Int = 0,
        var isCancelRequest: Boolean = false,
)
