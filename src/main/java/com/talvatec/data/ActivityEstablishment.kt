/*
 * Mutable record linking an activity to an establishment, with its flags and settings. Its Gson
 * annotations map each JSON key through SerializedName where one is given. Every parameter has a
 * default, so a missing key keeps that default.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * The unannotated properties, such as IsAllowToSendEmail, IsGroup, IsUsingDR, isChecked and
 * contactDetail, match JSON keys by their exact Kotlin names. Because all the properties are var,
 * they can be changed after parsing.
 */
data class ActivityEstablishment(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("ActivityZalviTro") var activityZalviTro: String? = "",
    @SerializedName("DefaultContactId") var defaultContactId: Int = 0,
    @SerializedName("DynamicSaveButtonText") var dynamicSaveButtonText: String? = "",
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("EstablishmentName") var establishmentName: String? = "",
    @SerializedName("EstablishmentType") var establishmentType: String? = "",
    @SerializedName("FeedbackOnce") var feedbackOnce: Boolean = false,
    var IsAllowToSendEmail: Boolean = false,
    var IsAllowToSendSMS: Boolean = false,
    var IsGroup: Boolean = false,
    @SerializedName("StatusIconEstablishment") var statusIconEstablishment: Boolean = false,
    var isChecked:Boolean = false,
    var contactDetail:String = "",
    @SerializedName("TimeOffSet") var timeOffSet: Int = 0,
    var IsInitiatorAsRespondent: Boolean = false,
    var IsUsingDR: Boolean = false
)
