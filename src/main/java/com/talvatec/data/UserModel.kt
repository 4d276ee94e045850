/*
 * A user entry with a checked flag; the unannotated Name and isChecked keep their own property
 * names as JSON keys.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class UserModel(
    var Name: String = "",
    var isChecked: Boolean =false,
    @SerializedName("AppUserIds") var appUserIds: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0

)
