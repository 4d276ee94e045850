/*
 * Holds the search, sort and paging parameters of an edit-history request, which Gson writes under
 * capitalized keys.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EditHistoryRequestModel(
    @SerializedName("ReportId") var reportId: String = "",
    @SerializedName("SearchText") var searchText: String = "",
    @SerializedName("SortExpression") var sortExpression: String="",
    @SerializedName("SortOrder") var sortOrder: String="",
    @SerializedName("Page") var page: Int = 0,
    @SerializedName("Rows") var rows: Int = 0
)
