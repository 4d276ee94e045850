package com.talvatec.data

import com.google.gson.JsonArray

/**
 * Every property is mutable and has a default, so an instance can be built empty and filled in
 * afterwards. AppUserId falls back to 0, never null.
 */
data class ModelRequestStatusSettings(
    var UserName: String? = null,
    var Password: String? = null,
    var AppUserId: Int = 0,
    var ActivityStatusSettings:JsonArray?=null

)
