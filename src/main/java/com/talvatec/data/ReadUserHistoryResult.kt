/*
 * One user read-history entry holding only its read time, plus the inherited status fields.
 */
package com.talvatec.data

data class ReadUserHistoryResult(
    val ReadOn: String,
) : ResponseModelCapture()
