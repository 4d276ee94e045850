/*
 * Request flags for an in/out graph; the ids default to 0 and IsOut to false.
 */
package com.talvatec.data

data class RequestInOutGraphModel(
    var IsOut: Boolean = false,
    var AppUserId: Int = 0,
    var ActivityId: Int = 0
)
