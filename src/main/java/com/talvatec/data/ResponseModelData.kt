/*
 * Open holder for a response mapped by Gson; StatusCode maps by its own property name, and the
 * other two map through their annotations.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

open class ResponseModelData(
        @SerializedName("Status") var status: String? = null,
        var StatusCode: Int = 0,
        @SerializedName("Result") var result: String? = null
)
