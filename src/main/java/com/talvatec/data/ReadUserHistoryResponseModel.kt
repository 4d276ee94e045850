package com.talvatec.data

import java.util.ArrayList

/**
 * Equality ignores the inherited Message and Status; only Result is compared.
 */
data class ReadUserHistoryResponseModel(
    val Result: ArrayList<ReadUserHistoryResult>,
) : ResponseModelCapture()
