package com.talvatec.data

/**
 * Every field has a default, so it can be built empty and filled in later.
 */
data class EmailHistoryRequestModel(
    var FromDate: String="",
    var Page: Int=0,
    var ReportId: String="",
    var Rows: String="",
    var SearchText: String="",
    var SortExpression: String="",
    var SortOrder: String="",
    var ToDate: String="",
    var isFromMobile: Boolean=false,
    var isOut: Boolean=false
)
