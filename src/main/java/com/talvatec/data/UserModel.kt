package com.talvatec.data

/**
 * isChecked is a constructor property, so toggling it changes equals and hashCode results.
 */
data class UserModel(
    var Name: String = "",
    var isChecked: Boolean =false,
    var AppUserIds: String = "",
    var AppUserId: Int = 0

)
