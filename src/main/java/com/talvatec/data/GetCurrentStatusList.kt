/*
 * Holds one status entry that Gson maps from JSON, with capitalized keys such as StatusName going
 * to lower-camel properties.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Id and ReferenceNo are unannotated, so their JSON keys equal the property names.
 */
data class GetCurrentStatusList(
        var Id: Int = 0,
        @SerializedName("StatusId") var statusId: Int = 0,
        var ReferenceNo: Int = 0,
        @SerializedName("StatusName") var statusName: String? = "",
        @SerializedName("StatusImage") var statusImage: String? = "",
        @SerializedName("StatusTime") var statusTime: String? = "",
        @SerializedName("StatusCounter") var statusCounter: String? = ""
)
