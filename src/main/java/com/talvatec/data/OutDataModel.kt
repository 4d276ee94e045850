/*
 * Holds one captured record as Gson reads it from JSON, where each @SerializedName maps a
 * capitalised key onto a camel-case property and unannotated properties use their own names as
 * keys. Since every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys absent from the JSON keep the defaults shown. Records nest: IN and INForm
 * hold further OutDataModel instances, beside lists of QuestionModel, RepetitiveDetailModel,
 * StatusListModel and Section. The three methods at the end only read fields and derive display
 * strings from them.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util2.AppUtils

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, including
 * the nested lists. copy is shallow, so a copied record shares the same ArrayList instances as the
 * source, and editing a list through one record changes it for both. IN, INForm,
 * mobiAnswerChildId, contactData and ContactGroupId are the only nullable properties; every other
 * property is non-null with a default.
 */
data class OutDataModel(
    @SerializedName("Id") var id: Int =0,
    var ID: String = "",
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("ChildId") var childId: String="",
    @SerializedName("Latitude") var latitude: String = "0.00",
    @SerializedName("Longitude") var longitude: String = "0.00",
    var EI:Float=0f,
    @SerializedName("SmileType") var smileType: String = "",
    @SerializedName("UserName") var userName: String = "",
    var IsPositive: String = "",
    @SerializedName("CaptureDate") var captureDate: String = "",
    var CapturedBy: String = "",
    var ActivityName: String = "",
    var ClientName: String = "",
    @SerializedName("FormDetails") var formDetails: ArrayList<QuestionModel> = arrayListOf(),
    @SerializedName("FormDetailsv1") val formDetailsv1: ArrayList<QuestionModel> = arrayListOf(),
    @SerializedName("FormDetailsv2") val formDetailsv2: ArrayList<QuestionModel> = arrayListOf(),
    @SerializedName("EstablishmentName") var establishmentName: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("AnswerStatus") var answerStatus: String = "",
    @SerializedName("ContactMasterId") var contactMasterId: Int = 0,
    @SerializedName("DisplayText") var displayText: String = "",
    @SerializedName("LastChat") var lastChat: String = "",
    @SerializedName("LastChatBy") var lastChatBy: String = "",
    @SerializedName("FormType") var formType: String = "",
    @SerializedName("IsTransfered") var isTransfered: Boolean = false,
    @SerializedName("IsDisable") var isDisable: Boolean = false,
    @SerializedName("IsTransferred") var isTransferred: Boolean = false,
    @SerializedName("PelreLinAnswerMasterId") var pelreLinAnswerMasterId: Int = 0,
    @SerializedName("TransferFrom") var transferFrom: String = "",
    @SerializedName("TransferTo") var transferTo: String = "",
    @SerializedName("IsOut") var isOut: Boolean = false,
    @SerializedName("IsOutStanding") var isOutStanding: Boolean = false,
    var Total: Int = 0,
    @SerializedName("RowNum") var rowNum: Int =0,
    var Url: String = "",
    @SerializedName("IsActioned") var isActioned: Boolean = false,
    var PI: Float = 0f,
    @SerializedName("ContactGropName") var contactGropName: String = "",
    @SerializedName("ContactDetails") var contactDetails: String = "",
    @SerializedName("CaptureID") var captureID: Int=0,
    var ISOfflineContact:Int=0,
    @SerializedName("IsDisplayInList") var isDisplayInList: Int = 0,
    @SerializedName("IsDisplayInDetail") var isDisplayInDetail: Int = 0,
    @SerializedName("IsRecursion") var isRecursion: Boolean = false,
    @SerializedName("IsResend") var isResend: Boolean = false,
    @SerializedName("ActivityId") var activityId: Int=0,
    @SerializedName("UnreadAction") var unreadAction: Int = 0,
    @SerializedName("FeedbackSubmitted") var feedbackSubmitted:Int=0,
    var UserId:Int=0,
    var isDraft: Int = 0,
    var isGroup: Int = 0,
    var lgReportId: Long = 0,
    var tempDisplayDate:String="",
    @SerializedName("UpdatedOn") var updatedOn: String="",
    @SerializedName("MobiLink") var mobiLink: String = "",
    var IsDisabled: Boolean = false,
    var isRemovedFromStatistics : Boolean = false,
    @SerializedName("RepetitiveDetails") var repetitiveDetails :java.util.ArrayList<RepetitiveDetailModel> = arrayListOf(),
    var IN:java.util.ArrayList<OutDataModel>? = arrayListOf(),
    var INForm:java.util.ArrayList<OutDataModel>? = arrayListOf(),
    var strMobCaptureDate:String="",
    @SerializedName("PelreLinId") var pelreLinId:Int=0,
    var IsFlag : Boolean = false,
    var IsSignature : Boolean = false,
    var isRowExpanded : Boolean = false,
    var isLastInTypeRow : Boolean = false,
    var hasMobilink : Boolean = false,
    var isInTypeFormOutside : Boolean = false,
    var isFirstInTypeRow: Boolean = false,
    var isInWithinOut: Boolean = false,
    var isInSync : Boolean = false,
    var isPIStatus : Boolean = false,
    @SerializedName("StatusName") var statusName:String="",
    @SerializedName("StatusImage") var statusImage:String="",
    @SerializedName("StatusTime") var statusTime:String="",
    @SerializedName("StatusCounter") var statusCounter:String="",
    @SerializedName("StatusId") var statusId:Int = 0,
    @SerializedName("TimeOffSet") var timeOffSet:Int = 0,
    @SerializedName("EstablishmentStatus") var establishmentStatus:java.util.ArrayList<StatusListModel> = arrayListOf(),
    var mobiAnswerMasterId:String="",
    var mobiAnswerChildId:String?="",
    @SerializedName("EstablishmentInId") var establishmentInId:Int = 0,
    @SerializedName("ContactData") var contactData:String?="",
    @SerializedName("IsReleased") var isReleased:Boolean = false,
    var IsGrayOut:Boolean = false,
    @SerializedName("IsMobiExpired") var isMobiExpired:Boolean = false,
    @SerializedName("ReleaseDateValidationMessage") var releaseDateValidationMessage:String="",
    @SerializedName("MobiExpiredValidationMessage") var mobiExpiredValidationMessage:String="",
    var CaptureReminderAlert:String="",
    var FeedBackReminderAlert:String="",
    @SerializedName("StatusInitalTime") var statusInitalTime:String="0",
    @SerializedName("DraftMode") var draftMode:Int = 0,
    var IsGroup:Int = 0,
    @SerializedName("IsFormIn") var isFormIn:Int = 0,
    var ContactGroupId:String?="",
    var IsSubmittedForGroup:Boolean = false,
    var isCopy:Boolean=false,
    var isEdit:Boolean=false,
    @SerializedName("TotalFailed") var totalFailed:Int=0,
    @SerializedName("SectionList") var sectionList:ArrayList<Section> = arrayListOf(),
    var AllowCaptureEdit:Boolean=false,
    var AllowViewCaptureEditHistory:Boolean=false,

    ) {

    // Returns IsFlag unchanged. The property's own generated getter is getIsFlag, so this method
    // adds a second way to read the same value.
    fun flag(): Boolean {
        return IsFlag
    }

    // Produces a text value from EI, not from the PI field, despite the name. The method takes no
    // arguments, so its JVM signature does not clash with the setPI(Float) setter generated for
    // PI.
    fun setPI(): String {
        // NaN fails this comparison, so a NaN EI yields "N/A" just as a negative value does. Zero
        // passes: the default EI of 0f is sent on as "0.0".
        return if (EI >= 0)
            // The Float goes to AppUtils.formatPercent2 as text through Float.toString, so 45.5f
            // is passed as "45.5". Any formatting or rounding is left to that helper.
            AppUtils.formatPercent2(EI.toString())
        else
            "N/A"
    }

    // Builds a label from the numeric reportId and ignores the string ID field.
    fun reportID():String{
        // The value is prefixed with '#' and not padded, so reportId 1532 gives "#1532" and the
        // default 0 gives "#0".
        return "#$reportId"
    }
}
