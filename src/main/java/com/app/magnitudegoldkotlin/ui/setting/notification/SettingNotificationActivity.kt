/*
 * Lets the user turn notifications on or off for each activity and saves the choice both locally
 * and on the server. onCreate loads every activity from ActivityDao into the adapter. Pressing the
 * action button first writes each row's flag to the local Activity table; only then, if the
 * network is up, does it send comma-joined on and off id lists through setNotificationStatus. The
 * reply reaches a MutableLiveData through NotificationObserver. That LiveData is stored on the
 * view model and observed, so onUpdateResult closes the loading dialog and either shows an error
 * or leaves the screen.
 */
package com.app.magnitudegoldkotlin.ui.setting.notification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.ListButtonBinding
import app.form.ActivityDao
import app.ui.base.BaseActivity
import app.ui.main.notification.NotificationAdapter
import app.ui.main.notification.NotificationObserver
import app.ui.main.notification.NotificationViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.data.MainModel
import com.talvatec.hulamin.R

class SettingNotificationActivity : BaseActivity<ListButtonBinding>(), View.OnClickListener {
    internal lateinit var mAdapter: NotificationAdapter
    lateinit var mViewModel: NotificationViewModel
    /**
     * Both lists are rebuilt on every click as comma-terminated id strings; for example,
     * activities 3 and 7 switched on give onIds "3,7,".
     */
    var onIds = ""
    var offIds = ""

    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(this)
        AppUtils.finishWithSlideOut(this)
    }

    override fun onClick(v: View) {
        if (v === binding.actionButton) {
            // Clearing first keeps a second press from appending ids to those of an earlier
            // submission.
            onIds = ""
            offIds = ""
            // Store each activity's notification flag locally and collect the ids for the server
            for (i in mAdapter.activityModels.indices) {
                val temp: ActivityModel = mAdapter.activityModels[i]
                if (temp.IsNotificationOn) {
                    onIds += temp.activityId.toString() + ","
                    // The "on" state is written as AppConstants.notificationOnValue, while the
                    // "off" branch below writes a literal 0.
                    val query = "update Activity set IsNotificationOn=" + AppConstants.notificationOnValue +
                            " where ActivityId=" + temp.activityId
                    TalvaTecApp.database!!.execSQL(query)
                } else {
                    offIds += temp.activityId.toString() + ","
                    val query = "update Activity set IsNotificationOn=" + 0 +
                            " where ActivityId=" + temp.activityId
                    TalvaTecApp.database!!.execSQL(query)
                }
            }

            // When offline only a dialog is shown, but the local updates above have already been
            // applied and nothing is queued for later.
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showMessageDialog(
                    this, resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false, AppConstants.errorDialogType, null
                )
            } else {
                // This dialog stays up until onUpdateResult dismisses it when the server reply
                // arrives.
                LoadingDialogManager.getInstance()!!.showDialog(this, "")
                val userName = AppUtils.getUserName()
                val password = AppUtils.getStoredPassword()
                val userId: Int = AppUtils.getUserId()

                // Both lists end with a trailing comma from the loop above and are passed through
                // AppUtils.removeLastChar before being sent.
                val onString = AppUtils.removeLastChar(onIds)!!
                val offString = AppUtils.removeLastChar(offIds)!!

                // If ApiClient.instance or apiService is null, the ?. chain skips the request and
                // this LiveData never receives a value.
                val data = MutableLiveData<MainModel>()
                ApiClient.instance?.apiService?.setNotificationStatus(
                    userName,
                    password,
                    userId,
                    onString,
                    offString
                )?.enqueue(NotificationObserver(data))

                mViewModel.result = data
                // The activity is the lifecycle owner, so the callback is delivered only while
                // this screen is active.
                data.observe(this, Observer { u -> onUpdateResult(this@SettingNotificationActivity, u) })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_setting_notification)
        mViewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        mAdapter = NotificationAdapter()

        val items = ActivityDao.getAllActivities()
        // The adapter's list is replaced only when the DAO returns rows; the adapter is attached
        // below in either case.
        if (items.isNotEmpty()) {
            mAdapter.activityModels.clear()
            mAdapter.activityModels.addAll(items)
            mAdapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter = mAdapter
        binding.actionButton.setOnClickListener(this)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow finishes with the slide-out transition but still falls
            // through to the super call.
            android.R.id.home -> AppUtils.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Handles the server reply by dismissing the loading dialog, then either returning after
         * showErrorIfMatch reports an error or closing the screen via onBackPressed. The !! on
         * errorText throws if the reply carries no error text.
         */
        fun onUpdateResult(activity: SettingNotificationActivity, model: MainModel) {
            LoadingDialogManager.getInstance()!!.dismissDialog(activity)
            if (AppUtils.showErrorIfMatch(activity, model.status,
                    model.errorCode, model.errorText!!)) return

            activity.onBackPressed()
        }
    }
}
