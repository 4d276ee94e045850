package com.talvatec.data

import java.io.Serializable

/**
 * Serializable; unlike Condition, AND and OR are non-null and default to empty.
 */
data class ConditionModel(
        var Id: Int=0,
        var AND: String="",
        var OR: String="",
        var FormTypeId: Int=0,
        var GroupId: Int=0,
        var PelrelinId: Int=0,
        var QuestionId: Int=0
) : Serializable
