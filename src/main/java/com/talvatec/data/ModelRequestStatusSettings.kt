/*
 * Carries credentials, an app user id and activity status settings as a request body whose JSON
 * keys come from the annotations.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray

data class ModelRequestStatusSettings(
    @SerializedName("UserName") var userName: String? = null,
    @SerializedName("Password") var password: String? = null,
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("ActivityStatusSettings") var activityStatusSettings:JsonArray?=null

)
