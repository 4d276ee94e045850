/*
 * Serializable condition that ties a question to AND and OR strings along with form type, group
 * and PelrelinId values.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConditionModel(
        @SerializedName("Id") var id: Int=0,
        var AND: String="",
        var OR: String="",
        @SerializedName("FormTypeId") var formTypeId: Int=0,
        @SerializedName("GroupId") var groupId: Int=0,
        @SerializedName("PelrelinId") var pelrelinId: Int=0,
        var QuestionId: Int=0
) : Serializable
