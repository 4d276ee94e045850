/*
 * Shows the capture rows saved for the current activity id in a searchable list and hands the
 * tapped row back to the screen that opened it. onCreate reads every Mobilist row whose ActivityId
 * matches the stored preference into mobiItems, reports the count in a toast, and calls
 * populateList. populateList builds the adapter on its first non-empty call and afterwards just
 * gives it the list again. The search menu item hides the header while open, filters through the
 * adapter's filter on submit, and on collapse clears searchQuery and repopulates; tapping a row
 * returns an OK result and finishes.
 */
package com.app.magnitudegoldkotlin.ui.mobilist

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import app.databinding2.MobileListBinding
import app.form.HeaderDao
import app.form.MobiListDao
import app.mobilelist.MobieListAdapter
import app.mobilelist.MobieListAdapter.MobieListFilter
import app.mobilelist.MobieListAdapter.OnItemClickListener
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.talvatec.data.ModelMobiList
import com.talvatec.hulamin.R
import java.util.ArrayList

/**
 * The activity is its own item listener, so the adapter built in populateList routes taps to
 * onItemClick.
 */
class MobieListActivity : BaseActivity<MobileListBinding>(), OnItemClickListener {
    /**
     * Stays null until populateList sees a non-empty list; with zero rows it is never created, so
     * the search filter and notify calls are skipped.
     */
    var adapter: MobieListAdapter? = null
    /**
     * Last submitted query; empty means no filter is active, and collapsing the search only
     * repopulates when this is non-empty.
     */
    var searchQuery: String = ""
    /**
     * Replaced as a whole in onCreate by the query result; its elements are all built there and
     * are non-null, which the casts in populateList rely on.
     */
    var mobiItems: ArrayList<ModelMobiList?> = ArrayList<ModelMobiList?>()

    /**
     * Returns early on an empty list, so the adapter never exists for zero rows; the first call
     * creates it, later calls reset its filteredItems to the full list, which is how a search is
     * undone.
     */
    fun populateList() {
        // Check if there are no mobile items to display
        if (mobiItems.isEmpty()) return

        // Check if the adapter is null (first time population)
        if (adapter == null) {
            adapter = MobieListAdapter(this@MobieListActivity, mobiItems as ArrayList<ModelMobiList>, this@MobieListActivity)
            binding.recyclerView.setAdapter(adapter)
            adapter!!.notifyDataSetChanged()
        } else {
            // Set filtered items in the adapter
            adapter!!.filteredItems = mobiItems as ArrayList<ModelMobiList>
        }
    }

    /** The picked capture goes back to the form that opened this list, to be shown there. */
    override fun onItemClick(item: ModelMobiList) {
        val result = Intent()
        // The view-only flag copies the caller's EXTRA_MOBI_MODE, defaulting to false when the
        // caller did not send it.
        result.putExtra(AppConstants.EXTRA_IS_VIEW_ONLY, intent.getBooleanExtra(AppConstants.EXTRA_MOBI_MODE, false))
        result.putExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, item.pelreLinAnswerMasterId)
        // The child id travels as a String while the master id is sent as it comes from the model,
        // so the receiver must read each with the matching type.
        result.putExtra(AppConstants.EXTRA_ANSWER_CHILD_ID, item.childId.toString())
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of binding, since the toolbar, header, list and empty text all
        // come from it.
        initBinding(R.layout.activity_mobie_list)

        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        // Non-null only because setSupportActionBar ran just before; the title is hidden because
        // the header text view shows it instead.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.backarrowicn)
        actionBar.setDisplayShowTitleEnabled(false)
        HeaderDao.bindHeaderText(
            this@MobieListActivity,
            binding.mobieViewTxtHeader,
            AppConstants.ListConfig.Feedback_List.value
        )
        val backButtonPressed = intent.getBooleanExtra(AppConstants.EXTRA_KEY_FLAG, false)

        // The preference must be stored as an Int for this cast to hold; with the default 0 the
        // query selects rows whose ActivityId is 0.
        val activityId = AppUtils
            .getPreference(this@MobieListActivity, AppConstants.ACTIVITY_ID_KEY, 0) as Int


