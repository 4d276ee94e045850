/*
 * Describes one uploaded file within an upload reply.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Only fileName is renamed, and the other fields bind to keys that match their capitalized names.
 */
data class UploadFileResultModel(
    val FileClass: String,
    val FileId: String,
    @SerializedName("FileName") val fileName: String,
    val FileOriginalName: String,
    val FilePath: String,
    val FileType: String,
    val QuestionId: Int,
    val ThumbPath: String
)
