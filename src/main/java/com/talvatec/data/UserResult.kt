package com.talvatec.data

/**
 * The first three fields must be supplied, but isChecked is mutable and affects equality.
 */
data class UserResult(
    val AppUserId: Int,
    val IsDefaultValue: Int,
    val Name: String,
    var isChecked: Boolean =false

)
