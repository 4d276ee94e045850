/*
 * Shows the statuses of one or more establishments as an expandable list grouped by establishment
 * name and turns the user's checked statuses into a selection. onCreate reads the user type, the
 * establishment id list and a JSON filter from the launching intent. It loads the establishments
 * either by the stored activity id or row by row from the SQLite Establishment table, then builds
 * the name-to-status map and hands it to the adapter, along with the filter's status id as the
 * initial selection. onClick reads the checked items back from the adapter. It then either returns
 * them as a result or opens the transfer screen, depending on the user type.
 */
package com.app.magnitudegoldkotlin.ui.establishstatus

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ViewIds
import app.databinding2.ExpandableListBinding
import app.databinding2.SearchableListBinding
import app.form.ContactQueries
import app.form.EstablishmentRepository
import app.form.StatusListDao
import app.ui.base.BaseActivity
import app.zalvitro.adapter.ZalviTroAdapter
import app.zalvitro.adapter.MainViewModel
import app.ui.status.StatusListAdapter
import app.util2.AppUtils
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityZalviTro
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R
import java.util.TreeMap
import java.util.regex.Pattern

class EstablishmentStatusFilterActivity : BaseActivity<SearchableListBinding>(), View.OnClickListener {
    lateinit var mBinding: ExpandableListBinding
    lateinit var thisActivity: EstablishmentStatusFilterActivity
    /**
     * Comma-separated establishment ids from the intent; the value "0" means every establishment
     * of the current activity id.
     */
    var establishmentIds = ""
    /**
     * Starts as the filter's status id and is replaced by the comma-joined ids of the checked
     * statuses when the action button is pressed.
     */
    var statusIds = ""
    var statusNames = ""
    var activityId = 0
    private var expandableListAdapter: StatusListAdapter? = null
    var headerList = ArrayList<String>()
    /**
     * buildStatusMap returns a plain HashMap, so group order on screen comes from the sorted
     * header list, not from this map.
     */
    private var statusMap: HashMap<String, List<StatusListModel>> = LinkedHashMap()
    private var userType: String? = null
    var advanceFilter: Model_AdvanceFilter? = null
    var establishments: ArrayList<ActivityEstablishment> = arrayListOf()

    /**
     * Maps each establishment name to its status list from StatusListDao, keeping only
     * establishments whose list is non-empty. Two establishments with the same name share one key,
     * and the later one wins. With no establishments loaded, the result is an empty map.
     */
    fun buildStatusMap(): HashMap<String, List<StatusListModel>> {
        val options: HashMap<String, List<StatusListModel>> = HashMap()
        if (establishments.isNotEmpty()) {
            val names: ArrayList<String> = arrayListOf()
            for (establishment in establishments.indices) {
                val loadOptions =
                    StatusListDao.getStatusList(establishments[establishment].establishmentId)
                // The entry is written once per loaded status, each time with a fresh list for the
                // same establishment, so the final value is that establishment's list.
                for (status in loadOptions) {
                    if (loadOptions.size > 0 && loadOptions.isNotEmpty())
                        options[establishments[establishment].establishmentName.toString()] =
                            StatusListDao.getStatusList(establishments[establishment].establishmentId)
                }
            }
        }
        return options
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.actionButton -> {
                // Collects checked status ids and names across every group, each followed by a
                // comma.
                val sbResult = StringBuilder()
                val names = StringBuilder()
                expandableListAdapter?.let { adapter ->
                    for ((key, your_array_list) in adapter.expandableListDetailValue.entries) {
                        for (i in your_array_list.indices) {
                            if (adapter.expandableListDetailValue[key]!![i].isChecked) {
                                sbResult.append(
                                    adapter.expandableListDetailValue[key]!![i].statusId.toString() + ",")
                                names.append(adapter.expandableListDetailValue[key]!![i].statusName + ",")
                            }
                        }
                    }

                    // The pattern ",$" drops only the final comma, so "3,7," becomes "3,7"; an
                    // empty builder stays empty.
                    statusIds = Pattern.compile(",$").matcher(sbResult).replaceAll("")
                    statusNames = Pattern.compile(",$").matcher(names).replaceAll("")
                    // Users other than establishment users must check at least one status; the
                    // dialog keeps them on this screen.
                    if (statusIds.isEmpty() && userType != AppConstants.USER_TYPE_ESTABLISHMENT) {
                        AppUtils.showMessageDialog(thisActivity,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_select_user_atleastone),
                            false,
                            AppConstants.DIALOG_TYPE_ALERT,
                            null)
                        return
                    }
                } ?: run {
                    AppUtils.showMessageDialog(thisActivity,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_no_record_establishment_selection),
                        false,
                        AppConstants.DIALOG_TYPE_ALERT,
                        null)
                    return
                }

