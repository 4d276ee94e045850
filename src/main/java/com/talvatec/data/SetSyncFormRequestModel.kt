/*
 * Carries credentials, contact, captured form text and a list of form status updates, and each
 * instance starts with its own empty list.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SetSyncFormRequestModel(
    var lgAppUserId: Int = 0,
    var strUserName: String = "",
    var strPassword: String = "",
    var strContact: String = "",
    var strCaptureForm: String = "",
    @SerializedName("Platform") var platform: String = "",
    var objUpdateFormStatus: ArrayList<ObjUpdateFormStatu> = ArrayList()
)
