package com.talvatec.data

/**
 * The generated equals and hashCode compare only Result; anything inherited from
 * ResponseModelCapture is ignored.
 */
data class UploadFileResponseModel(
    val Result: List<UploadFileResultModel>
) : ResponseModelCapture()
