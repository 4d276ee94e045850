package com.talvatec.data

/**
 * All properties have defaults, so it can be built with no arguments; the Boolean? flags start
 * false but can still be set to null.
 */
data class ModelActionDetailList(
        var Id:Int = 0,
        var Conversation:String? = null,
        var UserName:String? = null,
        var CaptureDate:String? = null,
        var ReminderSet:String? = null,
        var Attachment:String? = null,
        var FilePath:String? = null,
        var IsRead:Boolean? = false,
        var IsNote:Boolean? = false,
        var IsFlag:Boolean? = false,
        var NotificationId:Int = 0,
        var isOffline:Boolean? = false
)
