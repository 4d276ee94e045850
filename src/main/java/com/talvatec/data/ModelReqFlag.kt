/*
 * Request body whose id is written by Gson under the key "Id".
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelReqFlag(
    @SerializedName("Id") var id:Int=0,
    var Type:Int=0,
    var NotificationId:Int=0,
    var ActivityType:Int=0

)
