/*
 * Describes a repeatable group of questions parsed from JSON; every field has a default, so keys
 * missing from the JSON keep their defaults.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RepetitiveDetailModel(
    @SerializedName("FormDetails") var formDetails: ArrayList<QuestionModel> = arrayListOf(),
    @SerializedName("GroupId") var groupId: Int = 0,
    @SerializedName("GroupName") var groupName: String = "",
    @SerializedName("RepetitiveGroupCount") var repetitiveGroupCount: Int = 0,
    var isDefaultRepetitiveBoxDisplay: Boolean = false


)
