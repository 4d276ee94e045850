package com.talvatec.data

/**
 * Every property has a default, so a no-argument constructor exists and unset fields stay empty,
 * zero or false.
 */
data class DatabaseRequestModel(
    var strUserName: String = "",
    var strPassword: String = "",
    var QuestionsId: Int = 0,
    var Rows: Int = 0,
    var Search: String = "",
    var Page: Int = 0,
    var IsMobi: Boolean = false
)
