/*
 * Receives Firebase Cloud Messaging registration tokens and data messages. A new token is saved to
 * preferences with the installation id and marked as not yet sent. When the user is logged in and
 * the network is up, it is then posted to the server through the app's API client. An incoming
 * data message is parsed with Gson into a ModelFCMMessage. For a logged-in user, showNotification
 * maps the message's type id to a target screen, packs the message fields into intent extras and
 * posts a high-priority notification whose tap opens that screen.
 */
package com.app.magnitudegoldkotlin.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talvatec.data.ModelFCMMessage
import com.talvatec.data.UserTokenDetailRequestModel
import com.talvatec.hulamin.R


import app.databinding.AppConfig
import app.network.MainApiCallback
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.util2.AppConstants
import app.util2.AppUtils
import androidx.core.app.NotificationCompat

class MyFirebaseMessagingService : FirebaseMessagingService() {

    // Stores the new token and, for a logged-in user with network, registers it with the server.
    override fun onNewToken(token: String) {
        Log.d("TAG", "Refreshed token")
        AppUtils.saveAppPreference(this, AppConstants.PREF_FCM_TOKEN, token)
        // The installation id arrives asynchronously, so it may be stored after the server request
        // below has already been queued.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { AppUtils.saveAppPreference(  this, AppConstants.PREF_INSTALLATION_ID, it) }
        // Each refresh marks the new token as not yet sent, using savePreference rather than
        // saveAppPreference.
        AppUtils.savePreference(this, AppConstants.PREF_TOKEN_SENT, false)

        if (!TextUtils.isEmpty(token) && AppUtils.isNetworkAvailable(this)&& AppUtils.getPreference(this, AppConstants.PREF_IS_LOGGED_IN, false) as Boolean){
            // The token is read back from preferences instead of using the parameter, and an empty
            // read skips the request.
            val token_id = AppUtils.getStringPreference(this, AppConstants.PREF_FCM_TOKEN, "") as String
            if (!TextUtils.isEmpty(token_id)) {
                val strImeId = AppUtils.getAndroidId(this)
                val request = UserTokenDetailRequestModel()
                request.strUserName = AppUtils.getUserName()
                request.strPassword = AppUtils.getStoredPassword()
                request.lgAppUserId = AppUtils.getUserId()
                request.strIMEID = strImeId
                request.strTokenId = token_id
                request.strDeviceType = "A"
                request.CurrentAppVersion = "24"
                // The request carries the stored user name, password and user id, the Android id,
                // the token, device type "A" and a fixed version string; MainApiCallback gets the
                // response with this service as its context.
                val call = ApiClient.instance?.api?.setUserTokenDetail(request)
                call!!.enqueue(MainApiCallback(this))
            }
        }  

    }

    /**
     * Builds and posts one notification for a parsed message, with the target activity chosen by
     * typeId; for example typeId 7 opens FeedbackDetailActivity, 12 opens ActionChatListActivity
     * and 13 opens ActivitySheetDetail.
     */
    fun showNotification(modelFCMMessage: ModelFCMMessage) {

            var intent: Intent? = when(modelFCMMessage.typeId){

                2, 3, 7, 8, 14
                    -> Intent(this, FeedbackDetailActivity::class.java)

                5, 6, 11, 12
                    -> Intent(this, ActionChatListActivity::class.java)
                13
                    -> Intent(this, ActivitySheetDetail::class.java)
                else -> null
            }

        intent!!.putExtra(AppConstants.EXTRA_BL_IS_OUT, modelFCMMessage.blIsOut)
        intent.putExtra(AppConstants.EXTRA_IS_PUSH, true)

        intent.putExtra(AppConstants.EXTRA_FROM_NOTIFICATION, true)
        intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelFCMMessage.reportId)
        intent.putExtra(AppConstants.EXTRA_NOTIFICATION_ID, modelFCMMessage.notificationId)

