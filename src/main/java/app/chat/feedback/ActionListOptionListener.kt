/*
 * Reacts to which of two text views a question row passes in. With only the first view present, it
 * reads the ActionChatList rows for the activity's report and in/out direction, builds a
 * ModelSetAction per row with its attachments, and hands the list to the activity's
 * syncOfflineAction. With only the second view present, it asks the activity to refresh its action
 * list. When both views are present or both are null, it does nothing.
 */
package app.chat.feedback

import android.database.Cursor
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.form.AttachmentDao
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.ModelSetAction
import java.io.IOException

class ActionListOptionListener(private val activity: ActionChatListActivity) :
    OnQuestionViewsListener {
    override fun setupViews(view: View, tv1: AppCompatTextView?, tv2: AppCompatTextView?) {
        // Branch is chosen by which argument is non-null, not by the view itself.
        if (tv1 != null && tv2 == null) {
            var statusList: ArrayList<ModelSetAction>? = ArrayList()
            var cursor: Cursor?
            val statusId = activity.reportId
            // blIsOut is stored as an integer, so the direction flag is turned into 1 for outgoing
            // and 0 otherwise.
            val opType = if (activity.isOut) 1 else 0
            val db = TalvaTecApp.database
            // Values are joined straight into the SQL, e.g. reportId 42 with isOut true gives
            // "Select * from ActionChatList where lgReportId=42 and blIsOut=1".
            val mQuery = ("Select * from "
                    + "ActionChatList"
                    + " where " + "lgReportId" + '=' + statusId
                    + " and " + "blIsOut" + '=' + opType)
            // database is forced non-null here, so a missing database throws before any query
            // runs.
            cursor = db!!.rawQuery(mQuery, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val modelRes = ModelSetAction()
                    modelRes.id =
                        cursor.getInt(cursor.getColumnIndex("Id"))
                    modelRes.lgReportId =
                        cursor.getInt(cursor.getColumnIndex("lgReportId"))
                    // Any stored value above zero counts as outgoing: 1 gives true, 0 gives false.
                    modelRes.blIsOut =
                        cursor.getInt(cursor.getColumnIndex("blIsOut")) > 0
                    modelRes.strConversation =
                        cursor.getString(cursor.getColumnIndex("strConversation"))
                    modelRes.strReminderDate =
                        cursor.getString(cursor.getColumnIndex("strReminderDate"))
                    modelRes.alertUserlist =
                        cursor.getString(cursor.getColumnIndex("AlertUserlist"))
                    modelRes.fileCount =
                        cursor.getString(cursor.getColumnIndex("fileCount"))
                    modelRes.alertCustomer =
                        cursor.getString(cursor.getColumnIndex("AlertCustomer"))
                    modelRes.reminderSet =
                        cursor.getString(cursor.getColumnIndex("ReminderSet"))
                    modelRes.chatId =
                        cursor.getInt(cursor.getColumnIndex("chatId"))
                    // Attachments are loaded per row from the chat id just read, and a null result
                    // becomes an empty list so each model always holds a list.
                    modelRes.mAttachmentList =
                        AttachmentDao.getAttachmentsByChatId(modelRes.chatId) ?: ArrayList()
                    modelRes.offline =
                        cursor.getInt(cursor.getColumnIndex("isOffline"))
                    modelRes.strSetActionDate =
                        cursor.getString(cursor.getColumnIndex("CaptureDate"))
                    statusList!!.add(modelRes)
                } while (cursor.moveToNext())
                cursor.close()
            } else {
                cursor?.close()
                // With no matching rows the activity receives null rather than an empty list.
                statusList = null
            }
            // An IOException from the sync is only printed, so it never reaches the caller of
            // setupViews.
            try {
                activity.syncOfflineAction(statusList, 0)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (tv1 == null && tv2 != null) {
            ActionChatListActivity.refreshActionList(activity, true, true)
        }
    }

}
