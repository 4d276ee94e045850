/*
 * Holds one edit-history entry. Gson reads each property without an annotation under its name
 * exactly as spelled, so the JSON keys must match that spelling.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EditHistoryModel(
    @SerializedName("EditedBy") var editedBy: String = "",
    var QuestionTitle: String="",
    var PerviousDetail: String="",
    var EditedDetail: String="",
    @SerializedName("CreatedOn") var createdOn: String="",
    var tempPagerId: Int = 0
)
