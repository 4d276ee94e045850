/*
 * A generic API reply of status, code, message and a string result; message defaults to empty,
 * while status and result default to null.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class UtilityApiResponseModel(
    @SerializedName("Status") var status: String? = null,
    var StatusCode: Int=0,
    @SerializedName("Message") var message: String? = "",
    @SerializedName("Result") var result: String?=null,
)
