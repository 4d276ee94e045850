/*
 * Holds credentials, a user id and three lists of selected contacts, each serialized by Gson under
 * its annotated key; every list defaults to empty.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class DefaultContactReqModel(
    var strUserName: String = "",
    var strPassword: String = "",
    var lgAppUserId: Int = 0,
    @SerializedName("Activity") var activity: ArrayList<SelectedContactModel> = ArrayList(),
    @SerializedName("Group") var group: ArrayList<SelectedContactModel> = ArrayList(),
    @SerializedName("Establishment") var establishment: ArrayList<SelectedContactModel> = ArrayList()
)
