/*
 * Response model extending ResponseModelCapture, with loosely typed lists and a report count.
 */
package com.talvatec.data

data class ModelResolveStatusResponse(
    val ContactList : List<Any>,
    val GetCurrentStatusList : Any,
    val GetStatusHistoryList : Any,
    val ReportCount : Int
) : ResponseModelCapture()
