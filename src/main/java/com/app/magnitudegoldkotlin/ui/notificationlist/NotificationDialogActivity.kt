/*
 * Shows a push notification's message in a dialog and, on OK, opens the screen that matches its
 * type. The message arrives as ModelFCMMessage JSON in EXTRA_NOTIFICATION_JSON; onCreate parses it
 * and builds a dialog that only its two buttons can close. Both buttons, and an unmatched type,
 * finish this activity, so it lives only as long as the dialog.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.gson.Gson
import com.talvatec.data.ModelFCMMessage

class NotificationDialogActivity : AppCompatActivity()  {
    /**
     * Holds this activity, used as the Context for the dialog and for the outgoing intents.
     */
    lateinit var activity: NotificationDialogActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        val gson = Gson()
        val intent = intent
        val json = intent.getStringExtra(AppConstants.EXTRA_NOTIFICATION_JSON)
        val message = gson.fromJson(json, ModelFCMMessage::class.java)

        val alertDialog = AlertDialog.Builder(activity)

        // Each "; " separator becomes a line break, e.g. "Report closed; Action due" shows as two
        // lines.
        alertDialog.setMessage(message.displayMessage?.replace("; ", "\n")!!.trim())
        // Back presses and outside taps do not close the dialog, leaving OK and Cancel as the only
        // ways out.
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton("OK") { dialog, which -> onConfirmNotification(message, dialog, which) }

        alertDialog.setNegativeButton("Cancel") { dialog, which -> onCancelNotification(dialog, which) }


        val alert = alertDialog.create()
        alert.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    private fun onCancelNotification(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        finish()
    }

    private fun onConfirmNotification(message: ModelFCMMessage, dialog: DialogInterface, which: Int) {
        var intent: Intent? = null
        // The notification type decides which screen is opened
        when (message.typeId) {
            2, 3, 7, 8, 14 ->
                intent = Intent(activity, FeedbackDetailActivity::class.java)
            5, 6, 11, 12 ->
                intent = Intent(activity, ActionChatListActivity::class.java)
            13 ->
                intent = Intent(activity, ActivitySheetDetail::class.java)
        }
        // Any other type, e.g. 4, leaves intent null and simply closes this screen.
        if (intent == null) {
            finish()
            return
        }
        // Every target receives the same set of extras, taken from the parsed message and flagged
        // as coming from a notification.
        intent!!.putExtra(AppConstants.EXTRA_IS_OUT, message.blIsOut)
        intent.putExtra(AppConstants.EXTRA_FROM_NOTIFICATION, true)
        intent.putExtra(AppConstants.EXTRA_SHOW_DETAIL, true)
        intent.putExtra(AppConstants.EXTRA_REPORT_ID, message.reportId)
        intent.putExtra(AppConstants.EXTRA_NOTIFICATION_ID, message.notificationId)
        intent.putExtra(AppConstants.EXTRA_SPECIAL_STATUS, AppUtils.isSupportedType(message.typeId))
        intent.putExtra(AppConstants.EXTRA_DISPLAY_MESSAGE, message.displayMessage)
        intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, message.activityId)
        activity.startActivity(intent)
        // Finishing after startActivity removes this screen, so Back from the target does not
        // return to the dialog.
        finish()
    }
}
