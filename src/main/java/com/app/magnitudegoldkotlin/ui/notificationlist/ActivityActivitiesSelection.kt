/*
 * Lets the user tick activities from the local activity store and returns the choice to the
 * caller. onCreate picks which list to show, builds the adapter and restores ticks from the
 * incoming id string. After that the select-all box and the submit button work only through the
 * isChecked flags on the items of listActivities, which hold all selection state. On submit the
 * ticked ids become a comma list that is saved as a preference, which ActivityUserSelection later
 * reads as its activity filter. The same list, or "0" for all, is sent back as JSON inside an
 * ActivityModel.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding2.CheckableFormBinding
import app.form.ActivityDao
import app.form.HeaderDao
import app.ui.base.BaseActivity
import app.client.core.ui.notification.ActivityListAdapter
import app.notification.ActivityOptionsListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R

class ActivityActivitiesSelection : BaseActivity<CheckableFormBinding>(), View.OnClickListener {
    /**
     * Holds the models shown by the adapter; select-all writes isChecked on these same objects and
     * onClick reads those flags.
     */
    private lateinit var listActivities: ArrayList<ActivityModel>
    lateinit var activityAdapter: ActivityListAdapter
    /**
     * Result model, built fresh on each submit; inside the onClick loop a parameter of the same
     * name shadows it, so the field is reached there as this.activityModel.
     */
    private lateinit var activityModel: ActivityModel
    /**
     * True when no selection was passed in; it switches to the by-type list and is handed to the
     * adapter.
     */
    private var usingDefaultList: Boolean = false

    /**
     * Sets every item to the box's state, so unticking the box clears all items, then redraws the
     * whole list.
     */
    private fun onSelectAllChanged(buttonView: CompoundButton, isChecked: Boolean) {
        for (activityModel in listActivities) {
            val model = activityModel
            model.isChecked = isChecked
        }
        activityAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView<CheckableFormBinding>(this, R.layout.activity_multi_selection_list)
        AppUtils.logItemSelected(this, "FeedbackDetail Screen")
        setupToolbar(this.binding.commonToolBar.toolbar,
                HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Activities.value))

        binding.submitButton.setOnClickListener(this)
        binding.agreeCheck.setOnCheckedChangeListener { buttonView, isChecked -> onSelectAllChanged(buttonView, isChecked) }

        val intent = intent
        val selected_activities = intent.getStringExtra(AppConstants.EXTRA_SELECTED_ACTIVITIES)
        listActivities = ActivityDao.getAllActivities()
        // Without EXTRA_SELECTED_ACTIVITIES the full list is replaced by getActivitiesByType; with
        // it, all activities are shown.
        if (selected_activities == null) {
            usingDefaultList = true
            listActivities = ActivityDao.getActivitiesByType()!!
        }
        // An empty list ends setup here, before the adapter and theme are applied.
        if (listActivities.isEmpty()) return

        activityAdapter = ActivityListAdapter(this, listActivities, usingDefaultList)
        binding.answerList.adapter = activityAdapter
        activityAdapter.optionsListener = ActivityOptionsListener(this)
        AppUtils.applyThemeBackground(this, binding.container, false)

        // With no incoming selection the select-all box is hidden; otherwise "0" ticks the box,
        // and its change listener then ticks every item.
        if (selected_activities == null) {
            binding.agreeCheck.visibility = View.GONE
        } else {
            if (selected_activities.equals("0", ignoreCase = true)) {
                binding.agreeCheck.isChecked = true
            } else {
                // Any other value is a comma list matched against activityId after trimming, e.g.
                // "3, 7" ticks the items with ids 3 and 7 and leaves the rest unticked.
                for (activityModel in listActivities) {
                    if (selected_activities.split(",").map { it.trim() }.contains(activityModel.activityId.toString()))
                        activityModel.isChecked = true
                    activityAdapter.notifyDataSetChanged()
                }
            }
            binding.agreeCheck.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        if (view == this.binding.submitButton) {
            activityModel = ActivityModel()
            val strActivityIds = StringBuilder("")
            var allSelected = true
            for (activityModel in listActivities) {
                if (activityModel.isChecked) {
                    // Joins ticked ids in list order with commas and no spaces, e.g. ticked ids 3
                    // and 7 give "3,7"; any unticked item clears allSelected.
                    if (strActivityIds.length == 0 || strActivityIds.equals("")) {
                        strActivityIds.append(activityModel.activityId.toString())
                    } else {
                        strActivityIds.append("," + activityModel.activityId)
                    }
                    // Name and id are overwritten for each ticked item, so the result carries
                    // those of the last ticked one.
                    this.activityModel.activityName = activityModel.activityName
                    this.activityModel.activityId = activityModel.activityId
                } else
                    allSelected = false
            }
            // Nothing ticked shows a message and keeps the screen open without setting a result.
            if (strActivityIds.toString().isEmpty()) {
                val msg = resources.getString(R.string.msg_select_activity_atleastone)
                AppUtils.showMessageDialog(this, "", msg, false, AppConstants.DIALOG_DEFAULT_TYPE, null)
                return
            }

            activityModel.activityIds = strActivityIds.toString()
            // When every item is ticked the box is ticked as well, even if it is hidden, so the
            // result becomes "0"; a ticked box also yields "0" whatever the individual flags are.
            if (allSelected) {
                binding.agreeCheck.isChecked = true
            }
            if (binding.agreeCheck.isChecked) {
                activityModel.activityIds = "0"
            }
            // The stored preference keeps the explicit id list even when "all" is selected
            val ids = strActivityIds.toString()
            val intent = Intent()
            intent.putExtra(AppConstants.KEY_ACTIVITY_SELECTION, Gson().toJson(activityModel))
            // Saved under the key that ActivityUserSelection reads, with a default of "0", when it
            // asks the server for users.
            AppUtils.savePreference(this, AppConstants.KEY_ACTIVITY_SELECTION, ids)
            setResult(RESULT_OK, intent)
            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only suggests a collection to the runtime; it does not force one.
        Runtime.getRuntime().gc()
    }
}
