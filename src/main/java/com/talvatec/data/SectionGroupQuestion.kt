package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; equals, hashCode and copy
 * include every property.
 */
data class SectionGroupQuestion(var Condition: ArrayList<ConditionModel> = arrayListOf(),
                                @SerializedName("GroupId") var groupId: Int = 0,
                                @SerializedName("GroupName") var groupName: String = "",
                                var IsGreenItemExist: Boolean = false,
                                var IsRedItemExist: Boolean = false,

                                var IsRepetitive: Boolean = false,
                                var IsSection: Boolean = false,

                                var LstQuestions: Any = Any(),
                                var LstQuestionsWithGroup: Any = Any(),
                                var Position: Int = 0,
                                var QuestionGroupCount: Int = 0,
                                var QuestionGroupName: Any = Any(),
                                var QuestionGroupNo: Int = 0,

                                var GroupBoxId: Int = 1,
                                var Questions: ArrayList<QuestionModel> = arrayListOf(),
                                var SectionName: Any = Any(),
                                var SectionNo: Int = 0,
                                var isDefaultRepetitiveBoxDisplay: Boolean = false,
                                var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
                                var AllowEditRepetitive: Boolean = false,

                                var isConditionTrue: Boolean = false)
