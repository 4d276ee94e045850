/*
 * Carries one message's report, notification, activity and display text, read by Gson from
 * capitalized JSON keys.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * badge and blIsOut lack SerializedName, so Gson matches them under their own property names.
 */
data class ModelFCMMessage(
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("NotificationId") var notificationId: Int = 0,
    @SerializedName("DisplayMessage") var displayMessage: String? = null,
    @SerializedName("TypeId") var typeId: Int = 0,
    var badge:Int=0,
    var blIsOut:Boolean=false,
    @SerializedName("UnreadAction") var unreadAction:Int=0,
    @SerializedName("ActivityId") var activityId:Int=0

)
