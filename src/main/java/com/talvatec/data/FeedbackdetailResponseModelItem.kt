/*
 * Holds one feedback detail response, extending ResponseModelCapture; ActionPageUser, InData,
 * OutData and lstContactGroupInfo must be passed, other fields default to empty, false or zero.
 */
package com.talvatec.data

data class FeedbackdetailResponseModelItem(
    val ActionPageUser: List<ActionPageUser>,
    val BlIsOut: Boolean = false,
    val Date: String = "",
    val FeedbackId: Int = 0,
    val GroupContactDetails: ArrayList<ContactModel> = arrayListOf(),
    var InData: List<OutData>,
    var OutData: List<com.talvatec.data.OutData>,
    val PreviousFormLastChat: String = "",
    val UnreadActionCount: Int = 0,
    val User: String = "",
    val lstContactGroupInfo: ArrayList<LstContactGroupInfo>
): ResponseModelCapture()
