package com.talvatec.data

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM.
 * Most flags default to false, but AllowChangeContact and AllowUpdateContact default to true. Only
 * ThemeURL, CreatedOn, UpdatedOn and the two Json fields can be null.
 */
data class UserInfoModel(
    var Id: Int = 0,
    var UserId: Int = 0,
    var Name: String = "",
    var Email: String = "",
    var Mobile: String = "",
    var IsAreaManager: Boolean = false,
    var SupplierId: Int = 0,
    var UserName: String = "",
    var ThemeId: Int = 0,
    var ThemeURL: String? = null,
    var Password: String = "",
    var CreatedOn: String? = null,
    var UpdatedOn: String? = null,
    var GroupId: Int = 0,
    var ContactFormId: Int = 0,
    var ContactFormJson: String? = null,
    var ContactGroupJson: String? = null,
    var ImageUrl: String = "",
    var GroupName: String = "",
    var IsGroup: Boolean = false,
    var DefaultContactId: Int = 0,
    var IsDefaultContact: Boolean = false,
    var ResolveAllRights: Boolean = false,
    var IsNewOptionAllow: Boolean = false,
    var AccessBulkSMS: Boolean = false,
    var Access: Boolean = false,
    var IsAllowImportContacts: Boolean = false,
    var AllowDeleteFeedback: Boolean = false,
    var IsAllowSetReminder: Boolean = false,
    var IsAutoSave: Boolean = false,
    var AllowChangeContact: Boolean = true,
    var AllowExportData: Boolean = false,
    var Language: String = "",
    var LoginFlag: Int = 0,
    var AllowUpdateContact: Boolean = true,
    var ContactMasterId: String = "",
    var strUserName: String = "",
    var strPassword: String = "",
    var IsWeb: Boolean = false,
    var AppUserId: String = ""
)
