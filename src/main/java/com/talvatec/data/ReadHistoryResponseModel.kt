package com.talvatec.data

import java.util.ArrayList

/**
 * Result is a mutable java.util.ArrayList and is declared non-nullable.
 */
data class ReadHistoryResponseModel(
        val Result: ArrayList<ReadHistoryResult>
) : ResponseModelCapture()
