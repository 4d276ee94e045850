package com.talvatec.data

/**
 * OptionImagePath alone is nullable, so readers must handle null there even though it defaults to
 * empty; IsAddEditUpdateAction is an Int while the other flags are Booleans.
 */
data class QuestionOptionsModel(var Id: Int = 0,
                                         var QueueQuestionId: Int = 0,
                                         var FormOptionId: Int = 0,
                                         var OptionId: Int = 0,
                                         var OptionName: String = "",
                                         var IsDefaultvalue: Boolean = false,
                                         var OptionValue: String = "",
                                         var OptionImagePath: String? = "",
                                         var OptionDefaultImagePath: String = "",
                                         var isChecked: Boolean = false,
                                         var IsRepetitive: Boolean = false,
                                         var IsMobiform: Boolean = false,
                                         var IsAddEditUpdateAction: Int = 0)
