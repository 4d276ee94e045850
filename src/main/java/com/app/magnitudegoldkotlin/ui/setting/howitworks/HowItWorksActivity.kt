/*
 * Shows a list of every activity stored locally and opens a detail screen for the one the user
 * taps. In onCreate the adapter is filled from ActivityDao.getAllActivities, attached to the list
 * view, and the toolbar is set up with a back arrow and no title. Tapping a row sends the chosen
 * ActivityModel as a JSON string to HowItWorkWebViewActivity. The home arrow closes the screen
 * with a slide-out.
 */
package com.app.magnitudegoldkotlin.ui.setting.howitworks

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.databinding2.ToolbarListBaseBinding
import app.form.ActivityDao
import app.ui.base.BaseActivity
import app.ui.main.howitworks.HowItWorksAdapter
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.setting.howitworkwebview.HowItWorkWebViewActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R

class HowItWorksActivity : BaseActivity<ToolbarListBaseBinding>(), HowItWorksAdapter.ItemClickListener {

    /**
     * Set in onCreate; reading it before onCreate runs throws because it is lateinit.
     */
    internal lateinit var adapter: HowItWorksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_how_it_works)

        adapter = HowItWorksAdapter(this)

        var activityModels = ActivityDao.getAllActivities()
        // When the DAO returns an empty list, the adapter keeps whatever list it started with and
        // the screen shows no rows.
        if (!activityModels.isEmpty()) {
            adapter.activityModels.clear()
            this.adapter.activityModels.addAll(activityModels)
            adapter.notifyDataSetChanged()
        }
        binding.listView.adapter = adapter

        AppUtils.logItemSelected(this, "How its Work List Screen")

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false);
    }

    override fun onItemClick(position: Int, activityModel: ActivityModel) {

        val intent = Intent(this, HowItWorkWebViewActivity::class.java)
        val gson = Gson()
        // The detail screen reads this same extra key and turns the string back into an
        // ActivityModel with Gson.fromJson.
        intent.putExtra(AppConstants.EXTRA_ACTIVITY_MODEL, gson.toJson(activityModel));
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // After the slide-out finish, control still falls through to the super call, whose
            // result is returned.
            android.R.id.home -> AppUtils.finishWithSlideOut(this)

        }

        return super.onOptionsItemSelected(item)
    }
}
