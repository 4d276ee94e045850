/*
 * Holds one email-history row. isLoading starts as true and changes only if the JSON has a key
 * with that exact name.
 */
package com.talvatec.data

data class EmailHistoryModel(
    var Email: String = "",
    var Event: String="",
    var Name: String="",
    var RefID: Int=0,
    var RowNum: Int=0,
    var TimeStampDate: String="",
    var dDate: String="",
    var rDate: String="",
    var isLoading: Boolean = true,
    var tempPagerId: Int = 0
)
