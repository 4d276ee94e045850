/*
 * Extends ResponseModelCapture with a Result list of OutDataModel entries.
 */
package com.talvatec.data

data class DraftResponseModel(
    val Result: ArrayList<OutDataModel>
) : ResponseModelCapture()
