package com.talvatec.data

/**
 * Only NotificationId can be null; every other field defaults to an empty string.
 */
data class DeleteNotificationReqModel(
    var UserName: String = "",
    var Password: String = "",
    var AppUserId: String = "",
    var NotificationId: String? = null
)
