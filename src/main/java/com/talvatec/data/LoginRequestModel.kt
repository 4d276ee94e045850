/*
 * Carries login fields in mutable properties that default to empty strings or false.
 */
package com.talvatec.data

data class LoginRequestModel(
    var strUserName: String = "",
    var strPassword: String = "",
    var strResolution: String = "",
    var azureFlag: Boolean = false,
    var islockout: Boolean = false,

    )
