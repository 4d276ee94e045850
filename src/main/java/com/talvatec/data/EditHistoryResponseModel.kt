/*
 * Wraps a list of edit-history entries, read from the JSON "Result" array, in the shape inherited
 * from ResponseModelCapture.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EditHistoryResponseModel(
    @SerializedName("Result") val result: ArrayList<EditHistoryModel>
):ResponseModelCapture()
