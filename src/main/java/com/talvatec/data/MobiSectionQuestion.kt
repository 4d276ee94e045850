package com.talvatec.data

/**
 * Every field has a default, so a no-argument constructor exists. GroupBoxId starts at 1 while the
 * other counters start at 0.
 */
data class MobiSectionQuestion(
    var IsRepetitive: Boolean = false,
    var IsRepetitiveGroupId: Int = 0,
    var IsSection: Boolean = false,
    var Questions: ArrayList<QuestionModel> = ArrayList(),
    var lstRepetitiveQuestions: Any = Any(),
    var NoofQuestionFail: Int = 0,
    var Position: Int = 0,
    var QuestionGroupName: Any = Any(),
    var SectionName: String = "",
    var SectionNo: Int = 0,
    var ChildPosition: Int = 0,
    var SectionPI: Int = 0,
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    var Condition: ArrayList<ConditionModel> = arrayListOf(),
    var isConditionTrue: Boolean = false,
    var GroupBoxId: Int = 1
)
