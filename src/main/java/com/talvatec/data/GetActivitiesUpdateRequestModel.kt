/*
 * Carries the fields of an activities-update request for Gson to turn into JSON; every property
 * has a default, so an empty instance can be built and filled in later.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties keep their Kotlin names as JSON keys, such as LastUpdateDate and
 * isExpireLogin.
 */
data class GetActivitiesUpdateRequestModel(
        @SerializedName("strUserName") var StrUserName: String = "",
        @SerializedName("strPassword") var StrPassword: String = "",
        @SerializedName("lgAppUserId") var LgAppUserId: Int = 0,
        @SerializedName("lgGroupId") var LgGroupId: Int = 0,
        @SerializedName("resetBadge") var ResetBadge: String = "",
        var LastUpdateDate: String = "",
        @SerializedName("strResolution") var StrResolution: String = "",
        @SerializedName("lgThemeId") var LgThemeId: Int = 0,
        var isExpireLogin: Boolean = false,
        var AppVersionCommon: String = ""

)
