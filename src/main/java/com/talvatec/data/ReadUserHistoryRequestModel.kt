/*
 * Request body for a user's read history; every field, including dates and isOut, is a String.
 */
package com.talvatec.data

data class ReadUserHistoryRequestModel(
    val AppUserId: String,
    val FromDate: String,
    val ReportId: String,
    val ToDate: String,
    val isOut: String
)
