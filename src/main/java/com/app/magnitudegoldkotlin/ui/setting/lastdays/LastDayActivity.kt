/*
 * Lets the user edit the "last days" value for each activity and send all of them to the server.
 * onCreate sets up the toolbar, the view model, and an adapter filled from ActivityDao. When
 * submit is pressed, each adapter value is first written to the LastDay column of the local
 * Activity table. If the network is available, the whole table is then read back into a JSON array
 * and sent in a ModelRequestSetLastDays along with the stored credentials, while a loading dialog
 * is shown. The call's result comes back through a LiveData held by the view model, and
 * handleLastDaysResponse either shows an error or leaves the screen.
 */
package com.app.magnitudegoldkotlin.ui.setting.lastdays

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.LastDaysBaseBinding
import app.form.ActivityDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.ui.main.lastdays.LastDaysAdapter
import app.ui.main.lastdays.LastDaysObserver
import app.ui.main.lastdays.LastDaysViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestSetLastDays
import com.talvatec.hulamin.R

class LastDayActivity : BaseActivity<LastDaysBaseBinding>(), View.OnClickListener {

    /**
     * Holds the LiveData of the most recent submission, which onClick replaces on each press.
     */
    lateinit var viewModel: LastDaysViewModel
    internal lateinit var adapter: LastDaysAdapter

    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(this)
        AppUtils.finishWithSlideOut(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_last_day)

        setSupportActionBar(binding.commonToolbar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false);

        viewModel = ViewModelProvider(this).get(LastDaysViewModel::class.java)

        adapter = LastDaysAdapter()

        // When the DAO returns an empty list, the adapter keeps its initial list and nothing is
        // shown to edit.
        var activityModels = ActivityDao.getAllActivities()
        if (!activityModels.isEmpty()) {
            adapter.activityModels.clear()
            this.adapter.activityModels.addAll(activityModels)
            adapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter = adapter

        binding.submitButton.setOnClickListener(this)

        AppUtils.logItemSelected(this, "Last Day Screen")

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> AppUtils.finishWithSlideOut(this)

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {

        // Only the submit button is handled; clicks from any other view are ignored.
        if (v == binding.submitButton) {

            // Store each activity's last-day value locally
            for (status in adapter.activityModels) {

                // The values come from the adapter's models; an activityId with no matching row
                // updates zero rows and raises no error.
                var activityId = status.activityId
                var lastDay = status.lastDays
                val database = TalvaTecApp.database
                val query = StringBuilder()
                query.append("update ")
                query.append("Activity")
                query.append(" set ")
                query.append("LastDay")
                query.append("=?")
                query.append(" where ")
                query.append("ActivityId")
                query.append("=?")
                Log.i("Query updateDelayTime", query.toString())
                // The bind arguments follow the order of the placeholders: lastDay fills LastDay
                // and activityId fills the where clause.
                database!!.execSQL(query.toString(), arrayOf<Any?>(lastDay, activityId))
            }

            // The local update above has already run, so when offline the edits stay saved on the
            // device and only the no-internet dialog appears.
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.NO_INTERNET_DIALOG_TYPE,
                    null
                )
            } else {
                val requestSetLastDays = ModelRequestSetLastDays()
                requestSetLastDays.userName = AppUtils.userName
                requestSetLastDays.password = AppUtils.getStoredPassword()
                requestSetLastDays.appUserId = AppUtils.getUserId()

                val database = TalvaTecApp.database
                val query = StringBuilder()
                query.append("Select * from ")
                query.append("Activity")
                Log.i("Query", query.toString())

                // The whole table is read rather than just the adapter list, so the request
                // carries every stored row, including rows whose values were just updated.
                val cursor = database!!.rawQuery(query.toString(), null)

                val activityLastDays = JsonArray()
                // With an empty table the array stays empty and the request is still sent.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val jsonObject = JsonObject()

                        // If reading a row throws, that row is left out of the array and the loop
                        // moves on to the next one.
                        try {
                            jsonObject.addProperty(
                                "ActivityId",
                                cursor.getString(cursor.getColumnIndex("ActivityId"))
                            )

                            jsonObject.addProperty(
                                "LastDays",
                                cursor.getInt(cursor.getColumnIndex("LastDay"))
                            )

                            activityLastDays.add(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } while (cursor.moveToNext())
                }
                cursor?.close()

                requestSetLastDays.activityLastDays= activityLastDays

                // The dialog manager is a shared instance that is created on first use;
                // handleLastDaysResponse later dismisses the same instance.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(this, "")

                // Send the last-day values to the server and wait for the result
                val lastDaysLiveData = MutableLiveData<MainModel>()
                val webServiceAPI: WebServiceAPI? = ApiClient.instance?.webServiceAPI
                // The ?. calls skip the request completely when ApiClient.instance or its
                // webServiceAPI is null; the LiveData then never receives a value, so
                // handleLastDaysResponse is not called.
                webServiceAPI?.setActivityLastDays(requestSetLastDays)?.enqueue(LastDaysObserver(lastDaysLiveData))
                viewModel.result = lastDaysLiveData
                // Updates are delivered only while this activity is at least started, and each
                // press of submit adds a new LiveData together with its own observer.
                lastDaysLiveData
                    .observe(this, Observer<MainModel> { handleLastDaysResponse(it) })
            }
        }
    }


    /**
     * The dialog is dismissed first so it closes on both the error path and the success path.
     * errorText is force-unwrapped, so a response with no error text throws here.
     */
    private fun handleLastDaysResponse(model: MainModel) {

        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.dismissDialog(this)
        val status = model.status
        val errorCode = model.errorCode
        val errorText: String = model.errorText!!

        // When AppUtils.showErrorIfMatch reports a matching error, the method returns and the user
        // stays on this screen to try again.
        if (AppUtils.showErrorIfMatch(this, status, errorCode, errorText)) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!
            return
        }

        // When no error matches, the request is treated as successful and the screen closes
        // through onBackPressed.
        onBackPressed()
    }
}
