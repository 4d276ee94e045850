/*
 * Describes one question section with its repetition, condition and position settings in a single
 * mutable data class.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Annotated fields map to capitalised JSON keys and the others to their own names. Every parameter
 * has a default, so a no-argument constructor exists and absent keys keep their defaults.
 */
data class MobiSectionQuestion(
    var IsRepetitive: Boolean = false,
    var IsRepetitiveGroupId: Int = 0,
    @SerializedName("IsSection") var isSection: Boolean = false,
    @SerializedName("Questions") var questions: ArrayList<QuestionModel> = ArrayList(),
    var lstRepetitiveQuestions: Any = Any(),
    var NoofQuestionFail: Int = 0,
    var Position: Int = 0,
    var QuestionGroupName: Any = Any(),
    @SerializedName("SectionName") var sectionName: String = "",
    @SerializedName("SectionNo") var sectionNo: Int = 0,
    var ChildPosition: Int = 0,
    var SectionPI: Int = 0,
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    var Condition: ArrayList<ConditionModel> = arrayListOf(),
    var isConditionTrue: Boolean = false,
    var GroupBoxId: Int = 1
)
