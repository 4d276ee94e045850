package com.talvatec.data

/**
 * Every field has a default, so a no-argument instance works; ids and flags stay text, such as
 * ActivityId "0" and IsFlag "false".
 */
data class NotificationListRequestModel(
    var UserName: String = "",
    var Password: String = "",
    var AppUserId: String = "",
    var Sortby: String = "Everyone",
    var Search: String = "",
    var ActivityId: String = "0",
    var UserId: String = "0",
    var Type: String = "",
    var FormStatus: String = "",
    var IsRead: String = "",
    var FromDate: String = "",
    var ToDate: String = "",
    var Page: Int = 0,
    var IsFlag: String = "false",
    var ActionType: String? = null,
    var NotificationId: String = ""
)
