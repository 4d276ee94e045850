package com.talvatec.data

/**
 * All fields default, so an empty instance can be built; tempPagerId also counts in equals.
 */
data class EditHistoryModel(
    var EditedBy: String = "",
    var QuestionTitle: String="",
    var PerviousDetail: String="",
    var EditedDetail: String="",
    var CreatedOn: String="",
    var tempPagerId: Int = 0
)
