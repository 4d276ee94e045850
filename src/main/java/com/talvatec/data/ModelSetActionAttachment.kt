/*
 * Attachment record: two paths, a chat id and an id, zero by default.
 */
package com.talvatec.data

data class ModelSetActionAttachment(
        var attachmentPath: String? = null,
        var chatId : Long=0,
        var id : Int =0,
        var filePath:String?=null
)
