package com.talvatec.data

import java.util.ArrayList

/**
 * Every field has a default, so a no-argument instance starts with an empty list.
 */
data class RepetitiveDetailModel(
    var FormDetails: ArrayList<QuestionModel> = arrayListOf(),
    var GroupId: Int = 0,
    var GroupName: String = "",
    var RepetitiveGroupCount: Int = 0,
    var isDefaultRepetitiveBoxDisplay: Boolean = false


)
