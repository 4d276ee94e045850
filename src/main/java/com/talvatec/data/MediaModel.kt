/*
 * Holds a media item's URL, its upload flag and its uploaded URL.
 */
package com.talvatec.data

data class MediaModel(
    var id: String = "",
    var url: String = "",
    var isUploaded: Boolean = false,
    var uploadedUrl: String = ""
)
