/*
 * Holds the parameters of one request for a list of feedback records: credentials, user and
 * activity ids, page number, date range, status, search and sort values, plus Gson filter
 * structures, so the request can be built as a single object.
 */
package com.talvatec.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Every property is a var with a default, so an instance can be made with no arguments and filled
 * in later; PIFormTypeValue alone defaults to the text "false" instead of an empty string.
 */
data class FeedbackListReqModel (


    var strUserName : String = "",
    var strPassword : String  = "",
    var lgAppUserId : Int = 0,
    var lgActivityId : Int = 0,
    var strStatusType : String = "",
    var strStatusId : String = "",
    var inPage : Int = 0,
    var strEstablishmentId : String = "",
    var strZalviTroId : String = "",
    var strFromDate : String = "",
    var strToDate : String = "",
    var InReportId : String  = "",
    var StrFormStatus : String  = "",
    var strFormType : String  = "",
    var FormQuestions : String  = "",
    var StrReadUnread : String  = "",
    var strSearch : String  = "",
    var isFromActivity : String  = "",
    var StrIsResend : Boolean  = false,
    var StrIsRecursion : Boolean  = false,
    var StrIsTransfer : Boolean  = false,
    var IsEdited : Boolean  = false,
    var OrderBy : String  = "",
    var PIFilter : JsonArray = JsonArray(),
    var ActionFilter : JsonObject  = JsonObject(),
    var isresponse : Boolean  = false,
    var responseType : String  = "",
    var IsFlag : Boolean  = false,
    var PIFormTypeValue : String  = "false",
    var StatusInitalTime : String  = "",
    var ActivityType : String  = ""

)
