/*
 * Fetches the ActionChatAttachment rows of one chat id from TalvaTecApp.database as
 * ModelSetActionAttachment models, which ActionChatDao.getOfflineActions attaches to each offline
 * action.
 */
package app.form

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelSetActionAttachment

object AttachmentDao {


    @JvmStatic
    fun getAttachmentsByChatId(chat_id: Int): ArrayList<ModelSetActionAttachment>? {
        val db = TalvaTecApp.database
        // Starts as an empty list, so a chat with no attachments or an unset database yields an
        // empty list rather than null.
        var list: ArrayList<ModelSetActionAttachment>? = ArrayList()
        var cursor = db?.rawQuery("Select * from ActionChatAttachment where chatId=$chat_id", null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val model = ModelSetActionAttachment()
                model.id=cursor.getInt(cursor.getColumnIndex("Id"))
                model.chatId=cursor.getLong(cursor.getColumnIndex("chatId"))
                model.attachmentPath=cursor.getString(cursor.getColumnIndex("attachmentPath"))
                list?.add(model)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return list
    }
}
