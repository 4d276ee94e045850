package com.talvatec.data

/**
 * No defaults and no nullable types, so every argument is required; FileId is a String while
 * QuestionId is an Int.
 */
data class UploadFileResultModel(
    val FileClass: String,
    val FileId: String,
    val FileName: String,
    val FileOriginalName: String,
    val FilePath: String,
    val FileType: String,
    val QuestionId: Int,
    val ThumbPath: String
)
