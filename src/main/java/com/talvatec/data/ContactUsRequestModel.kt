/*
 * Gson request body for a contact-us message.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Only comment may be null; others default to empty strings.
 */
data class ContactUsRequestModel (
    @SerializedName("CustomerName") var customerName: String = "",
    @SerializedName("Mobile") var mobile: String = "",
    @SerializedName("Email") var email: String = "",
    @SerializedName("Comment") var comment: String? = null,
    )
