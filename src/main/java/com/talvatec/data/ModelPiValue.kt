/*
 * Pairs a fixed id and text value with a mutable checked flag.
 */
package com.talvatec.data

data class ModelPiValue(
    val id: Int = 0,
    val PI_Value: String = "",
    var isChecked: Boolean = false
)
