package com.talvatec.data

/**
 * Every field has a default and is var, so an empty instance can be filled in later.
 */
data class GetActivitiesUpdateRequestModel(
        var strUserName: String = "",
        var strPassword: String = "",
        var lgAppUserId: Int = 0,
        var lgGroupId: Int = 0,
        var resetBadge: String = "",
        var LastUpdateDate: String = "",
        var strResolution: String = "",
        var lgThemeId: Int = 0,
        var isExpireLogin: Boolean = false,
        var AppVersionCommon: String = ""

)
