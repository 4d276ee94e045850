package com.talvatec.data

/**
 * Ids default to 0; all four properties take part in equals().
 */
data class ModelReqRemoveFromStatistics(
    var reportId:Int=0,
    var appUserId:Int=0,
    var isOut:String="",
    var isDisable:String=""

)
