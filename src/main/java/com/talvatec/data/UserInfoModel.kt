/*
 * Holds one user's profile, permission flags, theme settings and contact-form settings as a record
 * that Gson maps to and from JSON. Annotated properties read and write the capitalized JSON key
 * named in their annotation, while unannotated ones such as IsAreaManager or strUserName use their
 * own property name as the key.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can use,
 * so a key missing from the JSON keeps its default: allowChangeContact and allowUpdateContact stay
 * true, other flags false and numbers 0. As a data class, its equality and copy cover all these
 * properties.
 */
data class UserInfoModel(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("Name") var name: String = "",
    @SerializedName("Email") var email: String = "",
    @SerializedName("Mobile") var mobile: String = "",
    var IsAreaManager: Boolean = false,
    @SerializedName("SupplierId") var supplierId: Int = 0,
    @SerializedName("UserName") var userName: String = "",
    var ThemeId: Int = 0,
    @SerializedName("ThemeURL") var themeURL: String? = null,
    @SerializedName("Password") var password: String = "",
    @SerializedName("CreatedOn") var createdOn: String? = null,
    @SerializedName("UpdatedOn") var updatedOn: String? = null,
    @SerializedName("GroupId") var groupId: Int = 0,
    @SerializedName("ContactFormId") var contactFormId: Int = 0,
    @SerializedName("ContactFormJson") var contactFormJson: String? = null,
    @SerializedName("ContactGroupJson") var contactGroupJson: String? = null,
    @SerializedName("ImageUrl") var imageUrl: String = "",
    @SerializedName("GroupName") var groupName: String = "",
    var IsGroup: Boolean = false,
    @SerializedName("DefaultContactId") var defaultContactId: Int = 0,
    var IsDefaultContact: Boolean = false,
    @SerializedName("ResolveAllRights") var resolveAllRights: Boolean = false,
    var IsNewOptionAllow: Boolean = false,
    var AccessBulkSMS: Boolean = false,
    @SerializedName("Access") var access: Boolean = false,
    var IsAllowImportContacts: Boolean = false,
    @SerializedName("AllowDeleteFeedback") var allowDeleteFeedback: Boolean = false,
    var IsAllowSetReminder: Boolean = false,
    @SerializedName("IsAutoSave") var isAutoSave: Boolean = false,
    @SerializedName("AllowChangeContact") var allowChangeContact: Boolean = true,
    var AllowExportData: Boolean = false,
    var Language: String = "",
    var LoginFlag: Int = 0,
    @SerializedName("AllowUpdateContact") var allowUpdateContact: Boolean = true,
    @SerializedName("ContactMasterId") var contactMasterId: String = "",
    var strUserName: String = "",
    var strPassword: String = "",
    var IsWeb: Boolean = false,
    var AppUserId: String = ""
)
