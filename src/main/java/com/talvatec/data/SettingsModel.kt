package com.talvatec.data

/**
 * These strings default to null, not empty, so readers must handle a missing value.
 */
class SettingsModel {
    var Id: Int=0
    var Azureflag: Int=0
    var AzureRedirectURL: String? = null
    var AzureClientId: String? = null
    var TermsAndCondition: String? = null
}
