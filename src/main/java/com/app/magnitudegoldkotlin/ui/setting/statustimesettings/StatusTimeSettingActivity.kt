/*
 * Lets the user edit a status setting for each activity and pushes every stored setting to the
 * server. onCreate caches the stored credentials and fills SystemSettingAdapter from ActivityDao.
 * On submit, each adapter row's StatusSettings is written to the local Activity table with bound
 * arguments. When online, every row of that table is read back into a JSON array and wrapped with
 * the credentials in ModelRequestStatusSettings, which is posted through
 * setActivityStatusSettings. The reply travels through SystemSettingObserver into a LiveData kept
 * on the view model, and onUpdateResult closes the dialog and either reports an error or leaves.
 * The local write happens before the network check.
 */
package com.app.magnitudegoldkotlin.ui.setting.statustimesettings

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.StatusSettingBinding
import app.form.ActivityDao
import app.ui.base.BaseActivity
import app.ui.main.systemsetting.SystemSettingAdapter
import app.ui.main.systemsetting.SystemSettingObserver
import app.ui.main.systemsetting.SystemSettingViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.data.ActivityModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestStatusSettings
import com.talvatec.hulamin.R

class StatusTimeSettingActivity : BaseActivity<StatusSettingBinding>(), View.OnClickListener {
    /**
     * userName, password and appUserId are filled once in onCreate and copied into the request
     * model on each submit.
     */
    private var userName = ""
    private var password = ""
    private var appUserId: Int = 0
    /**
     * activityList is a snapshot taken at creation; edits live in the adapter's own activityModels
     * list, which is what onClick reads.
     */
    private var activityList = arrayListOf<ActivityModel>()
    lateinit var mViewModel: SystemSettingViewModel
    internal lateinit var statusTimeSettingAdapter: SystemSettingAdapter

    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(this)
        AppUtils.finishWithSlideOut(this)
    }

    override fun onClick(v: View) {
        if (v === binding.submitButton) {
            // Store each activity's status setting locally
            for (i in statusTimeSettingAdapter.activityModels.indices) {
                val mActivity: ActivityModel = statusTimeSettingAdapter.activityModels[i]
                val query = "update Activity set StatusSettings=? where ActivityId=?"
                Log.i("Query updateDelayTime", query)
                // The bound arguments fill the two ? placeholders in order: statusSettings first,
                // then activityId.
                TalvaTecApp.database!!.execSQL(
                    query,
                    arrayOf<Any?>(mActivity.statusSettings, mActivity.activityId)
                )
            }
            // Offline, the local updates above are kept and only a message dialog is shown.
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showMessageDialog(
                    this, resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false, AppConstants.errorDialogType, null
                )
            } else {
                val model = ModelRequestStatusSettings()
                model.userName = userName
                model.password = password
                model.appUserId = appUserId

                // Send the stored settings of all activities
                val activities = JsonArray()
                // The query selects every row of Activity, not only those listed in the adapter,
                // so the payload carries each stored setting, including the values just written.
                val selectQuery = "Select * from " + "Activity"
                Log.i("Query", selectQuery)
                val tAllItemss: Cursor? = TalvaTecApp.database!!.rawQuery(selectQuery, null)
                if (tAllItemss != null && tAllItemss.moveToFirst()) {
                    do {
                        try {
                            val activity = JsonObject()
                            // ActivityId is sent as the cursor's string value and StatusSettings
                            // as an int. If a column is missing, getColumnIndex gives -1, and the
                            // get call then throws.
                            activity.addProperty("ActivityId", tAllItemss.getString(
                                tAllItemss.getColumnIndex("ActivityId")))
                            activity.addProperty("StatusSettings", tAllItemss.getInt(
                                tAllItemss.getColumnIndex("StatusSettings")))
                            activities.add(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (tAllItemss.moveToNext())
                }
                // The cursor is closed after the loop, and the safe call also covers a null result
                // from rawQuery.
                tAllItemss?.close()
                model.activityStatusSettings = activities
                // The dialog opens only after the payload is built and is dismissed in
                // onUpdateResult.
                LoadingDialogManager.getInstance()!!.showDialog(this, "")
                val data = MutableLiveData<MainModel>()
                // If ApiClient.instance or apiService is null, no request is sent and data never
                // emits.
                ApiClient.instance?.apiService
                    ?.setActivityStatusSettings(model)?.enqueue(SystemSettingObserver(data))

                mViewModel.result = data
                // Observing with this activity as owner ties delivery of the reply to the screen's
                // lifecycle.
                data.observe(this, Observer { u -> onUpdateResult(this@StatusTimeSettingActivity,
                    u
                ) })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_status_time_setting)
        userName = AppUtils.getUserName()
        password = AppUtils.getStoredPassword()
        appUserId = AppUtils.getUserId()

        mViewModel = ViewModelProvider(this).get(SystemSettingViewModel::class.java)
        activityList = ActivityDao.getAllActivities()
        statusTimeSettingAdapter = SystemSettingAdapter(this)

        binding.submitButton.setOnClickListener(this)

        // The adapter is attached to settingsList only when activities exist. The submit button
        // still works with an empty list, and it then sends whatever rows the table holds.
        if (activityList.isNotEmpty()) {
            statusTimeSettingAdapter.activityModels.clear()
            statusTimeSettingAdapter.activityModels.addAll(activityList)
            statusTimeSettingAdapter.notifyDataSetChanged()
            binding.settingsList.adapter = statusTimeSettingAdapter
        }
        setSupportActionBar(binding.commonToolbar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> AppUtils.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Dismisses the loading dialog, returns early when showErrorIfMatch flags the reply, and
         * otherwise closes the screen. The !! on errorText throws if the reply has none.
         */
        fun onUpdateResult(activity: StatusTimeSettingActivity, model: MainModel) {
            LoadingDialogManager.getInstance()!!.dismissDialog(activity)
            if (AppUtils.showErrorIfMatch(activity, model.status, model.errorCode,
                    model.errorText!!)) return
            activity.onBackPressed()
        }
    }
}
