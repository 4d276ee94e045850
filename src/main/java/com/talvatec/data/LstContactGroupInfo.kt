/*
 * Mutable record of one question's id, title, type id and detail text, defaulting to empty or
 * zero.
 */
package com.talvatec.data

data class LstContactGroupInfo(
        var Detail:String="",
        var QuestionId: Int = 0,
        var QuestionTitle: String = "",
        var QuestionTypeId: Int = 0
)
