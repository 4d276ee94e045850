/*
 * Describes a question group by name, number, position, count and repeat flag, together with its
 * conditions and grouped question lists.
 */
package com.talvatec.data

data class GroupQuestion(
    val Condition: List<Any>,
    val IsRepetitive: Boolean = false,
    val Position: Int = 0,
    val QuestionGroupCount: Int = 0,
    val QuestionGroupName: String = "",
    val QuestionGroupNo: Int = 0,
    val lstQuestions: Any,
    val lstQuestionsWithGroup: List<LstQuestionsWithGroup>
)
