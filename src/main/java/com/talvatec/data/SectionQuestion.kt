/*
 * Holds one section of a form, with its questions, counts, positions and a percentage value that
 * can be turned into display text.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util2.AppUtils

/**
 * Each parameter has a default, so Kotlin also generates a no-argument constructor, which lets
 * Gson keep these defaults for keys missing from the JSON.
 */
data class SectionQuestion(var IsRepetitive: Boolean = false,
                           var IsRepetitiveGroupId: Int = 0,
                           @SerializedName("IsSection") var isSection: Boolean = false,
                           var lstQuestions: ArrayList<QuestionModel>  = ArrayList<QuestionModel>(),
                           var lstRepetitiveQuestions: Any  = Any(),
                           @SerializedName("NoofQuestionFail") var noofQuestionFail: Int = 0,
                           var Position: Int = 0,
                           var QuestionGroupName: Any  = Any(),
                           @SerializedName("SectionName") var sectionName: String = "",
                           @SerializedName("SectionNo") var sectionNo: Int = 0,
                           var ChildPosition: Int = 0,
                           var SectionPI: Int = 0) {

    // Section percentage as display text; negative values are shown as "0 %".
    fun setSectionPI(): String {
        // The Int goes to the formatter as text, so 75 is passed as "75", and zero also takes this
        // path.
        return if (SectionPI >= 0) AppUtils.formatPercent2(this.SectionPI.toString()) else "0 %"
    }
}
