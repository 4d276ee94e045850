/*
 * Holds one question group as Gson reads it from JSON. Annotated properties take the JSON key
 * named in their annotation, and the rest are matched by their own property names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call,
 * which leaves these defaults in place for keys missing from the JSON. Note that groupBoxId starts
 * at 1.
 */
data class GroupQuestionModel(
    @SerializedName("GroupId") var groupId: Int = 0,
    var QuestionGroupNo: Int = 0,
    @SerializedName("GroupName") var groupName: String = "",
    var QuestionGroupName: String = "",
    var IsRepetitive: Boolean = false,
    var IsRoutingOnGroup:Boolean = false,
    var Position: Int = 0,
    @SerializedName("GroupBoxId") var groupBoxId:Int = 1,
    @SerializedName("Questions") var questions: ArrayList<QuestionModel> = ArrayList(),
    var lstQuestionsWithGroup: ArrayList<QuestionModel>  = ArrayList(),

    var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
    var RepetitiveBoxCondition: List<ConditionModel> = ArrayList(),
    @SerializedName("Condition") var condition: ArrayList<ConditionModel> = ArrayList<ConditionModel>(),
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    @SerializedName("isConditionTrue") var conditionTrue: Boolean = false,

    var AllowEditRepetitive: Boolean = false,
    var IsDefaultDisplay: Boolean = false,
)
