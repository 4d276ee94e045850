/*
 * Report section mapped by Gson, whose setSectionPI returns the section percentage as text and
 * falls back to "0 %" when the value is negative.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util2.AppUtils

data class Section(var ReportId: Int = 0, @SerializedName("SectionNo") var sectionNo: Int = 0,
                   @SerializedName("SectionName") var sectionName: String = "",
                   @SerializedName("NoOfFailQuestion") var noOfFailQuestion: Int = 0, var SectionPI: Int = 0,
                   var SectionPosition: Int = 0) {


    fun setSectionPI(): String {
        // Zero counts as valid and goes to the formatter; only negative values take the fallback.
        if (SectionPI >= 0) {
            return AppUtils.formatPercent2(SectionPI.toString())
        }
        return "0 %"
    }
}
