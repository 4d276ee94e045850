package com.talvatec.data

/**
 * Every property has a default, so a no-argument constructor exists and unset fields stay empty or
 * zero.
 */
data class UserDataModel(

    var Email: String = "",
    var AppUserId: Int = 0,
    var Mobile: String = "",
    var GroupId: Int = 0,
    var strUserName: String = "",
    var strPassword: String = "",
    var IsWeb: String = "",
    var ContactFormId: Int = 0,

    )
