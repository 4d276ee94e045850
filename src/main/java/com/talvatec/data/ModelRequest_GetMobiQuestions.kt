/*
 * Mutable holder of question-request fields; each starts null, or false for IsWebCall, until the
 * caller sets it.
 */
package com.talvatec.data

class ModelRequest_GetMobiQuestions {
    var strUserName: String? = null
    var strPassword: String? = null
    var appUserId: Int? = null
    var lgEstablishmentId: String? = null
    var IsWebCall: Boolean = false
    var lgPelreLinAnswerMasterId: String? = null
    var lgPelreLinAnswerChildId: String? = null

}
