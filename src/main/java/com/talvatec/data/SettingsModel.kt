/*
 * Plain class, so no generated equals or copy; Id serializes under its own name, and the string
 * fields stay null unless set.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

class SettingsModel {
    var Id: Int=0
    @SerializedName("Azureflag") var azureflag: Int=0
    @SerializedName("AzureRedirectURL") var azureRedirectURL: String? = null
    @SerializedName("AzureClientId") var azureClientId: String? = null
    @SerializedName("TermsAndCondition") var termsAndCondition: String? = null
}
