/*
 * Carries user account and contact fields that Gson maps to the capitalized JSON keys named in
 * each annotation.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * strUserName and strPassword have no annotation, so their JSON keys are the property names
 * themselves.
 */
data class UserDataModel(

    @SerializedName("Email") var email: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("Mobile") var mobile: String = "",
    @SerializedName("GroupId") var groupId: Int = 0,
    var strUserName: String = "",
    var strPassword: String = "",
    @SerializedName("IsWeb") var isWeb: String = "",
    @SerializedName("ContactFormId") var contactFormId: Int = 0,

    )
