/*
 * One read-log entry: a name and when it was read, kept as strings.
 */
package com.talvatec.data

data class ReadLogResultModel (

    val Name: String,
    val ReadOn: String

)
