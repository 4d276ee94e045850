/*
 * Carries the email history entries Gson reads from the Result key.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EmailHistoryResponseModel(
    @SerializedName("Result") val result: ArrayList<EmailHistoryModel>
):ResponseModelCapture()
