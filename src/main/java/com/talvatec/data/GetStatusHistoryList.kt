/*
 * Holds one status history entry as read from JSON by Gson, with each annotated property bound to
 * the capitalized key named in its @SerializedName; every property has a default, so missing keys
 * keep these values.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class GetStatusHistoryList(
    @SerializedName("EstablishmentGroupName") var establishmentGroupName: String?=null,
    var EstablishmentStatusId: Int = 0,
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("IsOut") var isOut: Boolean = false,
    @SerializedName("Latitude") var latitude: String? = null,
    @SerializedName("Longitude") var longitude: String? = null,
    var Mobile: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("ReferenceNo") var referenceNo: Int = 0,
    @SerializedName("StatusDateTime") var statusDateTime: String? = null,
    @SerializedName("StatusImage") var statusImage: String? = null,
    @SerializedName("StatusName") var statusName: String? = null,
    var UserId: Int = 0,

    )
