package com.talvatec.data

/**
 * Mutable model for one form question: its definition, display attributes, group/section nesting
 * and captured answer state. Every constructor parameter has a default, so the JVM class also gets
 * a no-argument constructor. Most ids default to 0, but GroupId defaults to -1 and GroupBoxId and
 * boxId default to 1. ImageHeight and ImageWidth are strings defaulting to "0". copy() is still
 * generated, and its result shares the same list instances as the original.
 */
data class QuestionModel(

    var Id: Int = 0,
    var PelrelinId: Int = 0,
    var FormTypeId: Int = 0,
    var QuestionId: Int = 0,
    var QuestionTypeId: Int = 0,
    var QuestionTitle: String = "",
    var ShortName: String? = "",
    var Required: Boolean = false,
    var MaxLength: Int = 0,
    var Hint: String = "",
    var AllowMultipleSelection: Boolean = false,
    var OptionsDisplayType: String = "",
    var IsTitleBold: Boolean = false,
    var IsTitleItalic: Boolean = false,
    var IsTitleUnderline: Boolean = false,
    var TitleTextColor: String = "",
    var QuestionOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),

    var DatabaseQuestionOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),
    var Position: Int = 0,
    var IsGroupField: Boolean = false,
    //For Question Detail View...
    var Detail: String = "",
    var ContactQuestionId: Int = 0,
    var IsDisplayInDetail: Boolean = false,
    //For Question Attributes...
    var IsNumeric: Boolean = false,
    var IsEmail: Boolean = false,
    var FontSize: Int = 0,
    var Margin: Int = 0,
    var ImagePath: String = "",
    var Url: String = "",
    var URL: String = "",
    var IsHasOptions: Boolean = false,
    var IsDisplayInList: Boolean = false,
    var IsDefault: Boolean = false,
    var ContactMasterId: Int = 0,
    var IsGroup: Int = 0,
    var IsOffline: Int = 0,
    var SubContactId: Int = 0,
    var CaptureDate: String = "",
    var IsCommentCompulsory: Boolean = false,
    //For Attachments
    var IsOption: Int = 0,
    var CaptureId: Int = 0,
    var IsAttachment: Int = 0,
    var FileName: String = "",
    var tempDisplayDetail: String = "",
    //to manage QuestionnaireId of form question
    var MasterQuestionnaireId: Int = 0,
    //To check whether add form for Default contact or else.
    var blIsForDefaultContact: Boolean = false,
    var RemovedOnlineId: String = "",
    var RemovedOfflineId: String = "",
    var IsRepetitive: Boolean = false,
    var repeatGroupCount: Int = 0, //GroupCount
    var GroupId: Int = -1,//GroupId
    var GroupName: String = "",
    var GroupBoxId: Int = 1,
    var IsDraftEdited: Boolean = false,

    var IsDecimal: Boolean = false,//For Decimal

    var IsSignature: Boolean = false,//For Signature
    var isOnlyCamera: Boolean = false,//For Only Camera's Image
    var ThumbnilUrl: String = "",//For Thumbnail
    var ImageHeight: String = "0",//For Image Height
    var ImageWidth: String = "0",//For Image Width
    var ImageAlign: String = "",//For Image Alignment
    var IsDisable: Boolean = false,
    var Answer: String = "",
    var isFromIn: Int = 0,
    var IsDefaultDisplay: Boolean = false,
    var Condition: ArrayList<ConditionModel> = arrayListOf(),
    var ControlStyleName: String = "",
    var OptionJsonUrl: String = "",
    var isDefaultDisplayMain: Boolean = false,
    var isConditionTrue: Boolean = false,
    var boxId: Int = 1,
    var ChildPosition: Int = 0,
    var ControlStyleId: Int = 0,
    var DatabaseQuestionOptionsOffline: Boolean = false,

    //maitain for group
    var GroupQuestions: ArrayList<GroupQuestionModel> = arrayListOf(),
    var IsAnonymous: Boolean = false,
    var IsRepetitiveGroupId: Int = 0,
    var IsRepetitiveGroupName: String = "",
    var IsRountingGroup: Boolean = false,
    var isQRType: Boolean = false,
    var isQuestionHide: Int = 0,
    var IsAddEditUpdateAction: Int = 0,
    //maitain for group ended
    var TenderQuestionType: String = "",
    var IsSingleSelect: Boolean = false,
    var IsAllowArithmeticOperation: Boolean = false,
    //maintain for formula
    var ArithmeticFormula: String = "",
    var ArithMeticRepetativeQuestionList: ArrayList<ArithMeticRepetativeQuestion> = arrayListOf(),
    //End maintain for formula
    var ActivityId: Int = 0,
    var piValue: Int = 0,
    var EstablishmentId: Int = 0,
    var ReportId: Int = 0,
    var SectionNo: Int = 0,
    var SectionName: String = "",
    var IsSection: Boolean= false,
    var IsApplyConditions: Boolean = false,
    var IsApplyRouting: Boolean = false,
    var IsForReminder: Boolean = false,
    var MobiSectionQuestion: ArrayList<MobiSectionQuestion> = arrayListOf(),
    var SectionQuestions: ArrayList<SectionQuestion> = arrayListOf(),
    var SectionGroupQuestions: ArrayList<SectionGroupQuestion> = arrayListOf(),
    var lstOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    var IsQuestionPassed : String = "",
    var AllowEdit : Boolean = false,
    var AllowEditRepetitive : Boolean = false,
    var isAnswerEdited : Boolean = false,
    var IsUsingasDR : Boolean = false,
    var IsAssign : Int = 0,
    var selectedContactModel: SelectedContactModel? = null,
    var IsClickedReloadedButton: Boolean = false,

    var IsDeleted: Boolean = false,

    var ThumbnailUrl: String = "", //For Thumbnail Image Url

    var IsUtilityAPICall: Boolean = false,
    var IsDisableForUtilityAPIData: Boolean = false
) {
    // Because equals, hashCode and toString are declared here, the data class does not generate
    // them. All three are kept by hand, while copy() and the componentN functions are still
    // generated.
    override fun equals(other: Any?): Boolean {
        // Only QuestionId takes part. Two instances for the same question are equal even when
        // their answers, positions, group boxes or options differ, so contains, indexOf and remove
        // on lists of questions match on that id alone.
        return if (other !is QuestionModel) false else QuestionId == other.QuestionId
    }

    // Mixes every constructor property in declaration order, each step being result = 31 * result
    // + fieldHash. A property added to the constructor is left out here until a matching line is
    // written.
    override fun hashCode(): Int {
        // Seeded with Id. For example, Id = 2 and PelrelinId = 3 give 31 * 2 + 3 = 65, and
        // FormTypeId = 0 then gives 31 * 65 + 0 = 2015.
        var result = Id
        result = 31 * result + PelrelinId
        result = 31 * result + FormTypeId
        result = 31 * result + QuestionId
        result = 31 * result + QuestionTypeId
        result = 31 * result + QuestionTitle.hashCode()
        // ShortName is the only nullable string, and a null value contributes 0.
        result = 31 * result + (ShortName?.hashCode() ?: 0)
        // Booleans contribute 1 for true and 0 for false.
        result = 31 * result + (if (Required) 1 else 0)
        result = 31 * result + MaxLength
        result = 31 * result + Hint.hashCode()
        result = 31 * result + (if (AllowMultipleSelection) 1 else 0)
        result = 31 * result + OptionsDisplayType.hashCode()
        result = 31 * result + (if (IsTitleBold) 1 else 0)
        result = 31 * result + (if (IsTitleItalic) 1 else 0)
        result = 31 * result + (if (IsTitleUnderline) 1 else 0)
        result = 31 * result + TitleTextColor.hashCode()
        // A list's hash is built from its elements, so adding, removing or editing an option
        // changes this result.
        result = 31 * result + QuestionOptions.hashCode()
        result = 31 * result + DatabaseQuestionOptions.hashCode()
        result = 31 * result + Position
        result = 31 * result + (if (IsGroupField) 1 else 0)
        result = 31 * result + Detail.hashCode()
        result = 31 * result + ContactQuestionId
        result = 31 * result + (if (IsDisplayInDetail) 1 else 0)
        result = 31 * result + (if (IsNumeric) 1 else 0)
        result = 31 * result + (if (IsEmail) 1 else 0)
        result = 31 * result + FontSize
        result = 31 * result + Margin
        result = 31 * result + ImagePath.hashCode()
        result = 31 * result + Url.hashCode()
        result = 31 * result + URL.hashCode()
        result = 31 * result + (if (IsHasOptions) 1 else 0)
        result = 31 * result + (if (IsDisplayInList) 1 else 0)
        result = 31 * result + (if (IsDefault) 1 else 0)
        result = 31 * result + ContactMasterId
        result = 31 * result + IsGroup
        result = 31 * result + IsOffline
        result = 31 * result + SubContactId
        result = 31 * result + CaptureDate.hashCode()
        result = 31 * result + (if (IsCommentCompulsory) 1 else 0)
        result = 31 * result + IsOption
        result = 31 * result + CaptureId
        result = 31 * result + IsAttachment
        result = 31 * result + FileName.hashCode()
        result = 31 * result + tempDisplayDetail.hashCode()
        result = 31 * result + MasterQuestionnaireId
        result = 31 * result + (if (blIsForDefaultContact) 1 else 0)
        result = 31 * result + RemovedOnlineId.hashCode()
        result = 31 * result + RemovedOfflineId.hashCode()
        result = 31 * result + (if (IsRepetitive) 1 else 0)
        result = 31 * result + repeatGroupCount
        // GroupId defaults to -1, so an ungrouped question adds -1 at this step rather than 0.
        result = 31 * result + GroupId
        result = 31 * result + GroupName.hashCode()
        result = 31 * result + GroupBoxId
        result = 31 * result + (if (IsDraftEdited) 1 else 0)
        result = 31 * result + (if (IsDecimal) 1 else 0)
        result = 31 * result + (if (IsSignature) 1 else 0)
        result = 31 * result + (if (isOnlyCamera) 1 else 0)
        result = 31 * result + ThumbnilUrl.hashCode()
        // ImageHeight and ImageWidth are hashed as text, so "0" and "00" give different results.
        result = 31 * result + ImageHeight.hashCode()
        result = 31 * result + ImageWidth.hashCode()
        result = 31 * result + ImageAlign.hashCode()
        result = 31 * result + (if (IsDisable) 1 else 0)
        result = 31 * result + Answer.hashCode()
        result = 31 * result + isFromIn
        result = 31 * result + (if (IsDefaultDisplay) 1 else 0)
        result = 31 * result + Condition.hashCode()
        result = 31 * result + ControlStyleName.hashCode()
        result = 31 * result + OptionJsonUrl.hashCode()
        result = 31 * result + (if (isDefaultDisplayMain) 1 else 0)
        result = 31 * result + (if (isConditionTrue) 1 else 0)
        result = 31 * result + boxId
        result = 31 * result + ChildPosition
        result = 31 * result + ControlStyleId
        result = 31 * result + (if (DatabaseQuestionOptionsOffline) 1 else 0)
        result = 31 * result + GroupQuestions.hashCode()
        result = 31 * result + (if (IsAnonymous) 1 else 0)
        // For an Int, hashCode() returns the value itself, so this step is the same as adding
        // IsRepetitiveGroupId directly.
        result = 31 * result + IsRepetitiveGroupId.hashCode()
        result = 31 * result + IsRepetitiveGroupName.hashCode()
        result = 31 * result + (if (IsRountingGroup) 1 else 0)
        result = 31 * result + (if (isQRType) 1 else 0)
        result = 31 * result + isQuestionHide
        result = 31 * result + IsAddEditUpdateAction
        result = 31 * result + TenderQuestionType.hashCode()
        result = 31 * result + (if (IsSingleSelect) 1 else 0)
        result = 31 * result + (if (IsAllowArithmeticOperation) 1 else 0)
        result = 31 * result + ArithmeticFormula.hashCode()
        result = 31 * result + ArithMeticRepetativeQuestionList.hashCode()
        result = 31 * result + ActivityId
        result = 31 * result + piValue
        result = 31 * result + EstablishmentId
        result = 31 * result + ReportId
        result = 31 * result + SectionNo
        result = 31 * result + SectionName.hashCode()
        result = 31 * result + (if (IsSection) 1 else 0)
        result = 31 * result + (if (IsApplyConditions) 1 else 0)
        result = 31 * result + (if (IsApplyRouting) 1 else 0)
        result = 31 * result + (if (IsForReminder) 1 else 0)
        result = 31 * result + MobiSectionQuestion.hashCode()
        result = 31 * result + SectionQuestions.hashCode()
        result = 31 * result + SectionGroupQuestions.hashCode()
        result = 31 * result + lstOptions.hashCode()
        result = 31 * result + (if (isDefaultRepetitiveBoxDisplay) 1 else 0)
        result = 31 * result + IsQuestionPassed.hashCode()
        result = 31 * result + (if (AllowEdit) 1 else 0)
        result = 31 * result + (if (AllowEditRepetitive) 1 else 0)
        result = 31 * result + (if (isAnswerEdited) 1 else 0)
        result = 31 * result + (if (IsUsingasDR) 1 else 0)
        result = 31 * result + IsAssign
        // A null selectedContactModel contributes 0.
        result = 31 * result + (selectedContactModel?.hashCode() ?: 0)
        result = 31 * result + (if (IsClickedReloadedButton) 1 else 0)
        result = 31 * result + (if (IsDeleted) 1 else 0)
        result = 31 * result + ThumbnailUrl.hashCode()
        result = 31 * result + (if (IsUtilityAPICall) 1 else 0)
        result = 31 * result + (if (IsDisableForUtilityAPIData) 1 else 0)
        // Int arithmetic wraps silently on overflow, so with this many steps the result is often
        // negative. Because every property is a var, the value changes whenever any field or
        // contained list changes.
        return result
    }

    // Lists every property by name in declaration order. A new property must be added to this
    // string by hand.
    override fun toString(): String {
        // Each list property is printed through its own toString, which prints every element. A
        // question with many options, conditions or section and group questions therefore produces
        // very long text.
        return "QuestionModel(Id=$Id, PelrelinId=$PelrelinId, FormTypeId=$FormTypeId, QuestionId=$QuestionId, QuestionTypeId=$QuestionTypeId, QuestionTitle=$QuestionTitle, ShortName=$ShortName, Required=$Required, MaxLength=$MaxLength, Hint=$Hint, AllowMultipleSelection=$AllowMultipleSelection, OptionsDisplayType=$OptionsDisplayType, IsTitleBold=$IsTitleBold, IsTitleItalic=$IsTitleItalic, IsTitleUnderline=$IsTitleUnderline, TitleTextColor=$TitleTextColor, QuestionOptions=$QuestionOptions, DatabaseQuestionOptions=$DatabaseQuestionOptions, Position=$Position, IsGroupField=$IsGroupField, Detail=$Detail, ContactQuestionId=$ContactQuestionId, IsDisplayInDetail=$IsDisplayInDetail, IsNumeric=$IsNumeric, IsEmail=$IsEmail, FontSize=$FontSize, Margin=$Margin, ImagePath=$ImagePath, Url=$Url, URL=$URL, IsHasOptions=$IsHasOptions, IsDisplayInList=$IsDisplayInList, IsDefault=$IsDefault, ContactMasterId=$ContactMasterId, IsGroup=$IsGroup, IsOffline=$IsOffline, SubContactId=$SubContactId, CaptureDate=$CaptureDate, IsCommentCompulsory=$IsCommentCompulsory, IsOption=$IsOption, CaptureId=$CaptureId, IsAttachment=$IsAttachment, FileName=$FileName, tempDisplayDetail=$tempDisplayDetail, MasterQuestionnaireId=$MasterQuestionnaireId, blIsForDefaultContact=$blIsForDefaultContact, RemovedOnlineId=$RemovedOnlineId, RemovedOfflineId=$RemovedOfflineId, IsRepetitive=$IsRepetitive, repeatGroupCount=$repeatGroupCount, GroupId=$GroupId, GroupName=$GroupName, GroupBoxId=$GroupBoxId, IsDraftEdited=$IsDraftEdited, IsDecimal=$IsDecimal, IsSignature=$IsSignature, isOnlyCamera=$isOnlyCamera, ThumbnilUrl=$ThumbnilUrl, ImageHeight=$ImageHeight, ImageWidth=$ImageWidth, ImageAlign=$ImageAlign, IsDisable=$IsDisable, Answer=$Answer, isFromIn=$isFromIn, IsDefaultDisplay=$IsDefaultDisplay, Condition=$Condition, ControlStyleName=$ControlStyleName, OptionJsonUrl=$OptionJsonUrl, isDefaultDisplayMain=$isDefaultDisplayMain, isConditionTrue=$isConditionTrue, boxId=$boxId, ChildPosition=$ChildPosition, ControlStyleId=$ControlStyleId, DatabaseQuestionOptionsOffline=$DatabaseQuestionOptionsOffline, GroupQuestions=$GroupQuestions, IsAnonymous=$IsAnonymous, IsRepetitiveGroupId=$IsRepetitiveGroupId, IsRepetitiveGroupName=$IsRepetitiveGroupName, IsRountingGroup=$IsRountingGroup, isQRType=$isQRType, isQuestionHide=$isQuestionHide, IsAddEditUpdateAction=$IsAddEditUpdateAction, TenderQuestionType=$TenderQuestionType, IsSingleSelect=$IsSingleSelect, IsAllowArithmeticOperation=$IsAllowArithmeticOperation, ArithmeticFormula=$ArithmeticFormula, ArithMeticRepetativeQuestionList=$ArithMeticRepetativeQuestionList, ActivityId=$ActivityId, piValue=$piValue, EstablishmentId=$EstablishmentId, ReportId=$ReportId, SectionNo=$SectionNo, SectionName=$SectionName, IsSection=$IsSection, IsApplyConditions=$IsApplyConditions, IsApplyRouting=$IsApplyRouting, IsForReminder=$IsForReminder, MobiSectionQuestion=$MobiSectionQuestion, SectionQuestions=$SectionQuestions, SectionGroupQuestions=$SectionGroupQuestions, lstOptions=${lstOptions}, isDefaultRepetitiveBoxDisplay=${isDefaultRepetitiveBoxDisplay}, IsQuestionPassed=${IsQuestionPassed}, AllowEdit=${AllowEdit}, AllowEditRepetitive=${AllowEditRepetitive}, isAnswerEdited=${isAnswerEdited}, IsUsingasDR=${IsUsingasDR}, IsAssign=${IsAssign}, selectedContactModel=${selectedContactModel}, IsClickedReloadedButton=${IsClickedReloadedButton}, IsDeleted=${IsDeleted}, ThumbnailUrl=${ThumbnailUrl}, IsUtilityAPICall=${IsUtilityAPICall}, IsDisableForUtilityAPIData=${IsDisableForUtilityAPIData})"
    }


}
