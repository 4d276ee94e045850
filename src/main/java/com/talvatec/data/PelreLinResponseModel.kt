/*
 * Describes the JSON reply that Gson reads for one form: its questions, section and group
 * questions, contact data, copied capture data with repeated details, in and out data, plus error
 * code, status and unread count. Properties with SerializedName take their JSON key from the
 * annotation, while unannotated ones such as ErrorCode, GroupQuestions or InData match only a key
 * spelled exactly like the property.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-argument constructor, so Gson may build it without running this constructor,
 * and any key missing from the JSON can leave a non-null typed property holding null.
 */
data class PelreLinResponseModel(@SerializedName("ContactGroupInfo") val contactGroupInfo: ArrayList<QuestionModel>,
                                   @SerializedName("ContactInfo") val contactInfo: ArrayList<QuestionModel>,
                                   @SerializedName("CopiedCaptureData") val copiedCaptureData: ArrayList<QuestionModel>,
                                   @SerializedName("CopiedRepetitiveDetails") val copiedRepetitiveDetails: ArrayList<RepetitiveDetailModel>,
                                   val ErrorCode: Int,
                                   val ErrorText: String,
                                   @SerializedName("GroupContactDetails") val groupContactDetails: List<GroupContactDetail>,
                                   val GroupQuestions: List<GroupQuestionModel>,
                                   val InData: ArrayList<OutDataModel>,
                                   @SerializedName("IsHeavyForm") val isHeavyForm: Boolean,
                                   @SerializedName("ControlStyleName") val controlStyleName: String,
                                   @SerializedName("OutData") val outData: ArrayList<OutDataModel>,
                                   val PreviousFormLastChat: String,
                                   @SerializedName("Questions") val questions: ArrayList<QuestionModel>,
                                   val Status: String,
                                   val UnreadActionCount: Int,
                                   @SerializedName("IntroductoryMessage") val introductoryMessage: String)
