package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Open base class that most response classes here extend; it adds Message and StatusCode to the
 * status fields.
 */
open class ResponseModelCapture(
    val Message: String = "",
    @SerializedName("Status") var status: String? = null,
    @SerializedName("ErrorText") var errorText: String? = null,
    val StatusCode: Int = 0,
    var ErrorCode: Int = 0

)
