/*
 * Lists the saved action templates for the current activity id, read from the local SQLite table
 * ActionTemplate, and returns the tapped one to the caller. onCreate reads the activity id from
 * preferences, turns each matching row into a ModelActionTemplate, and hands the list to
 * TemplateListAdapter, or shows the header text when nothing was found. onTemplateClick puts the
 * chosen template into the result intent and finishes.
 */
package com.app.magnitudegoldkotlin.ui.template

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding2.HeaderListBaseBinding
import app.ui.base.BaseActivity
import app.template.adapter.TemplateListAdapter
import app.template.adapter.TemplateViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ModelActionTemplate
import com.talvatec.hulamin.R

class TemplateActivity : BaseActivity<HeaderListBaseBinding>(), TemplateListAdapter.OnTemplateClickListener {
    private var activityId = 0
    private var templateList = ArrayList<ModelActionTemplate>()
    private lateinit var adapter: TemplateListAdapter

    /**
     * The adapter calls this on a tap. The result carries the whole model as JSON under
     * "INTENT_TEMPLATE_MODEL" and the plain text under TEMPLATE_TEXT_KEY, so the caller can read
     * either one.
     */
    override fun onTemplateClick(position: Int, modelTemplate: ModelActionTemplate) {
        val resultIntent = Intent()
        resultIntent.putExtra("INTENT_TEMPLATE_MODEL", Gson().toJson(modelTemplate))
        resultIntent.putExtra(AppConstants.TEMPLATE_TEXT_KEY, modelTemplate.TemplateText)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_template)
        val viewModel = ViewModelProvider(this).get(TemplateViewModel::class.java)
        adapter = TemplateListAdapter(this)
        // Falls back to 0 when the preference is absent, and the stored value must be an Int for
        // the cast to succeed.
        activityId =
            AppUtils.getPreference(this, AppConstants.ACTIVITY_ID_KEY, 0) as Int

        // Load the saved templates of the current activity
        val database: SQLiteDatabase? = TalvaTecApp.database
        // cursor is null when TalvaTecApp.database is null, so the list stays empty and the header
        // text is shown.
        val cursor: Cursor? = database?.rawQuery(
            "Select * from ActionTemplate where ActivityId=" + activityId,
            null
        )
        var template: ModelActionTemplate?
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The list is replaced only when at least one row exists; otherwise it stays the
                // empty list from the field initializer.
                templateList = ArrayList()
                do {
                    template = ModelActionTemplate()
                    // The TemplateID column fills both auto_Id and Id.
                    template.auto_Id = cursor.getInt(cursor.getColumnIndex("TemplateID"))
                    template.activityID = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                    template.TemplateText = cursor.getString(cursor.getColumnIndex("TemplateText"))
                    template.CreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"))
                    template.UpdatedOn = cursor.getString(cursor.getColumnIndex("UpdatedOn"))
                    template.Id = cursor.getInt(cursor.getColumnIndex("TemplateID"))

                    (templateList as ArrayList<ModelActionTemplate>).add(template)
                } while (cursor.moveToNext())
            }
            // The cursor is closed after every row has been read.
            cursor.close()
        }

        // In the empty case the adapter is never attached, so the recycler view stays blank under
        // the visible header text.
        if (templateList != null && templateList.isNotEmpty()) {
            binding.headerText.visibility = View.GONE
            // Clearing first makes the adapter hold exactly the loaded rows, with no duplicates.
            adapter.templates.clear()
            adapter.templates.addAll(templateList)
            adapter.notifyDataSetChanged()
            binding.recyclerView.adapter = adapter
        } else {
            binding.headerText.visibility = View.VISIBLE
        }

        //Set Toolbar
        setSupportActionBar(binding.commonToolbar.toolbar)
        // The !! relies on setSupportActionBar on the line above having installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        // The title is set, but the next line stops the action bar from drawing it.
        title = getString(R.string.resolutiontemplate)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }
}
