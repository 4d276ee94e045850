/*
 * Logout request naming the app user and an ImeId; both fields default to null.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelRequestLogout(
    @SerializedName("AppUser") var appUser: String? = null,
    @SerializedName("ImeId") var imeId: String? = null
)
