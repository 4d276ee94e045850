/*
 * Reads and prunes the ActionChatList table and its ActionChatAttachment rows through the shared
 * TalvaTecApp.database handle. getActionChatList turns one report's rows for a given blIsOut value
 * into display models, running extra attachment queries per chat and splitting on the isOffline
 * flag. getOfflineActions gathers every offline row with its attachments through AttachmentDao,
 * and deleteOnlineActions removes a report's non-offline rows. Each reader walks its cursor from
 * moveToFirst in a do/while and closes it before returning.
 */
package app.form

import android.text.TextUtils
import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils as AppUtils2
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelActionDetailList
import com.talvatec.data.ModelSetAction
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.commons.lang3.time.DateUtils

object ActionChatDao {
    @JvmStatic
    fun getActionChatList(report_id: Int, isOut: Int, offset: Int): ArrayList<ModelActionDetailList>? {
        val db = TalvaTecApp.database
        var list: ArrayList<ModelActionDetailList>? = ArrayList()

        val cursor = db?.rawQuery("Select * from ActionChatList where lgReportId=$report_id and blIsOut=$isOut", null)
        if (cursor != null && cursor.moveToFirst()) {
            list = ArrayList()
            do {
                val model = ModelActionDetailList()
                model.id = cursor.getInt(cursor.getColumnIndex("chatId"))
                model.conversation = cursor.getString(cursor.getColumnIndex("strConversation"))
                model.reminderSet = cursor.getString(cursor.getColumnIndex("ReminderSet"))
                model.captureDate = cursor.getString(cursor.getColumnIndex("CaptureDate"))
                model.IsRead = cursor.getInt(cursor.getColumnIndex("IsRead")) > 0
                model.isOffline = cursor.getInt(cursor.getColumnIndex("isOffline")) > 0
                // A chat counts as a note when its text contains "@Me"; a null strConversation
                // makes the !! throw out of the method.
                model.IsNote = model.conversation!!.contains("@Me")
                val reminderDate = cursor.getString(cursor.getColumnIndex("strReminderDate"))
                //for getting attachment
                val id=model.id
                val db= TalvaTecApp.database
                var cursor1 = db?.rawQuery("Select * from ActionChatAttachment where chatId=$id", null)
                var attachment:String
                if (cursor1 != null && cursor1.moveToFirst()) {
                     attachment = ""
                    do {
                        // Each path is appended with a comma, so paths a.jpg and b.jpg build
                        // "a.jpg,b.jpg,"; with no rows the value stays empty.
                        attachment=StringBuilder(attachment).append(cursor1.getString(cursor1.getColumnIndex("attachmentPath"))).append(',').toString()
                    } while (cursor1.moveToNext())
                }
                else
                    attachment=""
                cursor1?.close()
                // Drop the trailing comma of the joined paths
                val attachmentList = AppUtils2.removeLastChar(attachment)

                model.attachment = attachmentList!!
                // Offline rows get their time shift, local display name, empty filePath and
                // reminder suffix here; online rows read UserName and filePath from the tables
                // instead.
                if (model.isOffline!!) {
                    try {
                        val captureDate = cursor.getString(cursor.getColumnIndex("CaptureDate"))
                        val sdf = SimpleDateFormat(AppConstants.CAPTURE_DATE_FORMAT, Locale.US)
                        var date = sdf.parse(captureDate)
                        // With CaptureDate 10:00 and offset 2 the date becomes 12:00 before
                        // formatting; with -99 it is only reformatted.
                        if (offset != -99) {
                            date = DateUtils.addHours(date, offset)
                        }


                        model.captureDate = sdf.format(date)
                        model.captureDate =
                            AppUtils2.convertDateFormat(AppConstants.CAPTURE_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, model.captureDate.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    model.filePath = ""
                    model.userName = AppUtils2.getDisplayName()
                    // A non-empty strReminderDate appends " - Remind me on " plus that date
                    // converted to DISPLAY_DATE_FORMAT; an empty or null one keeps the text
                    // unchanged.
                    model.conversation =if (TextUtils.isEmpty(reminderDate)) model.conversation else {
                        model.conversation.toString() +
                                " - Remind me on " +
                                AppUtils2.convertDateFormat(AppConstants.REMINDER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, reminderDate)
                    }
                } else {
                    model.userName = cursor.getString(cursor.getColumnIndex("UserName"))
                    val id = model.id
                    val db1 = TalvaTecApp.database
                    var string1:String
                    cursor1 = db1?.rawQuery("Select * from ActionChatAttachment where chatId=$id", null)
                    if (cursor1 != null && cursor1.moveToFirst()) {
                        // Only the first attachment row's filePath is kept; a chat without
                        // attachments gets an empty path.
                        string1 = cursor1.getString(cursor1.getColumnIndex("filePath"))
                    } else
                        string1=""
                    cursor1?.close()
                    model.filePath=string1

                    // Online capture dates are parsed with REMINDER_DATE_FORMAT and converted to
                    // display format with no hour offset.
                    model.captureDate =
                        AppUtils2.convertDateFormat(AppConstants.REMINDER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, cursor.getString(cursor.getColumnIndex("CaptureDate")))
                }





                list!!.add(model)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return list
    }



    @JvmStatic
    fun getOfflineActions(): ArrayList<ModelSetAction>? {
        val db = TalvaTecApp.database!!
        var list:ArrayList<ModelSetAction>?=null
        val query = "Select * from ActionChatList where isOffline=1 "
        val cursor = db.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            list = ArrayList()
            do {
                val model = ModelSetAction()
                model.id = cursor.getInt(cursor.getColumnIndex("Id"))
                model.lgReportId = cursor.getInt(cursor.getColumnIndex("lgReportId"))
                model.blIsOut = cursor.getInt(cursor.getColumnIndex("blIsOut")) > 0
                model.strConversation = cursor.getString(cursor.getColumnIndex("strConversation"))
                model.strReminderDate = cursor.getString(cursor.getColumnIndex("strReminderDate"))
                model.alertUserlist = cursor.getString(cursor.getColumnIndex("AlertUserlist"))
                model.fileCount = cursor.getString(cursor.getColumnIndex("fileCount"))
                model.alertCustomer = cursor.getString(cursor.getColumnIndex("AlertCustomer"))
                model.reminderSet = cursor.getString(cursor.getColumnIndex("ReminderSet"))
                model.chatId = cursor.getInt(cursor.getColumnIndex("chatId"))
                model.offline = cursor.getInt(cursor.getColumnIndex("isOffline"))
                model.strSetActionDate = cursor.getString(cursor.getColumnIndex("CaptureDate"))

                // A null result from AttachmentDao becomes an empty list, so mAttachmentList is
                // never null.
                model.mAttachmentList = AttachmentDao.getAttachmentsByChatId(model.chatId) ?: ArrayList()

                list.add(model)

            } while (cursor.moveToNext())
        }
        cursor?.close()


        return list

    }

    @JvmStatic
    fun deleteOnlineActions(report_id: Int) {
        try {
            val db = TalvaTecApp.database
            // Attachments go first because their subquery finds chat ids through ActionChatList;
            // deleting the chat rows first would empty that subquery and leave the attachments
            // behind. Rows with isOffline=1 survive both deletes.
            var query = "delete from ActionChatAttachment  where chatId in (select chatId from ActionChatList where lgReportId=" + report_id + " and isOffline" +
                    "=0) "
            Log.i("Query", query)
            db!!.execSQL(query)
            query = "delete from ActionChatList  where lgReportId=" + report_id + " and isOffline" +
                    "=0"
            Log.i("Query", query)
            db.execSQL(query)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
