/*
 * Request body pairing user credentials and an app user id with an ActivityLastDays value kept as
 * a raw Gson JsonArray.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray

/**
 * The JsonArray is serialized as the caller built it, so this class does not fix the shape of its
 * elements.
 */
data class ModelRequestSetLastDays(
    @SerializedName("UserName") var userName: String? = null,
    @SerializedName("Password") var password: String? = null,
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("ActivityLastDays") var activityLastDays: JsonArray? = null
)