                if (userType == AppConstants.USER_TYPE_ESTABLISHMENT) {
                    // An empty selection is sent as "0", so the caller always gets a non-empty id
                    // string; for example, nothing checked returns "0" with empty names.
                    if (statusIds.isEmpty()) statusIds = "0"
                    val i = Intent()
                    // Names travel under EXTRA_VALUE and ids under EXTRA_TEXT, so the receiving
                    // screen must read them with these keys.
                    i.putExtra(AppConstants.EXTRA_VALUE, statusNames)
                    i.putExtra(AppConstants.EXTRA_TEXT, statusIds)
                    setResult(RESULT_OK, i)
                    AppUtils.finishWithSlideOut(thisActivity)
                    return
                }

                val allZalviTroList = ArrayList<ActivityZalviTro>()
                var selectedZalviTro = ActivityZalviTro()

                // Transfer users are sent on to TransferActivity with the chosen user's name and
                // id plus the establishment ids, instead of returning a result.
                if (userType == AppConstants.USER_TYPE_TRANSFER) {
                    if (allZalviTroList.isEmpty()) {
                        val establishUserAdapter: ZalviTroAdapter? = null
                        for (model in establishUserAdapter?.filteredList.orEmpty()) {
                            if (model.userId == statusIds.toInt()) {
                                selectedZalviTro = model
                                break
                            }
                        }
                    } else {
                        selectedZalviTro.userId = allZalviTroList[0].userId
                        selectedZalviTro.name = allZalviTroList[0].userName
                    }

                    val intent = Intent(this, TransferActivity::class.java)
                    intent.putExtra(AppConstants.EXTRA_TEXT, selectedZalviTro.name)
                    intent.putExtra(AppConstants.EXTRA_VALUE, selectedZalviTro.userId.toString())
                    intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_IDS, establishmentIds)
                    intent.putExtra(AppConstants.EXTRA_JSON, Gson().toJson(null as Any?))
                    AppUtils.startActivityWithIntent(intent, thisActivity)
                    // Finishing removes this screen, so going back from the transfer screen skips
                    // it.
                    finish()
                }
            }
        }
    }

    /**
     * Suppresses the lint check on column indexes passed straight to the cursor getters; a column
     * absent from the query yields -1.
     */
    @SuppressLint("Range")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is bound to ExpandableListBinding, and all view access in this class goes
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_status)
        thisActivity = this@EstablishmentStatusFilterActivity

        AppUtils.logItemSelected(thisActivity, "FeedbackDetail Screen")

        setSupportActionBar(mBinding.toolbarInclude.toolbar)
        mBinding.toolbarInclude.toolbar.findViewById<AppCompatTextView>(ViewIds.txtHeader).text =
            "Status Filter"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // initialize viewmodel
        val mainViewModel = ViewModelProvider(thisActivity).get(MainViewModel::class.java)
        mBinding.apply {
            // The action button is the only view routed to onClick.
            actionButton.setOnClickListener(this@EstablishmentStatusFilterActivity)
        }

        if (intent != null) {
            intent!!.getBooleanExtra(AppConstants.EXTRA_FLAG, false)
        }

        // The activity id comes from stored preferences, with 0 when none is saved, and drives the
        // "0" branch below.
        activityId = AppUtils.getPreference(thisActivity, AppConstants.EXTRA_ACTIVITY_ID, 0) as Int

        userType = intent!!.getStringExtra(AppConstants.EXTRA_USER_TYPE)
        // The non-null assertion requires the launching intent to carry the establishment id
        // extra.
        establishmentIds = intent!!.getStringExtra(AppConstants.INTENT_ESTABILISH_ID)!!

        advanceFilter = Gson().fromJson(intent.getStringExtra(
            AppConstants.EXTRA_FILTER), Model_AdvanceFilter::class.java)
        // The filter's status id becomes the preselection passed to StatusListAdapter; a missing
        // filter extra makes the assertion throw.
        statusIds = advanceFilter!!.zalviTroStatusID

        // "0" loads all establishments of the activity through the repository instead of querying
        // ids one by one.
        if (establishmentIds.isNotEmpty() && establishmentIds == "0") {
            establishments = EstablishmentRepository.getEstablishmentsByActivityId(
                activityId)!!

            statusMap = buildStatusMap()

            // Copying into a TreeMap sorts the establishment names, so groups appear
            // alphabetically; for example, "Beta" and "Alpha" show as Alpha, then Beta.
            headerList = ArrayList(TreeMap(statusMap).keys)
            expandableListAdapter =
                StatusListAdapter(this,
                    headerList,
                    thisActivity, statusMap, statusIds)
            mBinding.expandableListView.setAdapter(expandableListAdapter)

        } else {
            // Each comma-separated id is queried separately; for example, "12,15" runs two queries
            // and appends the rows in that id order.
            val shatListId = establishmentIds.split(",")
            val stringArrayList = ArrayList<String>()
            for (i in shatListId.indices) {
                stringArrayList.add(shatListId[i].toString())
            }
            for (i in stringArrayList.indices) {
                val string = stringArrayList[i]
                var selectQuery: String
                val db: SQLiteDatabase? = TalvaTecApp.database
                // The id is bound to the "?" placeholder instead of being joined into the SQL
                // text.
                selectQuery =
                    "Select * from ".plus("Establishment").plus(" where ")
                        .plus("EstablishmentId").plus("=?")
                    .plus(" order by ").plus("EstablishmentName")
                    .plus(" ASC ")
                Log.i("Query establishment", selectQuery)
                var cursor: Cursor? = null
                // Without an open database, the cursor stays null and this id adds no
                // establishments.
                if (db != null) {
                    cursor = db.rawQuery(selectQuery, arrayOf(string))
                }
                var list: ArrayList<ActivityEstablishment>? = null
                try {
                    // moveToFirst is false when no row matches, so list stays null and orEmpty
                    // adds nothing.
                    if (cursor != null && cursor.moveToFirst()) {
                        list = arrayListOf()
                        do {
                            val establishmentModel = ActivityEstablishment()
                            establishmentModel.id =
                                cursor.getInt(cursor.getColumnIndex("Id"))
                            establishmentModel.activityId =
                                cursor.getInt(cursor.getColumnIndex("ActivityId"))
                            establishmentModel.establishmentId =
                                cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                            establishmentModel.establishmentName =
                                cursor.getString(cursor.getColumnIndex("EstablishmentName"))
                            // Flag columns are stored as integers, and any value above 0 is read
                            // as true.
                            establishmentModel.IsAllowToSendEmail =
                                cursor.getInt(cursor.getColumnIndex("IsAllowToSendEmail")) > 0
                            establishmentModel.IsAllowToSendSMS =
                                cursor.getInt(cursor.getColumnIndex("IsAllowToSendSMS")) > 0
                            establishmentModel.defaultContactId =
                                cursor.getInt(cursor.getColumnIndex("ContactId"))
                            establishmentModel.IsGroup =
                                cursor.getInt(cursor.getColumnIndex("IsGroup")) > 0

                            establishmentModel.statusIconEstablishment =
                                cursor.getInt(cursor.getColumnIndex(
                                    "StatusIconEstablishment")) > 0

                            establishmentModel.feedbackOnce =
                                cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0
                            // Contact details are looked up from the row's default contact id and
                            // group flag.
                            establishmentModel.contactDetail =
                                ContactQueries.getDisplayDetail(establishmentModel.defaultContactId,
                                    establishmentModel.IsGroup)
                            establishmentModel.dynamicSaveButtonText =
                                cursor.getString(cursor.getColumnIndex(
                                    "DynamicSaveButtonText"))

                            establishmentModel.statusIconEstablishment =
                                cursor.getInt(cursor.getColumnIndex(
                                    "StatusIconEstablishment")) > 0

                            establishmentModel.feedbackOnce =
                                cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0

                            list.add(establishmentModel)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                } catch (e: Exception) {
                    // rows read before the failure are kept
                } finally {
                    // Closing in finally also releases the cursor when reading throws partway
                    // through.
                    cursor?.close()
                }
                // Rows from every id accumulate in establishments, which buildStatusMap then
                // reads.
                establishments.addAll(list.orEmpty())
                cursor = null
            }
            // Builds the grouped map and sorted headers the same way as the "0" branch, but from
            // the establishments gathered by the queries.
            statusMap = buildStatusMap()
            headerList = ArrayList(TreeMap(statusMap).keys)
            expandableListAdapter =
                StatusListAdapter(applicationContext,
                    headerList,
                    thisActivity, statusMap, statusIds)
            mBinding.expandableListView.setAdapter(expandableListAdapter)
        }
    }

    /**
     * Only delegates to the base class; no state is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
