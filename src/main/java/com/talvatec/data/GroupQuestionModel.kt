package com.talvatec.data

/**
 * Every field has a default, so a no-argument constructor exists. Equality and hashing cover all
 * mutable fields and lists, so mutating an instance used as a hash key breaks lookup.
 */
data class GroupQuestionModel(
    var GroupId: Int = 0,
    var QuestionGroupNo: Int = 0,
    var GroupName: String = "",
    var QuestionGroupName: String = "",
    var IsRepetitive: Boolean = false,
    var IsRoutingOnGroup:Boolean = false,
    var Position: Int = 0,
    var GroupBoxId:Int = 1,
    var Questions: ArrayList<QuestionModel> = ArrayList(),
    var lstQuestionsWithGroup: ArrayList<QuestionModel>  = ArrayList(),

    var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
    var RepetitiveBoxCondition: List<ConditionModel> = ArrayList(),
    var Condition: ArrayList<ConditionModel> = ArrayList<ConditionModel>(),
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    var isConditionTrue: Boolean = false,

    var AllowEditRepetitive: Boolean = false,
    var IsDefaultDisplay: Boolean = false,
)
