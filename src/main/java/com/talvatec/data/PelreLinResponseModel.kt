package com.talvatec.data

/**
 * Every field is a non-null val without a default, so Kotlin callers must pass all seventeen
 * values. GroupContactDetails and GroupQuestions are read-only List; the other collections are
 * mutable ArrayList.
 */
data class PelreLinResponseModel(val ContactGroupInfo: ArrayList<QuestionModel>,
                                   val ContactInfo: ArrayList<QuestionModel>,
                                   val CopiedCaptureData: ArrayList<QuestionModel>,
                                   val CopiedRepetitiveDetails: ArrayList<RepetitiveDetailModel>,
                                   val ErrorCode: Int,
                                   val ErrorText: String,
                                   val GroupContactDetails: List<GroupContactDetail>,
                                   val GroupQuestions: List<GroupQuestionModel>,
                                   val InData: ArrayList<OutDataModel>,
                                   val IsHeavyForm: Boolean,
                                   val ControlStyleName: String,
                                   val OutData: ArrayList<OutDataModel>,
                                   val PreviousFormLastChat: String,
                                   val Questions: ArrayList<QuestionModel>,
                                   val Status: String,
                                   val UnreadActionCount: Int,
                                   val IntroductoryMessage: String)
