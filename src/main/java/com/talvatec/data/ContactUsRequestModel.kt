package com.talvatec.data

/**
 * Only Comment may be null; other fields default to empty strings.
 */
data class ContactUsRequestModel (
    var CustomerName: String = "",
    var Mobile: String = "",
    var Email: String = "",
    var Comment: String? = null,
    )
