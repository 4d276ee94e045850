package com.talvatec.data

/**
 * All fields default to 0, allowing construction with no arguments.
 */
data class ModelReqFlag(
    var Id:Int=0,
    var Type:Int=0,
    var NotificationId:Int=0,
    var ActivityType:Int=0

)
