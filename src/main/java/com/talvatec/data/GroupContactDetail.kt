/*
 * Pairs a contact master id with its list of ContactInfo question entries.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class GroupContactDetail(
    @SerializedName("ContactInfo") val contactInfo: List<QuestionModel>,
    val ContactMasterId: Int
)
