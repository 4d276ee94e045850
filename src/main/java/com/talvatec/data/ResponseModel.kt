/*
 * Open base class for responses, holding status and error text; these are null and the error code
 * is 0 when the JSON omits them.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

open class ResponseModel (
    @SerializedName("Status") var status: String? = null,
    @SerializedName("ErrorText") var errorText: String? = null,
    @SerializedName("ErrorCode") var errorCode: Int =  0
)
