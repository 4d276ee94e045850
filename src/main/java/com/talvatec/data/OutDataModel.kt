package com.talvatec.data

import app.util2.AppUtils

/**
 * equals, hashCode and copy cover every constructor property, including the mutable lists. copy()
 * is shallow, so a copy shares FormDetails, IN and the other lists with its source. Because all
 * the fields are var, changing one after the model is stored in a hash-based set or map key
 * changes its hashCode.
 */
data class OutDataModel(
    var Id: Int =0,
    var ID: String = "",
    var ReportId: Int = 0,
    var EstablishmentId: Int = 0,
    var ChildId: String="",
    var Latitude: String = "0.00",
    var Longitude: String = "0.00",
    var EI:Float=0f,
    var SmileType: String = "",
    var UserName: String = "",
    var IsPositive: String = "",
    var CaptureDate: String = "",
    var CapturedBy: String = "",
    var ActivityName: String = "",
    var ClientName: String = "",
    var FormDetails: ArrayList<QuestionModel> = arrayListOf(),
    val FormDetailsv1: ArrayList<QuestionModel> = arrayListOf(),
    val FormDetailsv2: ArrayList<QuestionModel> = arrayListOf(),
    var EstablishmentName: String = "",
    var AppUserId: Int = 0,
    var AnswerStatus: String = "",
    var ContactMasterId: Int = 0,
    var DisplayText: String = "",
    var LastChat: String = "",
    var LastChatBy: String = "",
    var FormType: String = "",
    var IsTransfered: Boolean = false,
    var IsDisable: Boolean = false,
    var IsTransferred: Boolean = false,
    var PelreLinAnswerMasterId: Int = 0,
    var TransferFrom: String = "",
    var TransferTo: String = "",
    var IsOut: Boolean = false,
    var IsOutStanding: Boolean = false,
    var Total: Int = 0,
    var RowNum: Int =0,
    var Url: String = "",
    var IsActioned: Boolean = false,
    var PI: Float = 0f,
    var ContactGropName: String = "",
    var ContactDetails: String = "",
    var CaptureID: Int=0,
    var ISOfflineContact:Int=0,
    var IsDisplayInList: Int = 0,
    var IsDisplayInDetail: Int = 0,
    var IsRecursion: Boolean = false,
    var IsResend: Boolean = false,
    var ActivityId: Int=0,
    var UnreadAction: Int = 0,
    var FeedbackSubmitted:Int=0,
    var UserId:Int=0,
    var isDraft: Int = 0,
    var isGroup: Int = 0,
    var lgReportId: Long = 0,
    var tempDisplayDate:String="",
    var UpdatedOn: String="",
    var MobiLink: String = "",
    var IsDisabled: Boolean = false,
    var isRemovedFromStatistics : Boolean = false,
    var RepetitiveDetails :java.util.ArrayList<RepetitiveDetailModel> = arrayListOf(),
    var IN:java.util.ArrayList<OutDataModel>? = arrayListOf(),
    var INForm:java.util.ArrayList<OutDataModel>? = arrayListOf(),
    var strMobCaptureDate:String="",
    var PelreLinId:Int=0,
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
    var StatusName:String="",
    var StatusImage:String="",
    var StatusTime:String="",
    var StatusCounter:String="",
    var StatusId:Int = 0,
    var TimeOffSet:Int = 0,
    var EstablishmentStatus:java.util.ArrayList<StatusListModel> = arrayListOf(),
    var mobiAnswerMasterId:String="",
    var mobiAnswerChildId:String?="",
    var EstablishmentInId:Int = 0,
    var ContactData:String?="",
    var IsReleased:Boolean = false,
    var IsGrayOut:Boolean = false,
    var IsMobiExpired:Boolean = false,
    var ReleaseDateValidationMessage:String="",
    var MobiExpiredValidationMessage:String="",
    var CaptureReminderAlert:String="",
    var FeedBackReminderAlert:String="",
    var StatusInitalTime:String="0",
    var DraftMode:Int = 0,
    var IsGroup:Int = 0,
    var IsFormIn:Int = 0,
    var ContactGroupId:String?="",
    var IsSubmittedForGroup:Boolean = false,
    var isCopy:Boolean=false,
    var isEdit:Boolean=false,
    var TotalFailed:Int=0,
    var SectionList:ArrayList<Section> = arrayListOf(),
    var AllowCaptureEdit:Boolean=false,
    var AllowViewCaptureEditHistory:Boolean=false,

    ) {

    // Function-style accessor that returns IsFlag unchanged.
    fun flag(): Boolean {
        return IsFlag
    }

    // Reads EI, not the PI field, and changes nothing. Any EI of zero or above goes to
    // formatPercent2 as its Float string, so 12.5f is passed as "12.5". A negative EI returns
    // "N/A" instead of a percentage.
    fun setPI(): String {
        return if (EI >= 0)
            AppUtils.formatPercent2(EI.toString())
        else
            "N/A"
    }

    // Prefixes the numeric report id with '#', so ReportId 42 gives "#42". The default of 0 gives
    // "#0", never an empty string.
    fun reportID():String{
        return "#$ReportId"
    }
}
