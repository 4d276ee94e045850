/*
 * Holds one question of a form, filled by Gson from JSON and then read and changed in place by the
 * app. Every property is a constructor var with a default, so a key missing from the JSON leaves a
 * known value. Annotated properties read the capitalised JSON key. Under Gson's default naming,
 * unannotated ones read a key spelled exactly like the Kotlin name. Identity rests on questionId
 * alone: equals compares it and hashCode returns it, so copies of one question stay
 * interchangeable in collections while their answers, options or positions differ. toString prints
 * every property, nested lists included.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which lets
 * Gson build the object with the defaults in place before it writes the keys it finds. For
 * example, JSON without "GroupId" leaves groupId at -1, and JSON without "ImageHeight" leaves
 * imageHeight as the string "0". Gson writes an explicit JSON null through reflection even into
 * the non-null String fields. Only shortName and selectedContactModel are declared nullable. The
 * generated copy() is shallow, so a copy shares the same ArrayList instances, such as
 * questionOptions, Condition and groupQuestions, with its source.
 */
data class QuestionModel(

    @SerializedName("Id") var id: Int = 0,
    var PelrelinId: Int = 0,
    var FormTypeId: Int = 0,
    @SerializedName("QuestionId") var questionId: Int = 0,
    @SerializedName("QuestionTypeId") var questionTypeId: Int = 0,
    @SerializedName("QuestionTitle") var questionTitle: String = "",
    @SerializedName("ShortName") var shortName: String? = "",
    @SerializedName("Required") var required: Boolean = false,
    var MaxLength: Int = 0,
    @SerializedName("Hint") var hint: String = "",
    var AllowMultipleSelection: Boolean = false,
    @SerializedName("OptionsDisplayType") var optionsDisplayType: String = "",
    @SerializedName("IsTitleBold") var isTitleBold: Boolean = false,
    @SerializedName("IsTitleItalic") var isTitleItalic: Boolean = false,
    var IsTitleUnderline: Boolean = false,
    @SerializedName("TitleTextColor") var titleTextColor: String = "",
    @SerializedName("QuestionOptions") var questionOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),

    var DatabaseQuestionOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),
    @SerializedName("Position") var position: Int = 0,
    var IsGroupField: Boolean = false,
    //For Question Detail View...
    @SerializedName("Detail") var detail: String = "",
    @SerializedName("ContactQuestionId") var contactQuestionId: Int = 0,
    @SerializedName("IsDisplayInDetail") var isDisplayInDetail: Boolean = false,
    //For Question Attributes...
    var IsNumeric: Boolean = false,
    var IsEmail: Boolean = false,
    @SerializedName("FontSize") var fontSize: Int = 0,
    var Margin: Int = 0,
    @SerializedName("ImagePath") var imagePath: String = "",
    @SerializedName("Url") var url: String = "",
    var URL: String = "",
    var IsHasOptions: Boolean = false,
    @SerializedName("IsDisplayInList") var isDisplayInList: Boolean = false,
    var IsDefault: Boolean = false,
    @SerializedName("ContactMasterId") var contactMasterId: Int = 0,
    var IsGroup: Int = 0,
    @SerializedName("IsOffline") var isOffline: Int = 0,
    @SerializedName("SubContactId") var subContactId: Int = 0,
    @SerializedName("CaptureDate") var captureDate: String = "",
    var IsCommentCompulsory: Boolean = false,
    //For Attachments
    @SerializedName("IsOption") var isOption: Int = 0,
    @SerializedName("CaptureId") var captureId: Int = 0,
    @SerializedName("IsAttachment") var isAttachment: Int = 0,
    @SerializedName("FileName") var fileName: String = "",
    var tempDisplayDetail: String = "",
    //to manage QuestionnaireId of form question
    var MasterQuestionnaireId: Int = 0,
    //To check whether add form for Default contact or else.
    var blIsForDefaultContact: Boolean = false,
    var RemovedOnlineId: String = "",
    var RemovedOfflineId: String = "",
    @SerializedName("IsRepetitive") var isRepetitive: Boolean = false,
    var repeatGroupCount: Int = 0, //GroupCount
    @SerializedName("GroupId") var groupId: Int = -1,//GroupId
    @SerializedName("GroupName") var groupName: String = "",
    var GroupBoxId: Int = 1,
    @SerializedName("IsDraftEdited") var isDraftEdited: Boolean = false,

    @SerializedName("IsDecimal") var isDecimal: Boolean = false,//For Decimal

    @SerializedName("IsSignature") var isSignature: Boolean = false,//For Signature
    var isOnlyCamera: Boolean = false,//For Only Camera's Image
    var ThumbnilUrl: String = "",//For Thumbnail
    @SerializedName("ImageHeight") var imageHeight: String = "0",//For Image Height
    @SerializedName("ImageWidth") var imageWidth: String = "0",//For Image Width
    @SerializedName("ImageAlign") var imageAlign: String = "",//For Image Alignment
    @SerializedName("IsDisable") var isDisable: Boolean = false,
    @SerializedName("Answer") var answer: String = "",
    var isFromIn: Int = 0,
    @SerializedName("IsDefaultDisplay") var isDefaultDisplay: Boolean = false,
    var Condition: ArrayList<ConditionModel> = arrayListOf(),
    @SerializedName("ControlStyleName") var controlStyleName: String = "",
    var OptionJsonUrl: String = "",
    var isDefaultDisplayMain: Boolean = false,
    var isConditionTrue: Boolean = false,
    var boxId: Int = 1,
    var ChildPosition: Int = 0,
    var ControlStyleId: Int = 0,
    var DatabaseQuestionOptionsOffline: Boolean = false,

    //maitain for group
    @SerializedName("GroupQuestions") var groupQuestions: ArrayList<GroupQuestionModel> = arrayListOf(),
    var IsAnonymous: Boolean = false,
    @SerializedName("IsRepetitiveGroupId") var isRepetitiveGroupId: Int = 0,
    var IsRepetitiveGroupName: String = "",
    var IsRountingGroup: Boolean = false,
    var isQRType: Boolean = false,
    @SerializedName("isQuestionHide") var questionHide: Int = 0,
    var IsAddEditUpdateAction: Int = 0,
    //maitain for group ended
    @SerializedName("TenderQuestionType") var tenderQuestionType: String = "",
    var IsSingleSelect: Boolean = false,
    @SerializedName("IsAllowArithmeticOperation") var isAllowArithmeticOperation: Boolean = false,
    //maintain for formula
    @SerializedName("ArithmeticFormula") var arithmeticFormula: String = "",
    var ArithMeticRepetativeQuestionList: ArrayList<ArithMeticRepetativeQuestion> = arrayListOf(),
    //End maintain for formula
    var ActivityId: Int = 0,
    var piValue: Int = 0,
    var EstablishmentId: Int = 0,
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("SectionNo") var sectionNo: Int = 0,
    @SerializedName("SectionName") var sectionName: String = "",
    @SerializedName("IsSection") var isSection: Boolean= false,
    var IsApplyConditions: Boolean = false,
    var IsApplyRouting: Boolean = false,
    var IsForReminder: Boolean = false,
    @SerializedName("MobiSectionQuestion") var mobiSectionQuestion: ArrayList<MobiSectionQuestion> = arrayListOf(),
    @SerializedName("SectionQuestions") var sectionQuestions: ArrayList<SectionQuestion> = arrayListOf(),
    var SectionGroupQuestions: ArrayList<SectionGroupQuestion> = arrayListOf(),
    var lstOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    @SerializedName("IsQuestionPassed") var isQuestionPassed : String = "",
    @SerializedName("AllowEdit") var allowEdit : Boolean = false,
    var AllowEditRepetitive : Boolean = false,
    var isAnswerEdited : Boolean = false,
    @SerializedName("IsUsingasDR") var isUsingasDR : Boolean = false,
    @SerializedName("IsAssign") var isAssign : Int = 0,
    var selectedContactModel: SelectedContactModel? = null,
    var IsClickedReloadedButton: Boolean = false,

    @SerializedName("IsDeleted") var isDeleted: Boolean = false,

    var ThumbnailUrl: String = "", //For Thumbnail Image Url

    var IsUtilityAPICall: Boolean = false,
    var IsDisableForUtilityAPIData: Boolean = false
) {
    // Equality ignores every property except questionId. For example, two instances with
    // questionId 5 but different answer or position are equal, so List.contains, indexOf and
    // remove match either one. Two instances that still hold the default questionId 0 are equal to
    // each other.
    override fun equals(other: Any?): Boolean {
        // The `is` check covers a null argument and any object of another type, and both give
        // false. QuestionModel is a data class and therefore final, so no subclass instance can
        // reach the comparison.
        return if (other !is QuestionModel) false else questionId == other.questionId
    }

    // The overrides here replace what the data class would generate, so a new constructor property
    // is not picked up automatically; it has to be added by hand to the fold below and to
    // toString. The fold runs in full on every call. Its cost grows with the size of the nested
    // lists, because each list's hashCode walks all of its elements.
    override fun hashCode(): Int {
        // Seeded with Id. For example, Id = 2 and PelrelinId = 3 give 31 * 2 + 3 = 65, and
        // FormTypeId = 0 then gives 31 * 65 + 0 = 2015.
        var result = id
        // Each step multiplies the running value by 31 before adding the next field. The order of
        // these lines therefore changes the intermediate value, even for the same field values.
        result = 31 * result + PelrelinId
        result = 31 * result + FormTypeId
        result = 31 * result + questionId
        result = 31 * result + questionTypeId
        result = 31 * result + questionTitle.hashCode()
        // shortName is nullable, so a null value adds 0 rather than calling hashCode on null.
        result = 31 * result + (shortName?.hashCode() ?: 0)
        // Booleans are folded as 1 for true and 0 for false. For example, required = true turns a
        // running value r into 31 * r + 1.
        result = 31 * result + (if (required) 1 else 0)
        result = 31 * result + MaxLength
        result = 31 * result + hint.hashCode()
        result = 31 * result + (if (AllowMultipleSelection) 1 else 0)
        result = 31 * result + optionsDisplayType.hashCode()
        result = 31 * result + (if (isTitleBold) 1 else 0)
        result = 31 * result + (if (isTitleItalic) 1 else 0)
        result = 31 * result + (if (IsTitleUnderline) 1 else 0)
        result = 31 * result + titleTextColor.hashCode()
        // ArrayList.hashCode combines its elements' hashCode results in list order. This step
        // therefore depends on how QuestionOptionsModel defines its own hash and on the order of
        // the options.
        result = 31 * result + questionOptions.hashCode()
        result = 31 * result + DatabaseQuestionOptions.hashCode()
        result = 31 * result + position
        result = 31 * result + (if (IsGroupField) 1 else 0)
        result = 31 * result + detail.hashCode()
        result = 31 * result + contactQuestionId
        result = 31 * result + (if (isDisplayInDetail) 1 else 0)
        result = 31 * result + (if (IsNumeric) 1 else 0)
        result = 31 * result + (if (IsEmail) 1 else 0)
        result = 31 * result + fontSize
        result = 31 * result + Margin
        result = 31 * result + imagePath.hashCode()
        // url and URL are separate properties fed from the keys "Url" and "URL", and each
        // contributes its own string hash.
        result = 31 * result + url.hashCode()
        result = 31 * result + URL.hashCode()
        result = 31 * result + (if (IsHasOptions) 1 else 0)
        result = 31 * result + (if (isDisplayInList) 1 else 0)
        result = 31 * result + (if (IsDefault) 1 else 0)
        result = 31 * result + contactMasterId
        result = 31 * result + IsGroup
        result = 31 * result + isOffline
        result = 31 * result + subContactId
        result = 31 * result + captureDate.hashCode()
        result = 31 * result + (if (IsCommentCompulsory) 1 else 0)
        result = 31 * result + isOption
        result = 31 * result + captureId
        result = 31 * result + isAttachment
        result = 31 * result + fileName.hashCode()
        result = 31 * result + tempDisplayDetail.hashCode()
        result = 31 * result + MasterQuestionnaireId
        result = 31 * result + (if (blIsForDefaultContact) 1 else 0)
        result = 31 * result + RemovedOnlineId.hashCode()
        result = 31 * result + RemovedOfflineId.hashCode()
        result = 31 * result + (if (isRepetitive) 1 else 0)
        result = 31 * result + repeatGroupCount
        // With the default groupId of -1, the step adds -1. For example, a running value of 10
        // becomes 31 * 10 - 1 = 309.
        result = 31 * result + groupId
        result = 31 * result + groupName.hashCode()
        result = 31 * result + GroupBoxId
        result = 31 * result + (if (isDraftEdited) 1 else 0)
        result = 31 * result + (if (isDecimal) 1 else 0)
        result = 31 * result + (if (isSignature) 1 else 0)
        result = 31 * result + (if (isOnlyCamera) 1 else 0)
        // ThumbnilUrl and ThumbnailUrl, folded further down, are two distinct properties, and each
        // one feeds the hash independently.
        result = 31 * result + ThumbnilUrl.hashCode()
        // imageHeight and imageWidth are Strings, so the text "0" and the number 0 hash
        // differently. The string hash of "0" is 48.
        result = 31 * result + imageHeight.hashCode()
        result = 31 * result + imageWidth.hashCode()
        result = 31 * result + imageAlign.hashCode()
        result = 31 * result + (if (isDisable) 1 else 0)
        result = 31 * result + answer.hashCode()
        result = 31 * result + isFromIn
        result = 31 * result + (if (isDefaultDisplay) 1 else 0)
        // Condition, like the other list properties, adds a value that shifts whenever an element
        // is added, removed or reordered, or whenever an element's own hash changes.
        result = 31 * result + Condition.hashCode()
        result = 31 * result + controlStyleName.hashCode()
        result = 31 * result + OptionJsonUrl.hashCode()
        result = 31 * result + (if (isDefaultDisplayMain) 1 else 0)
        result = 31 * result + (if (isConditionTrue) 1 else 0)
        result = 31 * result + boxId
        result = 31 * result + ChildPosition
        result = 31 * result + ControlStyleId
        result = 31 * result + (if (DatabaseQuestionOptionsOffline) 1 else 0)
        result = 31 * result + groupQuestions.hashCode()
        result = 31 * result + (if (IsAnonymous) 1 else 0)
        // Calling hashCode on an Int returns the value itself, so this step is the same as adding
        // isRepetitiveGroupId directly, as the neighbouring Int lines do.
        result = 31 * result + isRepetitiveGroupId.hashCode()
        result = 31 * result + IsRepetitiveGroupName.hashCode()
        result = 31 * result + (if (IsRountingGroup) 1 else 0)
        result = 31 * result + (if (isQRType) 1 else 0)
        // questionHide is filled from the key "isQuestionHide", whose lower-case first letter
        // differs from most keys in this model.
        result = 31 * result + questionHide
        result = 31 * result + IsAddEditUpdateAction
        result = 31 * result + tenderQuestionType.hashCode()
        result = 31 * result + (if (IsSingleSelect) 1 else 0)
        result = 31 * result + (if (isAllowArithmeticOperation) 1 else 0)
        result = 31 * result + arithmeticFormula.hashCode()
        result = 31 * result + ArithMeticRepetativeQuestionList.hashCode()
        result = 31 * result + ActivityId
        result = 31 * result + piValue
        result = 31 * result + EstablishmentId
        result = 31 * result + reportId
        result = 31 * result + sectionNo
        result = 31 * result + sectionName.hashCode()
        result = 31 * result + (if (isSection) 1 else 0)
        result = 31 * result + (if (IsApplyConditions) 1 else 0)
        result = 31 * result + (if (IsApplyRouting) 1 else 0)
        result = 31 * result + (if (IsForReminder) 1 else 0)
        result = 31 * result + mobiSectionQuestion.hashCode()
        result = 31 * result + sectionQuestions.hashCode()
        result = 31 * result + SectionGroupQuestions.hashCode()
        result = 31 * result + lstOptions.hashCode()
        result = 31 * result + (if (isDefaultRepetitiveBoxDisplay) 1 else 0)
        result = 31 * result + isQuestionPassed.hashCode()
        result = 31 * result + (if (allowEdit) 1 else 0)
        result = 31 * result + (if (AllowEditRepetitive) 1 else 0)
        result = 31 * result + (if (isAnswerEdited) 1 else 0)
        result = 31 * result + (if (isUsingasDR) 1 else 0)
        result = 31 * result + isAssign
        // A null selectedContactModel adds 0. Otherwise the step relies on SelectedContactModel's
        // own hashCode.
        result = 31 * result + (selectedContactModel?.hashCode() ?: 0)
        result = 31 * result + (if (IsClickedReloadedButton) 1 else 0)
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + ThumbnailUrl.hashCode()
        result = 31 * result + (if (IsUtilityAPICall) 1 else 0)
        // This is the last property folded, and it matches the last constructor parameter, so the
        // fold follows declaration order from id through IsDisableForUtilityAPIData.
        result = 31 * result + (if (IsDisableForUtilityAPIData) 1 else 0)
        // Int arithmetic wraps silently on overflow, so with this many steps the result is often
        // negative. Because every property is a var, the value changes whenever any field or
        // contained list changes. So the mix is not returned: QuestionId, the one field equals
        // compares, is, and equal questions hash alike in sets and maps.
        return questionId
    }

    // The string is built fresh on every call and embeds each nested list through its elements'
    // toString, so it can grow large. The answer, file names and URLs appear in it as plain text
    // wherever the result is logged.
    override fun toString(): String {
        // Labels are written by hand. Annotated properties mostly show their JSON key, for example
        // Id and isQuestionHide, and the rest show the Kotlin name. A null shortName or
        // selectedContactModel prints as the text null.
        return "QuestionModel(Id=$id, PelrelinId=$PelrelinId, FormTypeId=$FormTypeId, QuestionId=$questionId, QuestionTypeId=$questionTypeId, QuestionTitle=$questionTitle, ShortName=$shortName, Required=$required, MaxLength=$MaxLength, Hint=$hint, AllowMultipleSelection=$AllowMultipleSelection, OptionsDisplayType=$optionsDisplayType, IsTitleBold=$isTitleBold, IsTitleItalic=$isTitleItalic, IsTitleUnderline=$IsTitleUnderline, TitleTextColor=$titleTextColor, QuestionOptions=$questionOptions, DatabaseQuestionOptions=$DatabaseQuestionOptions, Position=$position, IsGroupField=$IsGroupField, Detail=$detail, ContactQuestionId=$contactQuestionId, IsDisplayInDetail=$isDisplayInDetail, IsNumeric=$IsNumeric, IsEmail=$IsEmail, FontSize=$fontSize, Margin=$Margin, ImagePath=$imagePath, Url=$url, URL=$URL, IsHasOptions=$IsHasOptions, IsDisplayInList=$isDisplayInList, IsDefault=$IsDefault, ContactMasterId=$contactMasterId, IsGroup=$IsGroup, IsOffline=$isOffline, SubContactId=$subContactId, CaptureDate=$captureDate, IsCommentCompulsory=$IsCommentCompulsory, IsOption=$isOption, CaptureId=$captureId, IsAttachment=$isAttachment, FileName=$fileName, tempDisplayDetail=$tempDisplayDetail, MasterQuestionnaireId=$MasterQuestionnaireId, blIsForDefaultContact=$blIsForDefaultContact, RemovedOnlineId=$RemovedOnlineId, RemovedOfflineId=$RemovedOfflineId, IsRepetitive=$isRepetitive, repeatGroupCount=$repeatGroupCount, GroupId=$groupId, GroupName=$groupName, GroupBoxId=$GroupBoxId, IsDraftEdited=$isDraftEdited, IsDecimal=$isDecimal, IsSignature=$isSignature, isOnlyCamera=$isOnlyCamera, ThumbnilUrl=$ThumbnilUrl, ImageHeight=$imageHeight, ImageWidth=$imageWidth, ImageAlign=$imageAlign, IsDisable=$isDisable, Answer=$answer, isFromIn=$isFromIn, IsDefaultDisplay=$isDefaultDisplay, Condition=$Condition, ControlStyleName=$controlStyleName, OptionJsonUrl=$OptionJsonUrl, isDefaultDisplayMain=$isDefaultDisplayMain, isConditionTrue=$isConditionTrue, boxId=$boxId, ChildPosition=$ChildPosition, ControlStyleId=$ControlStyleId, DatabaseQuestionOptionsOffline=$DatabaseQuestionOptionsOffline, GroupQuestions=$groupQuestions, IsAnonymous=$IsAnonymous, IsRepetitiveGroupId=$isRepetitiveGroupId, IsRepetitiveGroupName=$IsRepetitiveGroupName, IsRountingGroup=$IsRountingGroup, isQRType=$isQRType, isQuestionHide=$questionHide, IsAddEditUpdateAction=$IsAddEditUpdateAction, TenderQuestionType=$tenderQuestionType, IsSingleSelect=$IsSingleSelect, IsAllowArithmeticOperation=$isAllowArithmeticOperation, ArithmeticFormula=$arithmeticFormula, ArithMeticRepetativeQuestionList=$ArithMeticRepetativeQuestionList, ActivityId=$ActivityId, piValue=$piValue, EstablishmentId=$EstablishmentId, ReportId=$reportId, SectionNo=$sectionNo, SectionName=$sectionName, IsSection=$isSection, IsApplyConditions=$IsApplyConditions, IsApplyRouting=$IsApplyRouting, IsForReminder=$IsForReminder, MobiSectionQuestion=$mobiSectionQuestion, SectionQuestions=$sectionQuestions, SectionGroupQuestions=$SectionGroupQuestions, lstOptions=${lstOptions}, isDefaultRepetitiveBoxDisplay=${isDefaultRepetitiveBoxDisplay}, IsQuestionPassed=${isQuestionPassed}, AllowEdit=${allowEdit}, AllowEditRepetitive=${AllowEditRepetitive}, isAnswerEdited=${isAnswerEdited}, IsUsingasDR=${isUsingasDR}, IsAssign=${isAssign}, selectedContactModel=${selectedContactModel}, IsClickedReloadedButton=${IsClickedReloadedButton}, IsDeleted=${isDeleted}, ThumbnailUrl=${ThumbnailUrl}, IsUtilityAPICall=${IsUtilityAPICall}, IsDisableForUtilityAPIData=${IsDisableForUtilityAPIData})"
    }


}