        // EXTRA_SPECIAL_STATUS carries AppUtils.isSupportedType for the type id, computed here
        // rather than sent in the message.
        intent.putExtra(AppConstants.EXTRA_SPECIAL_STATUS, AppUtils.isSupportedType(modelFCMMessage.typeId))
        intent.putExtra(AppConstants.EXTRA_UNREAD_ACTION, modelFCMMessage.unreadAction)
        intent.putExtra(AppConstants.EXTRA_DISPLAY_MESSAGE, modelFCMMessage.displayMessage)
        intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, modelFCMMessage.activityId)
        // The activity dashboard takes the id only with FROM_HOME (and then goes Home on back).
        intent.putExtra(AppConstants.FROM_HOME, true)
        // If an instance of the target activity is already in the task, CLEAR_TOP removes the
        // activities above it instead of stacking them under a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is only passed from M, the level that introduced it. Each notification
        // uses its own request code, so a new notification for the same activity leaves the earlier
        // PendingIntent intact. Extras are not part of that match.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // toInt keeps the low 32 bits of the millisecond clock, so the request code can be
            // negative and changes only from one millisecond to the next.
            PendingIntent.getActivity(this, System.currentTimeMillis().toInt() /* Request code */, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getActivity(this, System.currentTimeMillis().toInt() /* Request code */, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        // The builder and the channel created below share this id; on Oreo and later the
        // notification is shown on that channel.
        val channelId = "com.talvatec.hulamin"
        val channelName = getString(R.string.app_name)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
        // The title is always the app name; the message text appears only through the big-text
        // style, since no plain content text is set.
        notificationBuilder.setContentTitle(channelName)
        notificationBuilder.setAutoCancel(true)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(modelFCMMessage.displayMessage)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setSound(defaultSoundUri)
        // PRIORITY_HIGH applies to devices before Oreo; from Oreo on, the channel's
        // IMPORTANCE_DEFAULT governs instead.
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.color = ContextCompat.getColor(this, R.color.color_ripple_blue)

        //Set notification small icon dynamically
        val icon: Int = when (AppConfig.flavorId) {
            (AppConstants.FLAVOR_LIVE) -> R.drawable.ic_notification_hulamin_live
            (AppConstants.FLAVOR_QC) -> R.drawable.ic_notification_hulamin_qc
            (AppConstants.FLAVOR_MCO) -> R.drawable.ic_notification_mco
            (AppConstants.FLAVOR_MCL) -> R.drawable.ic_notification_mcl
            (AppConstants.FLAVOR_MCR) -> R.drawable.ic_notification_mcr
            (AppConstants.FLAVOR_RB) -> R.drawable.ic_notification_rb
            (AppConstants.FLAVOR_RB_ALT) -> R.drawable.ic_notification_rb
            else -> R.mipmap.ic_notification
        }

        notificationBuilder.setSmallIcon(icon)
        val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            // The channel is created on every notification; creating it again with the same id
            // does not reset settings the user has changed.
            val channel = NotificationChannel(channelId, resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            // Configure the notification channel.
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
        }
        // The notification id is again the truncated millisecond clock, so each notification is
        // posted separately instead of replacing the previous one.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    /**
     * Only data payloads are handled; a message whose data map is empty is ignored.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (remoteMessage.data.isNotEmpty()) {
            val context = this
            val packageName = context.packageName
            val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val taskInfo = am.runningAppProcesses
            // isActive is true when any running process has this package name as its process name;
            // a null process list counts as false.
            val isActive = taskInfo?.any { it.processName == packageName } == true
            Log.d("TAG", "Message data payload: " + remoteMessage.data)
            run {
                try {
                    // The JSON under "default" carries the notification model at data.message.
                    val soap = Gson().fromJson(remoteMessage.data["default"], JsonObject::class.java)
                    // A missing "default" key, a non-object "data" or a missing "message" throws
                    // here, and the catch below drops the message.
                    val fcmModel = Gson().fromJson(soap["data"].asJsonObject["message"], ModelFCMMessage::class.java)
                    // Whether or not the app is active, the notification is shown only when the
                    // logged-in preference is true.
                    if (isActive && AppUtils.getPreference(this, AppConstants.PREF_IS_LOGGED_IN, false) as Boolean) {
                        showNotification(fcmModel)

                    } else {

                        if (AppUtils.getPreference(this, AppConstants.PREF_IS_LOGGED_IN, false) as Boolean ) {
                            showNotification(fcmModel)
                        }

                    }
                } catch (e: Exception) {
                    // A parse or display failure is only printed, and no notification is posted.
                    e.printStackTrace()
                }
            }
        }

    }

}
