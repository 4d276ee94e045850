/*
 * A user record read from JSON; the unannotated IsDefaultValue and isChecked use their property
 * names as keys.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class UserResult(
    @SerializedName("AppUserId") val appUserId: Int,
    val IsDefaultValue: Int,
    @SerializedName("Name") val name: String,
    var isChecked: Boolean =false

)
