/*
 * Response listing UserResult entries under the JSON key "Result", plus the shared status and
 * error fields.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReportIdWiseUserModelResponse (
    @SerializedName("Result") val result: ArrayList<UserResult>
):ResponseModelCapture()
