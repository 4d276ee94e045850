/*
 * Bundles credentials with one notification id, an optional ActionType and an ActivityId that
 * defaults to "0".
 */
package com.talvatec.data

data class NotificationReadRequestModel(
    var UserName: String = "",
    var Password: String = "",
    var AppUserId: String = "",
    var NotificationId: String = "",
    var ActionType: String? = null,
    var ActivityId: String = "0"
)
