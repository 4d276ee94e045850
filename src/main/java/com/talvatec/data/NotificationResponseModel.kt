/*
 * Holds one notification record as Gson maps it from JSON. Fields with @SerializedName bind to the
 * capitalised key named there, and the rest bind by their exact field name, so renaming one of
 * those changes the JSON key it reads.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call. Any
 * key missing from the JSON then keeps its default here, for example an empty string or false,
 * rather than being left unset.
 */
data class NotificationResponseModel(
    @SerializedName("RowNum") var rowNum: Int = 0,
    @SerializedName("NotificationId") var notificationId: Int = 0,
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("ActivityType") var activityType: String? = "",
    var NotificationHeader: String? = "",
    var NotificationText: String? = "",
    @SerializedName("NotificationType") var notificationType: String? = "",
    @SerializedName("ModuleId") var moduleId: Int = 0,
    @SerializedName("AppUserId") var appUserId: Int = 0,
    var IsChat: Boolean = false,
    @SerializedName("IsRead") var isRead: Boolean = false,
    @SerializedName("ActivityId") var activityId: Int? = 0,
    var FormStatus: String? = "",
    var NotificationDate: String? = "",
    var TotalPage: Int = 0,
    @SerializedName("TotalRecord") var totalRecord: Int = 0,
    @SerializedName("IsFlag") var isFlag: Boolean = false ,

    var isSelected: Boolean = false,
    var isCheckBoxVisible: Boolean = false,
    var itemPosition :Int=0,
    var tempPagerId :Int=0,
    var IsGreyOut :Boolean=false

)
