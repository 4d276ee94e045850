/*
 * Wraps the list read from the JSON "Result" key and extends ResponseModelCapture.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReadHistoryResponseModel(
        @SerializedName("Result") val result: ArrayList<ReadHistoryResult>
) : ResponseModelCapture()
