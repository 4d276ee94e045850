/*
 * Holds the criteria of an advanced filter in one mutable object that Gson can serialize. Every
 * property has a default, so a new instance can be used without setting anything.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

class Model_AdvanceFilter {
    var PIId = 0
    var isAction = false
    var isTransfer = false
    var isUnActioned = false
    var isFlag = false
    var ReadUnreadFilter = ""
    var ActionText = ""
    var Status = ""
    var formType = "All"
    var responseType = ""
    var actionResolutionTemplateIds = ""
    var isResend = false
    var ComparedID = 0
    var CompareValue1 = ""
    var CompareValue2 = ""
    /**
     * Gson reads and writes annotated fields under the given keys. Unannotated fields use their
     * Kotlin names as they stand, such as PIId or StartDate.
     */
    @SerializedName("PIIDText") var pIIDText = ""
    /**
     * These identifiers are kept as strings, with "0" as the default.
     */
    @SerializedName("EstablishmentID") var establishmentID = "0"
    @SerializedName("ZalviTroID") var zalviTroID = "0"
    var ZalviTroName = ""
    var EstablishmentName = ""
    @SerializedName("ZalviTroStatusID") var zalviTroStatusID = "0"
    var ZalviTroStatusName = "0"
    @SerializedName("FormQuestions") var formQuestions = ""
    var SelectedFormQuestions = 0
    var isEditedForms = false
    var isRecursion = false
    var StartDate = ""
    var EndDate = ""
    var ReferenceNo = ""
    var isresponse = false
    var TopformStatus = ""
    var SearchText = ""
    var isFromActivity = ""
    var tempStartDate = ""
    var tempEndDate = ""
    var PIFormTypeValue="false"
}
