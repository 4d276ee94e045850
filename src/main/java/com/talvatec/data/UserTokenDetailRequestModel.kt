/*
 * Bundles login credentials, a user id, and device, token and app-version details; only
 * CurrentAppVersion may be null.
 */
package com.talvatec.data

data class UserTokenDetailRequestModel(
    var strUserName: String = "",
    var strPassword: String = "",
    var lgAppUserId: Int = 0,
    var strIMEID: String = "",
    var strTokenId: String = "",
    var strDeviceType: String = "",
    var CurrentAppVersion: String? = null
)
