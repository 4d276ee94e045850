/*
 * Holds the credentials and query values for a notification list request as a mutable data class;
 * Gson turns the properties into JSON, using the annotated names as keys and the first three
 * property names as they stand.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an empty instance can be built; ids and flags are strings, and
 * only page is an Int.
 */
data class NotificationListRequestModel(
    var UserName: String = "",
    var Password: String = "",
    var AppUserId: String = "",
    @SerializedName("Sortby") var sortby: String = "Everyone",
    @SerializedName("Search") var search: String = "",
    @SerializedName("ActivityId") var activityId: String = "0",
    @SerializedName("UserId") var userId: String = "0",
    @SerializedName("Type") var type: String = "",
    @SerializedName("FormStatus") var formStatus: String = "",
    @SerializedName("IsRead") var isRead: String = "",
    @SerializedName("FromDate") var fromDate: String = "",
    @SerializedName("ToDate") var toDate: String = "",
    @SerializedName("Page") var page: Int = 0,
    @SerializedName("IsFlag") var isFlag: String = "false",
    @SerializedName("ActionType") var actionType: String? = null,
    @SerializedName("NotificationId") var notificationId: String = ""
)
