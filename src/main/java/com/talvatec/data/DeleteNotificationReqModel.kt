/*
 * Names a notification to delete, with credentials and a user id; Gson without serializeNulls
 * leaves a null NotificationId out.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class DeleteNotificationReqModel(
    @SerializedName("UserName") var userName: String = "",
    @SerializedName("Password") var password: String = "",
    @SerializedName("AppUserId") var appUserId: String = "",
    @SerializedName("NotificationId") var notificationId: String? = null
)
