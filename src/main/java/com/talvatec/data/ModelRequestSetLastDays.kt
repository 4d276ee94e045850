package com.talvatec.data

import com.google.gson.JsonArray

/**
 * ActivityLastDays holds a raw Gson JsonArray, so its elements are not type-checked here.
 */
data class ModelRequestSetLastDays(
    var UserName: String? = null,
    var Password: String? = null,
    var AppUserId: Int = 0,
    var ActivityLastDays: JsonArray? = null
)
