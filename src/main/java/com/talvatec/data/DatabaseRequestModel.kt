/*
 * Holds credentials with paging and search values; Gson serializes the annotated fields under
 * their given keys and the others under their property names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class DatabaseRequestModel(
    var strUserName: String = "",
    var strPassword: String = "",
    @SerializedName("QuestionsId") var questionsId: Int = 0,
    @SerializedName("Rows") var rows: Int = 0,
    @SerializedName("Search") var search: String = "",
    @SerializedName("Page") var page: Int = 0,
    var IsMobi: Boolean = false
)
