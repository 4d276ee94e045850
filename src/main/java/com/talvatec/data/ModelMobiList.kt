package com.talvatec.data

import app.util2.AppUtils

/**
 * Every property has a default, so a no-argument constructor also exists.
 */
data class ModelMobiList(
    var IdA: Int = 0,
    var Id: Int = 0,
    var AppUserId: Int = 0,
    var ActivityId: Int = 0,
    var ChildId: Int = 0,
    var ContactMasterId: Int = 0,
    var EstablishmentId: Int = 0,
    var FeedbackSubmitted: Int = 0,
    var NegativeCount: Int = 0,
    var OutstandingCount: Int = 0,
    var PassiveCount: Int = 0,
    var PositiveCount: Int = 0,
    var RowNum: Int = 0,
    var PelreLinAnswerMasterId: Int = 0,
    var TotalPage: Int = 0,
    var TotalRecord: Int = 0,
    var UnreadAction: Int = 0,
    var UnresolvedCount: Int = 0,
    var PI: Double = 0.0,
    var AnswerStatus: String = "",
    var CaptureDate: String = "",
    var ContactDetails: String = "",
    var ContactGropName: String = "",
    var DisplayText: String = "",
    var EstablishmentName: String = "",
    var Latitude: String = "",
    var Longitude: String = "",
    var MobiLink: String = "",
    var FormType: String = "",
    var ReportId: String = "",
    var SmileType: String = "",
    var UserName: String = "",
    var CreatedOn: String = "",
    var UpdatedOn: String = "",
    var IsActioned: Boolean = false,
    var IsDisable: Boolean = false,
    var IsOut: Boolean = false,
    var IsOutStanding: Boolean = false,
    var IsRecursion: Boolean = false,
    var IsResend: Boolean = false,
    var IsTransferred: Boolean = false,
    var isChecked: Boolean = false,
)
{

    fun gettPi(): String {
        // A PI of exactly 0.0 or below shows as "N/A", not a percentage, so a real zero score
        // cannot be told apart from a missing one.
        return if (PI>0.0){
            // PI goes over as its Kotlin string form, for example 12.5 becomes "12.5".
            AppUtils.formatPercent2(PI.toString())
        }else{
            "N/A"
        }
    }
}
