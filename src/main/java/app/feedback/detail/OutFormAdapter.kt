/*
 * Binds each feedback row of a detail screen to its data model and wires the row's icons to
 * status, resolve, form-opening, expand and options actions. The host FeedbackDetailActivity
 * supplies the location, credentials, view model, dialogs and callbacks that every click handler
 * relies on, and each handler reads the row's OutDataModel directly. Visibility and icons come
 * both from the row model and from SQLite lookups in the Establishment, Activity, GroupsContact
 * and ContactDetails tables, so each bind runs several queries. Resolve changes take one of two
 * paths: offline, they are stored in OfflineFormResolveStatus and applied to the model at once;
 * online, they go to the web service and the result comes back through a LiveData observed by the
 * activity.
 */
package app.feedback.detail

import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinActivity
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R

import app.databinding2.ImageRecyclerBinding
import app.databinding2.RowFeedbackDetailBinding
import app.form.ActivityDao
import app.form.Analytics
import app.form.ContactQueries
import app.form.OfflineResolveStatusDao
import app.form.OfflineStatusSyncDao
import app.form.StatusListDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils

/**
 * Adapter with a single view type whose rows all share RowFeedbackDetailBinding; the second list
 * only controls the expand icon and, together with the establishment's FeedbackOnce flag, the
 * seen-form icon, and is never bound itself.
 */