        var tbl_MobilistData1: ArrayList<ModelMobiList?>? = ArrayList<ModelMobiList?>()

        // Built by concatenation, e.g. an activity id of 12 gives "Select * from  Mobilist where
        // ActivityId=12".
        val SelectTbl_MobilistData_Sql =
            "Select * from  Mobilist where ActivityId=" + activityId
        Log.i("Tbl_Mobilist", SelectTbl_MobilistData_Sql)
        // The shared database from MobiListDao; the !! on the next line throws if it is null.
        val db: SQLiteDatabase? = MobiListDao.database
        var cursor: Cursor? = null

        cursor = db!!.rawQuery(SelectTbl_MobilistData_Sql, null)
        if (cursor != null) {
            // moveToFirst is false for zero rows, leaving the empty list created above.
            if (cursor.moveToFirst()) {
                tbl_MobilistData1 = ArrayList<ModelMobiList?>()
                do {
                    val mobilistData = ModelMobiList()
                    // Every column is looked up by name on each row and copied into a fresh model,
                    // one setter per column.
                    mobilistData.setActivityId(cursor.getInt(cursor.getColumnIndex("ActivityId")))
                    mobilistData.setAnswerStatus(cursor.getString(cursor.getColumnIndex("AnswerStatus")))
                    mobilistData.setAppUserId(cursor.getInt(cursor.getColumnIndex("AppUserId")))
                    mobilistData.setCaptureDate(cursor.getString(cursor.getColumnIndex("CaptureDate")))
                    mobilistData.setChildId(cursor.getInt(cursor.getColumnIndex("ChildId")))
                    mobilistData.setContactDetails(cursor.getString(cursor.getColumnIndex("ContactDetails")))
                    mobilistData.setContactGropName(cursor.getString(cursor.getColumnIndex("ContactGropName")))
                    mobilistData.setContactMasterId(cursor.getInt(cursor.getColumnIndex("ContactMasterId")))
                    mobilistData.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")))
                    mobilistData.setDisplayText(cursor.getString(cursor.getColumnIndex("DisplayText")))
                    mobilistData.setEstablishmentId(cursor.getInt(cursor.getColumnIndex("EstablishmentId")))
                    mobilistData.setEstablishmentName(
                        cursor.getString(
                            cursor.getColumnIndex(
                                "EstablishmentName"
                            )
                        )
                    )
                    mobilistData.setFeedbackSubmitted(cursor.getInt(cursor.getColumnIndex("FeedbackSubmitted")))
                    mobilistData.setFormType(cursor.getString(cursor.getColumnIndex("FormType")))
                    mobilistData.setId(cursor.getInt(cursor.getColumnIndex("Id")))
                    // Integer flag columns become Booleans by equality with TRUE_VALUE, so any
                    // other stored number reads as false.
                    mobilistData.setIsActioned(
                        (cursor.getInt(cursor.getColumnIndex("IsActioned"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setIsDisable(
                        (cursor.getInt(cursor.getColumnIndex("IsDisable"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setIsOut(
                        (cursor.getInt(cursor.getColumnIndex("IsOut"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setIsOutStanding(
                        (cursor.getInt(cursor.getColumnIndex("IsOutStanding"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setIsRecursion(
                        (cursor.getInt(cursor.getColumnIndex("IsRecursion"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setIsResend(
                        (cursor.getInt(cursor.getColumnIndex("IsResend"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setIsTransferred(
                        (cursor.getInt(cursor.getColumnIndex("IsTransferred"))) == AppConstants.TRUE_VALUE
                    )
                    mobilistData.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")))
                    mobilistData.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")))
                    mobilistData.setMobiLink(cursor.getString(cursor.getColumnIndex("MobiLink")))
                    mobilistData.setNegativeCount(cursor.getInt(cursor.getColumnIndex("NegativeCount")))
                    mobilistData.setOutstandingCount(cursor.getInt(cursor.getColumnIndex("OutstandingCount")))
                    // PI is the only column read as a double.
                    mobilistData.setPI(cursor.getDouble(cursor.getColumnIndex("PI")))
                    mobilistData.setPassiveCount(cursor.getInt(cursor.getColumnIndex("PassiveCount")))
                    mobilistData.setPositiveCount(cursor.getInt(cursor.getColumnIndex("PositiveCount")))
                    mobilistData.setReportId(cursor.getString(cursor.getColumnIndex("ReportId")))
                    mobilistData.setRowNum(cursor.getInt(cursor.getColumnIndex("RowNum")))
                    mobilistData.setPelreLinAnswerMasterId(
                        cursor.getInt(
                            cursor.getColumnIndex(
                                "PelreLinAnswerMasterId"
                            )
                        )
                    )
                    mobilistData.setSmileType(cursor.getString(cursor.getColumnIndex("SmileType")))
                    mobilistData.setTotalPage(cursor.getInt(cursor.getColumnIndex("TotalPage")))
                    mobilistData.setTotalRecord(cursor.getInt(cursor.getColumnIndex("TotalRecord")))
                    mobilistData.setUnreadAction(cursor.getInt(cursor.getColumnIndex("UnreadAction")))
                    mobilistData.setUnresolvedCount(cursor.getInt(cursor.getColumnIndex("UnresolvedCount")))
                    mobilistData.setUserName(cursor.getString(cursor.getColumnIndex("UserName")))
                    mobilistData.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")))

                    tbl_MobilistData1!!.add(mobilistData)
                } while (cursor.moveToNext())
            }
            cursor.close() // Close cursor after use
        }

        // From here on mobiItems holds exactly the rows read above, possibly none.
        mobiItems = tbl_MobilistData1!!

        // Both branches show the same toast with the row count; only the empty case also reveals
        // emptyText, e.g. 0 rows gives the empty text plus a toast reporting 0.
        if (!tbl_MobilistData1.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.offline_mobilist_msg, mobiItems!!.size),
                Toast.LENGTH_LONG
            ).show()
        } else {
            binding.emptyText.visibility = View.VISIBLE
            Toast.makeText(
                this,
                getString(R.string.offline_mobilist_msg, mobiItems!!.size),
                Toast.LENGTH_LONG
            ).show()
        }
        // On first creation adapter is still null here, so the list has no adapter until
        // populateList attaches one.
        binding.recyclerView.setAdapter(adapter)

        populateList()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mobie_form, menu)

        // The menu resource must contain actionSearchMobie with an androidx SearchView as its
        // action view, or the cast throws.
        val item = menu!!.findItem(R.id.actionSearchMobie)
        val searchView = item.actionView as SearchView
        searchView.setQueryHint(resources.getString(R.string.common_search))


        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.mobieViewTxtHeader.setVisibility(View.VISIBLE)
                // Repopulating restores the unfiltered list in the adapter before the notify below
                // redraws it.
                if (!TextUtils.isEmpty(searchQuery)) {
                    // Clear the search query
                    searchQuery = ""
                    refreshList(this@MobieListActivity)
                    adapter?.notifyDataSetChanged()
                }
                return true // Return true to allow collapsing of action view
            }

            // Hiding with INVISIBLE keeps the header's space in the layout while the search field
            // is open.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.mobieViewTxtHeader.setVisibility(View.INVISIBLE)
                return true // Return true to allow expanding of action view
            }
        })


        // Focus changes are forwarded to the companion handler, which does nothing.
        searchView.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onQueryFocusChange(
                v, hasFocus
            )
        })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The full list is restored before the new query is filtered, so each search
                // starts from every row rather than narrowing the previous result.
                refreshList(this@MobieListActivity)
                // Throws if the SearchView submits a null query.
                searchQuery = query!!
                if (adapter != null) {
                    adapter!!.MobieListFilter().filter(query)
                }
                // Returning false leaves SearchView to run its default submit action.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone never filters; the list changes only on submit or collapse.
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        /**
         * Static entry point used by the listeners to rebuild the given activity's list through
         * populateList.
         */
        fun refreshList(activity: MobieListActivity) {
            activity.populateList()
        }

        fun onQueryFocusChange(view: View?, hasFocus: Boolean) {  // Handle focus change events if needed
        }
    }
}
