/*
 * Wraps the Result list of an upload reply.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Each Result entry is an UploadFileResultModel.
 */
data class UploadFileResponseModel(
    @SerializedName("Result") val result: List<UploadFileResultModel>
) : ResponseModelCapture()
