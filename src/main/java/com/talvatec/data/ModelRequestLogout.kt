package com.talvatec.data

/**
 * Both fields are nullable and stay null unless the caller sets them.
 */
data class ModelRequestLogout(
    var AppUser: String? = null,
    var ImeId: String? = null
)
