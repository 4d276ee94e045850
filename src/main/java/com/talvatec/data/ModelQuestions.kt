/*
 * Holds one form question as a mutable record, covering its title styling, validation flags,
 * options, conditions, answer and nested group questions. Every property has a default, so an
 * instance can be built empty and filled in field by field. Equality and hashing are overridden to
 * use only QuestionId, so this affects sets, maps and list lookups such as contains or indexOf.
 */
package com.talvatec.data

/**
 * The generated copy, toString and componentN functions still use every property. groupId defaults
 * to -1, while the other Int fields default to 0, and QuestionOptions allows null elements but
 * DatabaseQuestionOptions does not.
 */
data class ModelQuestions(
        var Id: Int = 0,
        var PelrelinId: Int = 0,
        var FormTypeId: Int = 0,
        var QuestionId: Int = 0,
        var QuestionTypeId: Int = 0,
        var QuestionTitle: String? = null,
        var ShortName: String? = null,
        var Required: Boolean = false,
        var MaxLength: Int = 0,
        var Hint: String? = null,
        var AllowMultipleSelection: Boolean = false,
        var OptionsDisplayType: String? = null,
        var IsTitleBold: Boolean = false,
        var IsTitleItalic: Boolean = false,
        var IsTitleUnderline: Boolean = false,
        var TitleTextColor: String? = null,
        var QuestionOptions: ArrayList<ModelQuestionOptions?> = ArrayList(),
        var DatabaseQuestionOptions: ArrayList<ModelQuestionOptions> = ArrayList(),
        var Position: Int = 0,
        var ChildPosition: Int = 0,
        var IsGroupField: Boolean = false,
        var Detail: String = "",
        var ContactQuestionId: Int = 0,
        var IsDisplayInDetail: Boolean = false,
        var IsNumeric: Boolean = false,
        var IsEmail: Boolean = false,
        var FontSize: Int = 0,
        var Margin: Int = 0,
        var ImagePath: String? = null,
        var Url: String? = null,
        var IsHasOptions: Boolean = false,
        var IsDisplayInList: Boolean = false,
        var ContactMasterId: Int = 0,
        var IsGroup: Int = 0,
        var IsOffline: Int = 0,
        var SubContactId: Int = 0,
        var CaptureDate: String? = null,
        var IsCommentCompulsory: Boolean = false,
        var IsOption: Int = 0,
        var CaptureId: Int = 0,
        var IsAttachment: Int = 0,
        var FileName: String? = null,
        var tempDisplayDetail: String? = null,
        var MasterQuestionnaireId: Int = 0,
        var IsDefault: Boolean = false,
        var RemovedOnlineId: String? = null,
        var RemovedOfflineId: String? = null,


        var IsRepetitive: Boolean = false,
        var RepeatGroupCount: Int = 0,
        var groupId: Int = -1,
        var GroupName: String = "",
        var IsDraftEdited: Boolean = false,
        var IsDecimal: Boolean = false,
        var IsSignature: Boolean = false,
        var isOnlyCamera: Boolean = false,
        var ThumbnilUrl: String? = null,

        var ImageHeight: String? = null,
        var ImageWidth: String? = null,
        var ImageAlign: String? = null,
        var IsDisable: Boolean = false,
        var Answer: String? = null,
        var isFromIn: Int = 0,

        var IsDefaultDisplay: Boolean = false,
        var Condition: ArrayList<Condition>? = null,
        var ControlStyleName: String? = null,
        var OptionJsonUrl: String? = null,
        var isDefaultDisplayMain: Boolean = false,
        var isConditionTrue: Boolean = false,


        var mLstCaptureGroupQuestions: ArrayList<ModelGroupQuestions>? = null

) {
    // Questions are considered equal when they share the same QuestionId
    override fun equals(other: Any?): Boolean {
        // Null or any other type gives false, and the type check smart-casts other to
        // ModelQuestions.
        if (other !is ModelQuestions) return false
        val aEvent = other
        // All other fields are ignored. Two instances with QuestionId 7 but different Id or Answer
        // values are equal, and two freshly built instances are equal because both default to 0.
        return QuestionId == aEvent.QuestionId
    }

    // Hashes on QuestionId only, so that it agrees with equals.
    override fun hashCode(): Int {
        // QuestionId 42 hashes to 42. QuestionId is a var, so it must not change while the
        // instance sits in a hashed set or map, or lookups will miss it.
        return QuestionId
    }

}
