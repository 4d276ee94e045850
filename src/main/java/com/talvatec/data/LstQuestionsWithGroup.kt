/*
 * Read-only record of one question with its group, position, image sizing, repetition and
 * signature flags.
 */
package com.talvatec.data

/**
 * GroupQuestions and IsRepetitiveGroupName are typed Any and have no default, so every
 * construction must pass both. The image sizes are kept as strings, and every other field defaults
 * to empty, zero or false.
 */
data class LstQuestionsWithGroup(
        val CaptureDate: String = "",
        val ChildPosition: Int = 0,
        val Detail: String = "",
        val GroupQuestions: Any,
        val ImageAlign: String = "",
        val ImageHeight: String = "",
        val ImageWidth: String = "",
        val IsRepetitive: Boolean = false,
        val IsRepetitiveGroupId: Int = 0,
        val IsRepetitiveGroupName: Any,
        val IsSignature: Boolean = false,
        val Position: Int = 0,
        val QuestionGroupCount: Int = 0,
        val QuestionId: Int = 0,
        val QuestionTitle: String = "",
        val QuestionTypeId: Int = 0,
        val QuestionsGroupName: String = "",
        val QuestionsGroupNo: Int = 0,
        val ShortName: String = "",
        val ThumbnailUrl: String = "",
        val URL: String = ""
)
