/*
 * Bundles ids, date range, search text and sort settings as required String values with no
 * defaults.
 */
package com.talvatec.data

data class ReadHistoryRequestModel(
        val AppUserIds: String,
        val FromDate: String,
        val ReportId: String,
        val SearchText: String,
        val SortExpression: String,
        val SortOrder: String,
        val ToDate: String,
        val isOut: String
)
