/*
 * Immutable holder of a user's contact details, id and area-manager flag.
 */
package com.talvatec.data

data class ActionPageUser(
    val Email: String = "",
    val Id: Int = 0,
    val ImageUrl: String = "",
    val IsAreaManager: Boolean = false,
    val Mobile: String = "",
    val Name: String = ""
)
