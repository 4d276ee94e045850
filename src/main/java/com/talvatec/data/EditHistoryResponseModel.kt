package com.talvatec.data

/**
 * Result has no default, so it must be passed whenever this response is built.
 */
data class EditHistoryResponseModel(
    val Result: ArrayList<EditHistoryModel>
):ResponseModelCapture()
