/*
 * Holds a list of read-log entries, plus the shared status and error fields.
 */
package com.talvatec.data

import java.util.ArrayList

data class ReadLogResponseModel(
    val Result: ArrayList<ReadLogResultModel>,
) : ResponseModelCapture()
