/*
 * Response carrying user read-history entries under the JSON key "Result", plus the shared status
 * fields.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReadUserHistoryResponseModel(
    @SerializedName("Result") val result: ArrayList<ReadUserHistoryResult>,
) : ResponseModelCapture()
