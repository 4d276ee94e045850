/*
 * Holds one list entry that Gson fills from JSON, matching each field to the key in its
 * SerializedName annotation or, where there is none, to the Kotlin property name itself. The class
 * adds one read helper, gettPi, which turns the PI value into display text.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util2.AppUtils

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and missing
 * keys keep 0, an empty string or false. isChecked has no annotation, so Gson matches it to the
 * key "isChecked".
 */
data class ModelMobiList(
    var IdA: Int = 0,
    var Id: Int = 0,
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("ChildId") var childId: Int = 0,
    @SerializedName("ContactMasterId") var contactMasterId: Int = 0,
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("FeedbackSubmitted") var feedbackSubmitted: Int = 0,
    @SerializedName("NegativeCount") var negativeCount: Int = 0,
    @SerializedName("OutstandingCount") var outstandingCount: Int = 0,
    @SerializedName("PassiveCount") var passiveCount: Int = 0,
    @SerializedName("PositiveCount") var positiveCount: Int = 0,
    @SerializedName("RowNum") var rowNum: Int = 0,
    @SerializedName("PelreLinAnswerMasterId") var pelreLinAnswerMasterId: Int = 0,
    @SerializedName("TotalPage") var totalPage: Int = 0,
    @SerializedName("TotalRecord") var totalRecord: Int = 0,
    @SerializedName("UnreadAction") var unreadAction: Int = 0,
    @SerializedName("UnresolvedCount") var unresolvedCount: Int = 0,
    var PI: Double = 0.0,
    @SerializedName("AnswerStatus") var answerStatus: String = "",
    @SerializedName("CaptureDate") var captureDate: String = "",
    @SerializedName("ContactDetails") var contactDetails: String = "",
    @SerializedName("ContactGropName") var contactGropName: String = "",
    @SerializedName("DisplayText") var displayText: String = "",
    @SerializedName("EstablishmentName") var establishmentName: String = "",
    @SerializedName("Latitude") var latitude: String = "",
    @SerializedName("Longitude") var longitude: String = "",
    @SerializedName("MobiLink") var mobiLink: String = "",
    @SerializedName("FormType") var formType: String = "",
    @SerializedName("ReportId") var reportId: String = "",
    @SerializedName("SmileType") var smileType: String = "",
    @SerializedName("UserName") var userName: String = "",
    @SerializedName("CreatedOn") var createdOn: String = "",
    @SerializedName("UpdatedOn") var updatedOn: String = "",
    @SerializedName("IsActioned") var isActioned: Boolean = false,
    @SerializedName("IsDisable") var isDisable: Boolean = false,
    var IsOut: Boolean = false,
    var IsOutStanding: Boolean = false,
    var IsRecursion: Boolean = false,
    var IsResend: Boolean = false,
    @SerializedName("IsTransferred") var isTransferred: Boolean = false,
    var isChecked: Boolean = false,
)
{

    // Builds its result from PI alone, so changing PI changes the text returned by the next call.
    fun gettPi(): String {
        // Only a strictly positive PI is formatted. Zero, negative values and NaN fail this test
        // and return "N/A", so a PI of 0.0 gives "N/A".
        return if (PI>0.0){
            // PI is passed as its Double.toString text, so 12.5 arrives as "12.5", but 1.0E7
            // arrives in exponent form as "1.0E7".
            AppUtils.formatPercent2(PI.toString())
        }else{
            "N/A"
        }
    }
}
