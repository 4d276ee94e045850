/*
 * Response holding a list of dynamic-message results; it extends ResponseModelCapture.
 */
package com.talvatec.data

data class GetDynamicMessagesResponseModel(
    val Result: ArrayList<GetDynamicMessagesResultModel>
) : ResponseModelCapture()
