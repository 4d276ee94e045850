/*
 * Request body where Gson writes ReportId and AppUserId as "reportId" and "appUserId". The other
 * fields keep their own names and default to empty strings.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelReqRemoveFromStatistics(
    @SerializedName("reportId") var ReportId:Int=0,
    @SerializedName("appUserId") var AppUserId:Int=0,
    var isOut:String="",
    var isDisable:String=""

)
