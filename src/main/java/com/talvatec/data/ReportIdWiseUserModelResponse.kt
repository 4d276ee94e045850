package com.talvatec.data

import java.util.ArrayList

/**
 * Result is non-null, and equality covers only this list.
 */
data class ReportIdWiseUserModelResponse (
    val Result: ArrayList<UserResult>
):ResponseModelCapture()
