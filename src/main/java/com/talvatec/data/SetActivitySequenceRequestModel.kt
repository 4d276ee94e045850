/*
 * Request carrying credentials, app user id and an activity sequence as a raw JsonArray.
 */
package com.talvatec.data

import com.google.gson.JsonArray

data class SetActivitySequenceRequestModel(
    var UserName: String = "",
    var Password: String = "",
    var AppUserId: Int = 0,
    var ActivitySequence: JsonArray? = null
)
