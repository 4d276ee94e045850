/*
 * Carries one action detail entry mapped from JSON by Gson: text, user, dates, attachment, and
 * read, note, flag and offline markers.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields such as IsRead bind to JSON keys spelled exactly like their Kotlin names.
 */
data class ModelActionDetailList(
        @SerializedName("Id") var id:Int = 0,
        @SerializedName("Conversation") var conversation:String? = null,
        @SerializedName("UserName") var userName:String? = null,
        @SerializedName("CaptureDate") var captureDate:String? = null,
        @SerializedName("ReminderSet") var reminderSet:String? = null,
        @SerializedName("Attachment") var attachment:String? = null,
        @SerializedName("FilePath") var filePath:String? = null,
        var IsRead:Boolean? = false,
        var IsNote:Boolean? = false,
        var IsFlag:Boolean? = false,
        var NotificationId:Int = 0,
        var isOffline:Boolean? = false
)
