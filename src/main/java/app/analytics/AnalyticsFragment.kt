/*
 * Shows the analytics menu for the current activity. It reads the stored activity id, fills the
 * title from the local Activity table and fills the footer from the analytics module. Tapping any
 * of the five buttons opens AnalyticsDetailActivity with a type and a screen id as intent extras.
 * Before that, each button checks the network and shows an error dialog instead when offline. All
 * five buttons share this fragment as listener, so onClick tells them apart by comparing the view
 * with each binding button.
 */
package app.analytics

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.talvatec.hulamin.R
import app.databinding2.ButtonBarBinding
import app.form.ModuleDao
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment

class AnalyticsFragment : BaseBindingFragment<ButtonBarBinding>(), View.OnClickListener
{
    // Read from preferences in onActivityCreated and defaulting to 0, it picks both the Activity
    // row for the title and the module for the footer.
    private var activityId = 0

    // Shows an alert and returns true when the graph can't be opened offline
    private fun showOfflineAlert(text: String): Boolean {
        // Returns false when a network is available, so the caller goes on to start the detail
        // screen.
        if (!AppUtils.isNetworkAvailable(activity)) {
            val hostActivity = activity!!
            val title = resources.getString(R.string.app_name)
            // The tapped button's label replaces the {0} placeholder, so the dialog names the
            // graph that can't be opened.
            val message = resources.getString(R.string.msg_notopengraphoffline).replace("{0}", text)

            AppUtils.showMessageDialog(hostActivity, title, message, false, AppConstants.DIALOG_TYPE_ERROR, null)
            return true
        }

        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // getPreference gives back a general value that is cast to Int here, with 0 passed as the
        // default.
        activityId = AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int

        binding.thirdButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.fourthButton.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)
        binding.fifthButton.setOnClickListener(this)

        activity?.let { AppUtils.logItemSelected(it, "Analytics Screen") }

        // For activityId 7 this builds "Select * from Activity where ActivityId=7 limit 1",
        // fetching at most one row.
        val query = "Select * from ".plus("Activity").plus(" where ").plus("ActivityId").plus('=').plus(activityId).plus(" limit 1")
        Log.d("Query", query)
        val cursor = TalvaTecApp.database?.rawQuery(query, null)

        // A null database, or a query that returns no row, leaves the title blank.
        if (cursor != null && cursor.moveToFirst()) {
            binding.titleText.text = cursor.getString(cursor.getColumnIndex("ActivityName"))
        } else binding.titleText.text = ""
        // The ?. skips closing when the database gave back no cursor.
        cursor?.close()

        // The footer shows the display name of the analytics module for the same activity id.
        val moduleModel = ModuleDao.getModule(activityId, AppConstants.ANALYTICS_MODULE_NAME)
        binding.footerText.text = moduleModel.ModuleDisplayName
    }

    override fun onClick(view: View?) {

        if (view == binding.thirdButton) {

            // Each branch returns before logging or starting anything when the device is offline.
            if (showOfflineAlert(binding.thirdButton.text.toString())) return

            activity?.let { AppUtils.logItemSelected(it, "Snapshot Screen") }
            val intent = Intent(activity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_SNAPSHOT)
            intent.putExtra(AppConstants.EXTRA_SCREEN_ID, AppConstants.SCREEN_SNAPSHOT)
            startActivity(intent)

        } else if (view == binding.secondButton) {

            if (showOfflineAlert(binding.secondButton.text.toString())) return

            activity?.let { AppUtils.logItemSelected(it, "Item View Screen") }

            val intent = Intent(activity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_ITEM_VIEW)
            intent.putExtra(AppConstants.EXTRA_SCREEN_ID, AppConstants.SCREEN_ITEM_VIEW)
            startActivity(intent)

        } else if (view == binding.fourthButton) {

            if (showOfflineAlert(binding.fourthButton.text.toString())) return

            activity?.let { AppUtils.logItemSelected(it, "Table View Screen") }

            val intent = Intent(activity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_TABLE_VIEW)
            intent.putExtra(AppConstants.EXTRA_SCREEN_ID, AppConstants.SCREEN_TABLE_VIEW)
            startActivity(intent)

        } else if (view == binding.firstButton) {

            if (showOfflineAlert(binding.firstButton.text.toString())) return

            activity?.let { AppUtils.logItemSelected(it, "Activity Barometer Screen") }

            val intent = Intent(activity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BAROMETER)
            intent.putExtra(AppConstants.EXTRA_SCREEN_ID, AppConstants.SCREEN_BAROMETER)
            startActivity(intent)
        } else if (view == binding.fifthButton) {

            // Unlike the other branches, this one logs no screen selection before starting the
            // detail screen.
            if (showOfflineAlert(binding.fifthButton.text.toString())) return

            val intent = Intent(activity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_FIFTH)
            intent.putExtra(AppConstants.EXTRA_SCREEN_ID, AppConstants.SCREEN_FIFTH)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Layout id handed to BaseBindingFragment for this fragment's ButtonBarBinding.
    override fun getLayoutId() = R.layout.fragment_analytics
}
