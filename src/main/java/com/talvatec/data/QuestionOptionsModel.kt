/*
 * Holds one option of a queued question as a Gson-mapped data class whose fields all have defaults
 * and can be changed after parsing.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class QuestionOptionsModel(@SerializedName("Id") var id: Int = 0,
                                         @SerializedName("QueueQuestionId") var queueQuestionId: Int = 0,
                                         @SerializedName("FormOptionId") var formOptionId: Int = 0,
                                         @SerializedName("OptionId") var optionId: Int = 0,
                                         @SerializedName("OptionName") var optionName: String = "",
                                         var IsDefaultvalue: Boolean = false,
                                         @SerializedName("OptionValue") var optionValue: String = "",
                                         @SerializedName("OptionImagePath") var optionImagePath: String? = "",
                                         var OptionDefaultImagePath: String = "",
                                         var isChecked: Boolean = false,
                                         var IsRepetitive: Boolean = false,
                                         var IsMobiform: Boolean = false,
                                         @SerializedName("IsAddEditUpdateAction") var isAddEditUpdateAction: Int = 0)