class OutFormAdapter(mActivity: FeedbackDetailActivity, mList: java.util.ArrayList<OutDataModel>, mInFormList: java.util.ArrayList<OutDataModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Host screen, used as context, lifecycle owner for the resolve LiveData, and target of every
     * row callback.
     */
    var activity: FeedbackDetailActivity
    /**
     * Holds only the binding from the most recent onCreateViewHolder; each holder keeps its own
     * binding, which is what onBindViewHolder reads.
     */
    lateinit var rowBinding: RowFeedbackDetailBinding
    /**
     * Constant returned for every position, so RecyclerView can recycle any row into any position.
     */
    val itemViewType = 1
    /**
     * Backing rows; getItemCount and every position lookup read this list, so it must stay in step
     * with the notify calls.
     */
    var list: java.util.ArrayList<OutDataModel>
    /** The rows, as the detail screen reaches them. */
    val mList: java.util.ArrayList<OutDataModel> get() = list
    /**
     * Non-empty means there are rows to expand to: it makes the expand arrow visible and can hide
     * the seen-form icon.
     */
    var inFormList: java.util.ArrayList<OutDataModel>
    /**
     * Always 1, whatever the position.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Inflates with the activity's inflater without attaching to the parent, as RecyclerView
     * requires, and stores the binding in the shared field before wrapping it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = RowFeedbackDetailBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(rowBinding)
    }

    /**
     * Rebinds every view of the row on each call, setting both visibility branches and replacing
     * all listeners, because a recycled holder still carries the state and listeners of the row it
     * showed before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder !is ViewHolder) return
        viewHolder.binding!!.setOutDataModel(list[position])
        val dataModel = list[position]

        if (dataModel.establishmentId > 0) {
            val sqLiteDatabase = TalvaTecApp.database
            val query = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + dataModel.establishmentId
            Log.i("Query", query)
            val cursor = sqLiteDatabase?.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                cursor.getInt(cursor.getColumnIndex("StatusIconEstablishment"))
            }
            cursor?.close()
        }

        // The status icon and time appear only when a status time exists and statusId is positive;
        // a statusId of 0 hides both even when a time is set.
        if (dataModel.statusTime != null && !dataModel.statusTime.isEmpty() && dataModel.statusId > 0) {
            viewHolder.binding!!.imageNine.visibility = View.VISIBLE
            viewHolder.binding!!.textFour.visibility = View.VISIBLE

            // When the activity's statusSettings is 0 the raw status time is shown; any other
            // value, or no activity found, shows the running counter instead.
            val dbActivity = ActivityDao.getActivityById(dataModel.activityId);
            if (dbActivity != null && dbActivity.statusSettings == 0) {
                if (dataModel.statusTime.length > 0)
                    viewHolder.binding!!.textFour.text = dataModel.statusTime
            } else {
                if (dataModel.statusCounter.length > 0)
                    viewHolder.binding!!.textFour.text = dataModel.statusCounter
            }

        } else {
            viewHolder.binding!!.textFour.visibility = View.GONE
            viewHolder.binding!!.imageNine.visibility = View.GONE
        }
        // The image is requested even when the icon is hidden; the placeholder stands in until the
        // load finishes, and the ALL disk strategy caches both the source and the transformed
        // image.
        Glide.with(activity)
                .load(dataModel.statusImage).placeholder(R.drawable.defaulticon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.binding!!.imageNine)

        // Transferred rows show the from and to lines, each prefixed with its localized label;
        // other rows collapse both lines with GONE so they take no space.
        if (dataModel.isTransfered) {
            viewHolder.binding!!.textFive.visibility = View.VISIBLE
            viewHolder.binding!!.textSix.visibility = View.VISIBLE
            viewHolder.binding!!.textFive.setText(activity.resources.getString(R.string.common_TransferredFrom) + " " + dataModel.transferFrom)
            viewHolder.binding!!.textSix.setText(activity.resources.getString(R.string.common_TransferredTo) + " " + dataModel.transferTo)
        } else {
            viewHolder.binding!!.textFive.visibility = View.GONE
            viewHolder.binding!!.textSix.visibility = View.GONE
        }
        // Tapping the status icon opens the status chooser, but only when no offline status sync
        // records are pending for this activity and report; otherwise an error dialog explains
        // that the status cannot be changed yet.
        viewHolder.binding!!.imageNine.setOnClickListener(View.OnClickListener { view: View? ->
            val activities = OfflineStatusSyncDao.getSyncRecords(dataModel.activityId, dataModel.reportId)
            if (activities != null && !activities.isEmpty()) {
                AppUtils.showMessageDialog(this@OutFormAdapter.activity,
                        this@OutFormAdapter.activity.resources.getString(R.string.app_name),
                        this@OutFormAdapter.activity.resources.getString(R.string.not_able_to_sync_status), false, AppConstants.DIALOG_TYPE_ERROR, null)
            } else if (activities == null || activities.isEmpty()) {
                // Location must be on before a status can be picked; the OK button hands the
                // dialog to the activity's GPS settings handler and the click ends there.
                if (!AppUtils.isLocationEnabled(activity.hostActivity)) {
                    AppUtils.showOkDialog(activity.hostActivity, "", activity.getString(R.string.msg_start_GPS), { dialogInterface: DialogInterface?, i: Int ->
                        activity.openGpsSettings(dialogInterface, i)
                    })
                    return@OnClickListener
                }
                // The activity refreshes its data before the chooser opens, so the dialog is built
                // after that refresh has been started.
                activity.refreshData()
                // A plain title-less dialog, full width and wrapping its content, centred on
                // screen; the layout is inflated with attachToRoot false and then set as the
                // dialog's content.
                val dialog = Dialog(activity.hostActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val binding: ImageRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity.hostActivity), R.layout.dialog_feedbackstatus, dialog.findViewById<ConstraintLayout>(R.id.statusDialog), false)
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.window!!.setGravity(Gravity.CENTER)
                dialog.setContentView(binding.root)
                dialog.show()
                val adapter: StatusAdapter
                // Statuses stored for the row's establishment take priority; the activity's
                // statusInfo list is the fallback, and if both are empty the dialog shows with no
                // list adapter.
                val statusListModels = StatusListDao.getStatusList(dataModel.establishmentId)
                if (statusListModels.size > 0) {
                    // The StatusAdapter gets the row model, its position and the dialog, so a pick
                    // can update this row and close the dialog.
                    adapter = StatusAdapter(statusListModels, dataModel, position, dialog, activity.hostActivity)
                    binding.listView.adapter = adapter
                } else {
                    if (!activity.statusInfo.establishmentStatus.isNullOrEmpty()) {
                        adapter = StatusAdapter(activity.statusInfo.establishmentStatus, dataModel, position, dialog, activity.hostActivity)
                        binding.listView.adapter = adapter
                    }
                }
                // The close icon only dismisses the dialog; no status is changed.
                binding.iconView.setOnClickListener { view -> dialog.dismiss() }
            } else {
                AppUtils.showMessageDialog(this@OutFormAdapter.activity,
                        this@OutFormAdapter.activity.resources.getString(R.string.app_name),
                        this@OutFormAdapter.activity.resources.getString(R.string.not_able_to_sync_status), false, AppConstants.DIALOG_TYPE_ERROR, null)
            }
        })
        // The status text behaves as part of the icon: tapping it runs the same checks and dialog
        // through performClick.
        viewHolder.binding!!.textFour.setOnClickListener(View.OnClickListener { view -> viewHolder.binding!!.imageNine.performClick() })
        // The bound position is stored on the view and read back as the index when clicked, so the
        // click acts on the row as it was bound.
        viewHolder.binding!!.imageEight.tag = (position)
        // Tapping the tick resolves or unresolves the row; without resolve-all rights only a toast
        // is shown, and with rights location must be on before either the offline or online path
        // runs.
        viewHolder.binding!!.imageEight.setOnClickListener(View.OnClickListener { view: View ->
            if (AppUtils.hasResolveAllRights()) {
                val index = view.tag as Int
                if (!AppUtils.isLocationEnabled(activity.hostActivity)) {
                    AppUtils.showOkDialog(activity.hostActivity, "", activity.getString(R.string.msg_turn_on_gps)) { dialogInterface: DialogInterface?, i: Int -> activity.enableGps(dialogInterface, i) }
                    return@OnClickListener
                }
                // No network: the change is applied locally and queued for later sync instead of
                // calling the server.
                if (!AppUtils.isNetworkAvailable(activity.hostActivity)) {
                    // Offline mapping: a pending or done answer becomes STATUS_START and every
                    // other answer becomes STATUS_END.
                    val status: String
                    val answerStatus = dataModel.answerStatus
                    status = if (answerStatus == AppConstants.ANSWER_STATUS_PENDING) {
                        AppConstants.STATUS_START
                    } else if (answerStatus == AppConstants.ANSWER_STATUS_DONE) {
                        AppConstants.STATUS_START
                    } else {
                        AppConstants.STATUS_END
                    }
                    // Out flag comes from the activity, the in-sync flag from the row, each turned
                    // into 1 or 0, and the time is stamped now.
                    val details = ObjUpdateFormStatu(if (activity.isOutEnabled) 1 else 0, dataModel.reportId, status, if (dataModel.isInSync) 1 else 0, AppUtils.getCurrentTimestamp())

                    // keep the change locally until it can be synced
                    val activityId = dataModel.activityId
                    val database = TalvaTecApp.database
                    // The single insert runs in a transaction that is marked successful straight
                    // after it and then ended, which commits it.
                    database!!.beginTransaction()
                    val values = ContentValues()
                    // Columns are filled from the details object, so the stored flags and time are
                    // exactly those built above.
                    values.put("ActivityId", activityId)
                    values.put("ReportId", details.reportId)
                    values.put("ResolveStatus", details.status)
                    values.put("IsOut", details.IsOut)
                    values.put("IsOnline", details.isOffline)
                    values.put("ResolveStatusChangeTime", details.resolveStatusChangeTime)
                    database.insert("OfflineFormResolveStatus", null, values)
                    database.setTransactionSuccessful()
                    database.endTransaction()
                    // The feedback record's AnswerStatus field is updated, and the in-memory model
                    // is updated too so the next bind shows the new state.
                    Analytics.updateFeedbackField("AnswerStatus", status, dataModel.reportId)
                    dataModel.answerStatus = status
                    Log.d("ObjUpdateFormStatu", details.toString())

                    // The row held by the activity's out-form adapter at the tagged index is
                    // updated as well as the captured model.
                    activity.adapterOutForm.list[index].answerStatus = status
                    // The local status list for the establishment chooses which default status to
                    // apply; with no stored statuses the status icon and time are left unchanged.
                    val statusListModels = StatusListDao.getStatusList(dataModel.establishmentId)
                    if (!statusListModels.isEmpty()) {
                        // Starts as an empty model, so when no entry carries the wanted default
                        // flag its empty status id, image and name are applied.
                        var statusListModel = StatusListModel()
                        if (status == AppConstants.STATUS_START) {
                            // The loop does not stop at a match, so the last entry flagged as
                            // default wins: with two entries flagged as default start, the second
                            // is used.
                            for (listModel in statusListModels) {
                                if (listModel.defaultStartStatus) {
                                    statusListModel = listModel
                                }
                            }
                        } else {
                            for (listModel in statusListModels) {
                                if (listModel.defaultEndStatus) {
                                    statusListModel = listModel
                                }
                            }
                        }
                        // Request fields: report, current user, now in DATE_FORMAT, stored
                        // credentials, chosen status id, an empty message and the activity's
                        // current coordinates as text.
                        val statusModel = ModelReqStatus()
                        statusModel.lgReportId = dataModel.reportId
                        statusModel.lgAppUserId = AppUtils.getUserId()
                        statusModel.statusDateTime = SimpleDateFormat(AppConstants.DATE_FORMAT)
                                .format(AppUtils.parseDateSafe(AppUtils.getCurrentTimestamp()))
                        statusModel.strUserName = activity.userName
                        statusModel.strPassword = AppUtils.getStoredPassword()
                        statusModel.lgStatusId = statusListModel.statusId
                        statusModel.message = ""
                        statusModel.latitude = activity.latitude.toString()
                        statusModel.longitude = activity.longitude.toString()
                        Log.d("FeedFrag", "" + activity.latitude)
                        Analytics.updateFeedbackField("AnswerStatus", status, dataModel.reportId)
                        val statusData = OutDataModel()
                        val time = Calendar.getInstance().time
                        val df = SimpleDateFormat(AppConstants.DATE_FORMAT)
                        try {
                            // Status time is written in UTC with the US locale, shifted first by
                            // the row's hour offset; with an offset of 2 and a current time of
                            // 10:00 UTC the stored time reads 12:00.
                            val sdf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT_UTC, Locale.US)
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            val fromServerUnformattedDate = sdf.format(if (dataModel.timeOffSet != 0) DateUtils.addHours(time, dataModel.timeOffSet) else time)
                            // If formatting throws, the stack trace is printed and statusTime
                            // keeps whatever a new OutDataModel holds.
                            statusData.statusTime = fromServerUnformattedDate
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        df.timeZone = TimeZone.getTimeZone("UTC")
                        statusData.statusTime = statusData.statusTime
                        // The counter restarts at zero because a new status has just been set.
                        statusData.statusCounter = "000:00:00"
                        statusData.statusImage = statusListModel.statusImage
                        statusData.statusName = statusListModel.statusName
                        statusData.statusId = statusListModel.statusId
                        // Time, counter, image, name and id are copied into the row model so the
                        // status icon and text show the new default status on rebind.
                        dataModel.statusTime = statusData.statusTime
                        statusData.statusCounter = "000:00:00"
                        dataModel.statusCounter = "000:00:00"
                        dataModel.statusImage = statusData.statusImage
                        dataModel.statusName = statusData.statusName
                        dataModel.statusId = statusData.statusId
                    }
                    // The whole updated model is saved before the row is refreshed.
                    Analytics.saveFeedbackUpdate(dataModel)
                    activity.adapterOutForm.list[index].answerStatus = status
                    // Rebinds only the changed row, which redraws the tick, status icon and
                    // colours from the updated model.
                    activity.adapterOutForm.notifyItemRangeChanged(index, 1)
                } else {
                    // Online path: offline resolve statuses still queued for this activity and
                    // report must sync first, so the server call is refused with an error dialog
                    // while any exist.
                    val offlineResolveStatuses = OfflineResolveStatusDao.getResolveStatuses(dataModel.activityId, dataModel.reportId)
                    if (offlineResolveStatuses != null && !offlineResolveStatuses.isEmpty()) {
                        AppUtils.showMessageDialog(activity,
                                activity.resources.getString(R.string.app_name),
                                activity.resources.getString(R.string.not_able_to_sync_status), false, AppConstants.DIALOG_TYPE_ERROR, null)
                    } else {
                        // Online mapping: a pending or done answer sends STATUS_RESOLVED and every
                        // other answer sends ANSWER_STATUS_DONE.
                        var status = AppConstants.STATUS_RESOLVED
                        val answerStatus = dataModel.answerStatus
                        status = if (answerStatus == AppConstants.ANSWER_STATUS_PENDING) {
                            AppConstants.STATUS_RESOLVED
                        } else if (answerStatus == AppConstants.ANSWER_STATUS_DONE) {
                            AppConstants.STATUS_RESOLVED
                        } else {
                            AppConstants.ANSWER_STATUS_DONE
                        }
                        // The loading dialog manager is a lazily created shared instance; creating
                        // it here ensures one exists before the dialog is shown.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        val loadingDialogManager = LoadingDialogManager.instance
                        // The loading dialog is shown before the request and the view model check.
                        loadingDialogManager!!.showDialog(activity.hostActivity, "")
                        val viewModel = activity.viewModel
                        if (viewModel != null) {
                            val userId = AppUtils.getUserId()
                            val userName = activity.userName
                            val password = activity.password
                            val reportId = dataModel.reportId
                            val activityId = dataModel.activityId
                            val sqLiteDatabase = TalvaTecApp.database
                            // The activity counts as online only when it is not an inform
                            // activity: any Activity row of the inform type for this id makes
                            // isOnline false.
                            val queryInform = "Select * from " + "Activity" +
                                    " where " + "ActivityId" + "=" + activityId + " and " +
                                    "ActivityType" + "='" + AppConstants.INFORM_ACTIVITY_TYPE + "'"
                            Log.i("Query", queryInform)
                            val cursor = sqLiteDatabase!!.rawQuery(queryInform, null)
                            var isContainsInform = false
                            if (cursor != null && cursor.moveToFirst()) {
                                if (cursor.count > 0) {
                                    isContainsInform = true
                                }
                            }
                            cursor?.close()
                            val isOnline = !isContainsInform
                            val latitude = activity.latitude
                            val longitude = activity.longitude
                            val observable = MutableLiveData<MainModel>()
                            val api: WebServiceAPI? = ApiClient.instance?.api
                            // The request is queued with the row's report, the mapped status, the
                            // user's credentials and the current coordinates; the callback posts
                            // the parsed response into the observable.
                            api?.resoveUnresolve(userName, password, reportId, status, userId, isOnline, latitude, longitude)
                                    ?.enqueue(ResolveStatusCallback(observable))
                            // The view model keeps the same LiveData the callback fills, so the
                            // activity can reach the result there too.
                            viewModel.resolveStatusData = observable
                            // A val copy of the status for the lambda, as the var cannot be
                            // captured as a fixed value.
                            val finalStatus = status
                            // Observing with the activity as lifecycle owner delivers the result
                            // only while it is active; a value posted before this line is still
                            // delivered, because LiveData hands its latest value to a new
                            // observer.
                            observable.observe(activity) { result: MainModel ->
                                activity.onResolveStatusResult(dataModel, finalStatus, index, result)
                            }
                        }
                    }
                }
            } else {
                // Users without resolve-all rights only get a short toast and nothing changes.
                Toast.makeText(activity, activity.getString(R.string.msg_resolve_rights), Toast.LENGTH_SHORT).show()
            }
        })
        // The offline path also requires local FormQuestion rows with IsMobi = 1 for the activity.
        // Both paths then check release and expiry in that order before opening
        // PelreLinActivity.
        viewHolder.binding!!.imageFive.setOnClickListener(View.OnClickListener { view: View? ->
            if (AppUtils.isNetworkAvailable(activity) != true) {
                // Counts the local FormQuestion rows for the activity that have IsMobi set to 1;
                // the cursor is closed straight after the count is read.
                val query = "select * from FormQuestion where ActivityID= " + list[position].activityId + " AND  IsMobi = 1"
                val sqLiteDatabase = TalvaTecApp.database
                val cursor = sqLiteDatabase?.rawQuery(query, null)
                val count = cursor?.count
                cursor?.close()
                // With no such rows the form cannot be filled offline, so an error dialog is shown
                // and the form is not opened.
                if (count!! == 0) {
                    val title = activity.resources.getString(R.string.app_name)
                    val strAdd = "" + activity.getString(R.string.msg_notopenhomescreen2)
                    AppUtils.showMessageDialog(activity, title, strAdd, false, AppConstants.DIALOG_TYPE_ERROR, null)
                    return@OnClickListener
                }
                // An unreleased form shows the row's own release message, or the generic
                // release-date text when that message is null or empty.
                if (!list[position].isReleased) {
                    if (list[position].releaseDateValidationMessage.isNullOrEmpty()) {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            activity.resources.getString(R.string.release_date), false, AppConstants.DIALOG_TYPE_ERROR, null)
                    } else {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            list[position].releaseDateValidationMessage, false, AppConstants.DIALOG_TYPE_ERROR, null)
                    }
                    return@OnClickListener
                }
                // Expired forms are checked only after release and use the same rule: the row's
                // message first, the generic text as fallback.
                if (list[position].isMobiExpired) {
                    if (list[position].mobiExpiredValidationMessage.isNullOrEmpty()) {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            activity.resources.getString(R.string.mobi_expired), false, AppConstants.DIALOG_TYPE_ERROR, null)
                    } else {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            list[position].mobiExpiredValidationMessage, false, AppConstants.DIALOG_TYPE_ERROR, null)
                    }
                    return@OnClickListener
                }
                // The form screen gets the report, child and establishment ids; the establishment
                // id is passed as a string, not an int.
                val intent = Intent(activity, PelreLinActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_IS_FROM_LIST, true)
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, dataModel.reportId)
                intent.putExtra(AppConstants.EXTRA_CHILD_ID, dataModel.childId)
                intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, dataModel.establishmentId.toString())

                activity.startActivity(intent)
            } else {
                // Online, the local question check is skipped; only the release and expiry checks
                // apply.
                if (!list[position].isReleased) {
                    if (list[position].releaseDateValidationMessage.isNullOrEmpty()) {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            activity.resources.getString(R.string.release_date), false, AppConstants.DIALOG_TYPE_ERROR, null)
                    } else {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            list[position].releaseDateValidationMessage, false, AppConstants.DIALOG_TYPE_ERROR, null)
                    }
                    return@OnClickListener
                }
                if (list[position].isMobiExpired) {
                    if (list[position].mobiExpiredValidationMessage.isNullOrEmpty()) {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            activity.resources.getString(R.string.mobi_expired), false, AppConstants.DIALOG_TYPE_ERROR, null)
                    } else {
                        AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                            list[position].mobiExpiredValidationMessage, false, AppConstants.DIALOG_TYPE_ERROR, null)
                    }
                    return@OnClickListener
                }
                val intent = Intent(activity, PelreLinActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_IS_FROM_LIST, true)
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, dataModel.reportId)
                intent.putExtra(AppConstants.EXTRA_CHILD_ID, dataModel.childId)
                intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, dataModel.establishmentId.toString())

                activity.startActivity(intent)
            }
        })
        // The expand arrow follows the activity's details container: visible means collapse it and
        // show the right arrow, hidden means expand it and show the down arrow.
        viewHolder.binding!!.imageOne.setOnClickListener(View.OnClickListener { view: View? ->
            Log.d("Press", "dsv")
            if (activity.getDetailBinding().detailsContainer.visibility == View.VISIBLE) {
                viewHolder.binding!!.imageOne.setImageResource(R.drawable.rightarw_double)
                activity.toggleExpand(false)
            } else {
                viewHolder.binding!!.imageOne.setImageResource(R.drawable.downarw_double)
                activity.toggleExpand(true)
            }
        })
        // Stores the position for the options click, which passes it back to the activity.
        viewHolder.binding!!.imageSix.setTag(position)
        // The options menu needs a network connection; offline, a validation message is shown
        // instead.
        viewHolder.binding!!.imageSix.setOnClickListener(View.OnClickListener{ view: View ->
            if (AppUtils.isNetworkAvailable(activity)) {
                val index = view.tag
                activity.showOptionsMenu(dataModel, index as Int, false)
            } else {
                AppUtils.showMessageDialog(activity,
                    activity.resources.getString(R.string.app_name),
                    activity.resources.getString(R.string.threedotSettingValidation), false, AppConstants.DIALOG_TYPE_ERROR, null)
            }
        })
        // Accepted or done answers show the green tick; otherwise outstanding rows get the single
        // grey tick and all others the plain grey tick.
        val answerStatus = dataModel.answerStatus
        if (answerStatus == AppConstants.ANSWER_STATUS_ACCEPTED || answerStatus == AppConstants.ANSWER_STATUS_DONE) {
            viewHolder.binding!!.imageEight.setImageResource(R.drawable.greentick)
        } else {
            if (dataModel.isOutStanding) {
                viewHolder.binding!!.imageEight.setImageResource(R.drawable.single_tick_grey)
            } else {
                viewHolder.binding!!.imageEight.setImageResource(R.drawable.graytick)
            }
        }

        // Smile type sets both background colour and face: good, bad, or neutral for any other
        // value.
        val smileType = dataModel.smileType
        if (smileType == AppConstants.SMILE_GOOD) {
            viewHolder.binding!!.imageSeven.setBackgroundColor(activity.resources.getColor(R.color.smily_good))
            viewHolder.binding!!.imageSeven.setImageResource(R.drawable.happy)
        } else if (smileType == AppConstants.SMILE_BAD) {
            viewHolder.binding!!.imageSeven.setBackgroundColor(activity.resources.getColor(R.color.smily_bed))
            viewHolder.binding!!.imageSeven.setImageResource(R.drawable.unhappy)
        } else {
            viewHolder.binding!!.imageSeven.setBackgroundColor(activity.resources.getColor(R.color.smily_nocomments))
            viewHolder.binding!!.imageSeven.setImageResource(R.drawable.neutral)
        }
        // FeedbackOnce from the row's Establishment entry; it stays 0 when the establishment id is
        // not positive or no row is found.
        var estFeedbackOnce = 0
        if (dataModel.establishmentId > 0) {
            val sqLiteDatabase = TalvaTecApp.database
            val query = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + dataModel.establishmentId
            Log.i("Query", query)
            val cursor = sqLiteDatabase?.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                estFeedbackOnce = cursor.getInt(cursor.getColumnIndex("FeedbackOnce"))
            }
            cursor?.close()
        }

        // The seen-form icon needs a mobi link and is hidden when in-form rows exist and the
        // establishment allows feedback once: with two in-form rows and FeedbackOnce 1 it is
        // hidden, while FeedbackOnce 0 leaves it visible.
        if (!TextUtils.isEmpty(dataModel.mobiLink)) {
            if (!inFormList.isEmpty() && inFormList.size > 0 && estFeedbackOnce > 0) {
                viewHolder.binding!!.imageFive.visibility = View.INVISIBLE
            } else {
                viewHolder.binding!!.imageFive.visibility = View.VISIBLE
            }
        } else
            viewHolder.binding!!.imageFive.visibility = View.INVISIBLE

        //disable imageFive(seen form) if not assigned to Logged in User
        val seenFormShown = viewHolder.binding!!.imageFive.visibility == View.VISIBLE
        // A non-empty group name marks a group contact, and visibility is then checked against
        // each group member's details; otherwise the row's own contact details are checked.
        if (dataModel.contactGropName != "") {
            // Members come from GroupsContact rows matching both the group id and the row's
            // offline-contact flag.
            val groupId = dataModel.contactMasterId
            val isOfflineGroup = dataModel.ISOfflineContact;
            val database = TalvaTecApp.database;
            val memberIds = ArrayList<String>()
            var query = "select * from " + "GroupsContact" + " where " +
                    "GroupMasterId" + "=" + groupId +
                    " and " + "IsOffline" + "=" + isOfflineGroup
            var cursor = database!!.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Collects every member id from the cursor, as the loop runs until moveToNext
                // fails.
                do {
                    val memberId = cursor.getString(cursor.getColumnIndex("ContactMasterId"))
                    memberIds.add(memberId)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            if (!memberIds.isEmpty()) {
                // The label lets a null detail stop the scan of all members, not just of the
                // current member.
                outer@ for (i in memberIds) {
                    val sqLiteDatabase = TalvaTecApp.database
                    val contactDetails = ArrayList<String?>()
                    // Only ContactDetails rows with question type 10 for the member are read and
                    // compared with the user's email.
                    query = "select * from " + "ContactDetails" + " where " + "ContactMasterId" + "=" + i +
                            " and " + "QuestionTypeId" + "=10"
                    cursor = sqLiteDatabase!!.rawQuery(query, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val detail = cursor.getString(cursor.getColumnIndex("Detail"))
                            contactDetails.add(detail)
                        } while (cursor.moveToNext())
                    }
                    cursor?.close()
                    if (!contactDetails.isEmpty()) {
                        for (detail in contactDetails) {
                            // a missing detail ends the scan of all group members
                            if (detail == null) break@outer
                            // Case-insensitive exact match. This path can only make the
                            // seen-form icon visible, and only when the rule above left it
                            // visible; it never hides it.
                            if (seenFormShown && detail.trim().lowercase(Locale.getDefault()) == AppUtils.getUserEmail().trim().lowercase(Locale.getDefault())) {
                                viewHolder.binding!!.imageFive.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        } else {
            // Single contact: its detail values are compared with the logged-in user's email; an
            // empty list leaves the visibility set by the mobi-link rule.
            val emails = ContactQueries.getContactDetailValues(dataModel.contactMasterId)
            if (!emails.isEmpty()) {
                for (detail in emails) {
                    if (detail == null) break
                    // Single contact: exact case-insensitive match. A matching entry restores the
                    // visibility set by the rule above and ends the loop; an entry that does not
                    // match hides the icon.
                    if (detail.trim().lowercase(Locale.getDefault()) == AppUtils.getUserEmail().trim().lowercase(Locale.getDefault())) {
                        // For example, with details x@a and me@a and a user email of ME@a, the
                        // first entry hides the icon and the second restores the earlier
                        // visibility and stops the loop.
                        viewHolder.binding!!.imageFive.visibility = if (seenFormShown) View.VISIBLE else View.INVISIBLE
                        break
                    } else
                        viewHolder.binding!!.imageFive.visibility = View.INVISIBLE
                }
            }
        }

        // The expand arrow shows whenever in-form rows exist and always starts as the down arrow
        // on bind, whatever the details container's state.
        if (!inFormList.isEmpty() && inFormList.size > 0) {
            viewHolder.binding!!.imageOne.visibility = View.VISIBLE
            viewHolder.binding!!.imageOne.setImageResource(R.drawable.downarw_double)
        } else {
            viewHolder.binding!!.imageOne.visibility = View.INVISIBLE
        }
        // The contact icon is always visible; only its drawable changes, a group icon for group
        // contacts and a single-contact icon otherwise.
        if (dataModel.contactGropName.length > 0) {
            viewHolder.binding!!.imageThree.visibility = View.VISIBLE
            viewHolder.binding!!.imageThree.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.groupicon, null))
        } else {
            viewHolder.binding!!.imageThree.visibility = View.VISIBLE
            viewHolder.binding!!.imageThree.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.singlecontact, null))
        }
        // Flagged rows show the flag icon; INVISIBLE keeps its space in the layout.
        if (dataModel.IsFlag) viewHolder.binding!!.imageTwo.visibility = View.VISIBLE else viewHolder.binding!!.imageTwo.visibility = View.INVISIBLE
        // The nested detail list uses formDetailsv1 when it has entries, formDetailsv2 otherwise,
        // and is cleared when both are empty so a recycled row does not keep another row's
        // details.
        if (dataModel.formDetailsv1!=null && !dataModel.formDetailsv1.isEmpty()) {
            val adapter = FeedbackDetailAdapter2(activity, dataModel.formDetailsv1, false)
            viewHolder.binding!!.recyclerView.adapter = adapter
        }else if (dataModel.formDetailsv2!=null && !dataModel.formDetailsv2.isEmpty()) {
            val adapter = FeedbackDetailAdapter2(activity, dataModel.formDetailsv2, false)
            viewHolder.binding!!.recyclerView.adapter = adapter
        } else {
            viewHolder.binding!!.recyclerView.adapter = null
        }

        // Options background in priority order: disabled red, then accepted or done green, then
        // transferred blue, then actioned yellow, and grey for the rest.
        if (dataModel.IsDisabled) {
            viewHolder.binding!!.imageSix.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.color_inoutmorebg_redbox, null))
        } else {

            if (answerStatus == AppConstants.ANSWER_STATUS_ACCEPTED || answerStatus == AppConstants.ANSWER_STATUS_DONE) {
                viewHolder.binding!!.imageSix.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.color_inoutmorebg_greenbox, null))
            } else {
                if (dataModel.isTransferred) {
                    viewHolder.binding!!.imageSix.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.color_inoutmorebg_bluebox, null))
                } else if (dataModel.isActioned) {
                    viewHolder.binding!!.imageSix.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.color_inoutmorebg_yellowbox, null))
                } else {
                    viewHolder.binding!!.imageSix.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.color_inoutmorebg_greybox, null))
                }
            }
        }

        //Check out Form Or inform

        val activityId = list[0].activityId
        // The inform check uses the activity id of the first row in the list, not of the row being
        // bound, so every row gets the same result.
        var isContainsInform = false
        val sqLiteDatabase = TalvaTecApp.database
        val queryInform = "Select * from " + "Activity" +
                " where " + "ActivityId" + "=" + activityId + " and " +
                "ActivityType" + "='" + AppConstants.INFORM_ACTIVITY_TYPE + "'"
        Log.i("Query", queryInform)
        val cursor = sqLiteDatabase!!.rawQuery(queryInform, null)

        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.count > 0) {
                isContainsInform = true
            }
        }
        cursor?.close()
        // Inform activities always show the inform icon; otherwise rows with isOut false show the
        // out-form icon and rows with isOut true show the inform icon.
        if (isContainsInform) {
            viewHolder.binding!!.imageFour.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.informicnsm, null))
        } else {
            if (!list[position].isOut) {
                viewHolder.binding!!.imageFour.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.outformicnsm, null))
            } else {
                viewHolder.binding!!.imageFour.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.informicnsm, null))
            }
        }

        // The failure badge shows only for a positive failed count, but its text is always set, so
        // a hidden badge still holds 0.
        if (list[position].totalFailed > 0) {
            viewHolder.binding!!.rootLayout.visibility = View.VISIBLE
        } else {
            viewHolder.binding!!.rootLayout.visibility = View.GONE
        }
        viewHolder.binding!!.textSeven.text = list[position].totalFailed.toString()
    }

    /**
     * Row count is the backing list's size; the in-form list adds no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Inner so it can reach the adapter; it only keeps the binding that onBindViewHolder reads.
     */
    inner class ViewHolder(mBinding: RowFeedbackDetailBinding) : RecyclerView.ViewHolder(mBinding.root) {
        val binding: RowFeedbackDetailBinding = mBinding
    }

    /**
     * Copies the constructor lists by reference, so changes made by the caller to those lists show
     * up here.
     */
    init {
        activity = mActivity
        list = mList
        inFormList = mInFormList
    }
}
