/*
 * Holds the two validation message strings found in each entry of the dynamic-messages response's
 * Result list.
 */
package com.talvatec.data

data class GetDynamicMessagesResultModel(val MobiExpiredValidationMessage: String, val ReleaseDateValidationMessage: String) {
}
