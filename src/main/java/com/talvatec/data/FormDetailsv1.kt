/*
 * Holds the details of one form question; Int, Boolean and String fields default to zero, false or
 * empty, while GroupQuestions and every Any-typed field have no default and must be given on
 * construction.
 */
package com.talvatec.data

data class FormDetailsv1(
    val CaptureDate: Any,
    val ChildPosition: Any,
    val Detail: Any,
    val GroupQuestions: List<GroupQuestion>,
    val ImageAlign: Any,
    val ImageHeight: Any,
    val ImageWidth: Any,
    val IsRepetitive: Boolean = false,
    val IsRepetitiveGroupId: Int = 0,
    val IsRepetitiveGroupName: String = "",
    val IsSignature: Boolean = false,
    val Position: Int = 0,
    val QuestionGroupCount: Int = 0,
    val QuestionId: Int = 0,
    val QuestionTitle: Any,
    val QuestionTypeId: Int = 0,
    val QuestionsGroupName: Any,
    val QuestionsGroupNo: Int = 0,
    val ShortName: Any,
    val ThumbnailUrl: Any,
    val URL: Any
)
