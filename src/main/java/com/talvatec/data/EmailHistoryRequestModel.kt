/*
 * Holds the paging, sorting, search and date-range parameters of an email history request; Gson
 * writes four of its properties under the renamed keys given.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EmailHistoryRequestModel(
    var FromDate: String="",
    @SerializedName("Page") var page: Int=0,
    @SerializedName("ReportId") var reportId: String="",
    @SerializedName("Rows") var rows: String="",
    @SerializedName("SearchText") var searchText: String="",
    var SortExpression: String="",
    var SortOrder: String="",
    var ToDate: String="",
    var isFromMobile: Boolean=false,
    var isOut: Boolean=false
)
