/*
 * Pairs a group id with a question id; Serializable lets the pair be passed through Java
 * serialization.
 */
package com.talvatec.data

import java.io.Serializable

data class ArithMeticRepetativeQuestion(

    var GroupId: Int =0,
    var QuestionId: Int =0
) : Serializable
