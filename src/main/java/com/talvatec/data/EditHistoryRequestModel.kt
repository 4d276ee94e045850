package com.talvatec.data

/**
 * All fields default, so a blank request can be built and filled in afterwards.
 */
data class EditHistoryRequestModel(
    var ReportId: String = "",
    var SearchText: String = "",
    var SortExpression: String="",
    var SortOrder: String="",
    var Page: Int = 0,
    var Rows: Int = 0
)
