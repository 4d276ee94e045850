/*
 * Links a question id to AND and OR strings, which are nullable and null by default.
 */
package com.talvatec.data

data class Condition(
    var Id: Int=0,
    var AND: String?=null,
    var OR: String?=null,
    var QuestionId: Int=0
)
