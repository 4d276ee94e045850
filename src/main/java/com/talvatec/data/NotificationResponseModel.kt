package com.talvatec.data

/**
 * Every property has a default, so a no-argument constructor exists; equals and hashCode also
 * cover isSelected, IsGreyOut and the other trailing fields.
 */
data class NotificationResponseModel(
    var RowNum: Int = 0,
    var NotificationId: Int = 0,
    var ReportId: Int = 0,
    var ActivityType: String? = "",
    var NotificationHeader: String? = "",
    var NotificationText: String? = "",
    var NotificationType: String? = "",
    var ModuleId: Int = 0,
    var AppUserId: Int = 0,
    var IsChat: Boolean = false,
    var IsRead: Boolean = false,
    var ActivityId: Int? = 0,
    var FormStatus: String? = "",
    var NotificationDate: String? = "",
    var TotalPage: Int = 0,
    var TotalRecord: Int = 0,
    var IsFlag: Boolean = false ,

    var isSelected: Boolean = false,
    var isCheckBoxVisible: Boolean = false,
    var itemPosition :Int=0,
    var tempPagerId :Int=0,
    var IsGreyOut :Boolean=false

)
