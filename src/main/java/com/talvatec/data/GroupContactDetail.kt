package com.talvatec.data

/**
 * Neither field has a default, so both must be supplied.
 */
data class GroupContactDetail(
    val ContactInfo: List<QuestionModel>,
    val ContactMasterId: Int
)
