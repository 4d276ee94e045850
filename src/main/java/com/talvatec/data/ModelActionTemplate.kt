/*
 * Holds an action template's text, creation and update times, activity link and two ids, read from
 * JSON by Gson, plus a check state.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelActionTemplate(
        var TemplateText: String? = null,
        var CreatedOn: String? = null,
        var UpdatedOn: String? = null,
        @SerializedName("ActivityID") var activityID:Int = 0,
        var isChecked: Boolean = false,
        var Id:Int = 0,
        @SerializedName("Auto_Id") var auto_Id:Int = 0)
