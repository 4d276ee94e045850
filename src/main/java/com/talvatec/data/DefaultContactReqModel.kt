package com.talvatec.data

/**
 * Each instance gets its own new empty lists, so unfilled categories are never null.
 */
data class DefaultContactReqModel(
    var strUserName: String = "",
    var strPassword: String = "",
    var lgAppUserId: Int = 0,
    var Activity: ArrayList<SelectedContactModel> = ArrayList(),
    var Group: ArrayList<SelectedContactModel> = ArrayList(),
    var Establishment: ArrayList<SelectedContactModel> = ArrayList()
)
