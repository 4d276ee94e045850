/*
 * Gson-mapped contact or group record; capitalized JSON keys such as "GroupId" bind to camel-case
 * properties.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class SelectedContactModel(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("ActivityID") var activityID: Int = 0,
    @SerializedName("Name") var name: String? = null,
    var IsGroup: Boolean = false,
    @SerializedName("GroupId") var groupId: Int = 0,
    @SerializedName("DefaultContactId") var defaultContactId: Int = 0
)
