/*
 * Holds one header as Gson maps it from JSON: annotated keys are renamed, and the rest match by
 * property name.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class HeaderModel(
    var Id: Int = 0,
    @SerializedName("HeaderId") var headerId: Int = 0,
    @SerializedName("HeaderName") var headerName: String = "",
    var HeaderDisplayName: String = "",
    @SerializedName("ActivityId") var activityId: Int = 0
)
