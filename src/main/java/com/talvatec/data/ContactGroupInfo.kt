/*
 * Immutable record holding one question's id, title, type id and detail text.
 */
package com.talvatec.data

data class ContactGroupInfo(
    val Detail: String,
    val QuestionId: Int,
    val QuestionTitle: String,
    val QuestionTypeId: Int
)
