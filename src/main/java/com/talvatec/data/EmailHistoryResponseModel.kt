package com.talvatec.data

/**
 * Result has no default, so every construction must supply the list.
 */
data class EmailHistoryResponseModel(
    val Result: ArrayList<EmailHistoryModel>
):ResponseModelCapture()
