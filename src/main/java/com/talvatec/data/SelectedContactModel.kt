package com.talvatec.data

/**
 * All fields have defaults, so it can be built with no arguments.
 */
data class SelectedContactModel(
    var Id: Int = 0,
    var EstablishmentId: Int = 0,
    var ActivityID: Int = 0,
    var Name: String? = null,
    var IsGroup: Boolean = false,
    var GroupId: Int = 0,
    var DefaultContactId: Int = 0
)
