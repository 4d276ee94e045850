/*
 * Holds one user's profile fields as a data class extending ResponseModel; every field defaults to
 * empty except surname, which each construction must supply.
 */
package com.talvatec.data

data class MicroSoftLogin(
    val businessPhones: List<Any> = arrayListOf(),
    val displayName: String = "",
    val givenName: String = "",
    val id: String = "",
    val jobTitle: String = "",
    val mail: String = "",
    val mobilePhone: String = "",
    val officeLocation: String = "",
    val preferredLanguage: String = "",
    val surname: String,
    val userPrincipalName: String = ""
):ResponseModel()
