/*
 * Lists the statuses a feedback row can move to inside a dialog and applies the one the user
 * confirms. Binding shows each status's image, dims and disables the row's current status, and
 * tags each row with its index so the click handler can find the matching model. On confirmation a
 * status request is built. Online, it is sent through the fragment's view model only when no
 * offline statuses are queued. Offline, it is stored for later sync and the list row is updated in
 * place. The adapter's fields serve as the shared state that the confirmation flow reads.
 */
package app.feedback.list

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R
import app.form.Analytics
import app.form.OfflineStatusSyncDao
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils

/**
 * position is the index of this row in the fragment's feedback list and is used offline to update
 * that entry; dialog hosts this list and is dismissed on any confirmation callback.
 */
class StatusFeedbackAdapter(
    var mListFeedBack: ArrayList<StatusListModel>,
    var mModelRowInOut: OutDataModel,
    var position: Int,
    var dialog: Dialog,
    var feedbackFragment: FeedbackListFragment,
    var pelreLinId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = app.databinding2.RowFeedbackStatusListBinding.inflate(
            LayoutInflater.from(feedbackFragment.activity), parent, false
        )
        return StatusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if (holder is StatusViewHolder) {
            val status = holder
            status.binding.statusList = mListFeedBack[index]

            // Loading runs only for a non-empty image string, and both the placeholder and the
            // error case show the default icon.
            if (!mListFeedBack[index].statusImage.equals("", ignoreCase = true)) {
                val options = RequestOptions()
                options.placeholder(R.drawable.defaulticon)
                options.error(R.drawable.defaulticon)
                Glide.with(feedbackFragment.activity!!)
                    .applyDefaultRequestOptions(options)
                    .load(mListFeedBack[index].statusImage)
                    .into(status.binding.ivStatus)
            }

            // The row's current status is shown at half opacity and cannot be clicked, so only a
            // different status can be picked; the else branch restores views that are reused for
            // other rows.
            if (mModelRowInOut.statusId == mListFeedBack[index].statusId) {
                status.binding.layoutStatus.isClickable = false
                status.binding.layoutStatus.isEnabled = false
                status.binding.ivStatus.alpha = 0.5f
                status.binding.tvStatus.alpha = 0.5f
            } else {
                status.binding.layoutStatus.isClickable = true
                status.binding.layoutStatus.isEnabled = true
                status.binding.ivStatus.alpha = 1f
                status.binding.tvStatus.alpha = 1f
            }

            // The tag carries the index into the click handler, which casts it back to Int to look
            // up the chosen status.
            status.binding.layoutStatus.tag = index
            status.binding.layoutStatus.setOnClickListener {
                confirmStatusChange(this, it)
            }
        }
    }

    override fun getItemCount(): Int {
        return mListFeedBack.size
    }

    inner class StatusViewHolder(val binding: app.databinding2.RowFeedbackStatusListBinding) :
        RecyclerView.ViewHolder(binding.root)

}

/**
 * Asks the user to confirm a move to the tapped status, showing the confirmation text followed by
 * the status name and a question mark, then sends the change or queues it.
 */
fun confirmStatusChange(adapter: StatusFeedbackAdapter, it: View) {
    AppUtils.showMessageDialog(
        adapter.feedbackFragment.activity!!,
        adapter.feedbackFragment.activity!!.resources.getString(R.string.str_confirmation),
        adapter.feedbackFragment.activity!!.resources.getString(R.string.status_change_confirmation) + " " +
                adapter.mListFeedBack[it.tag as Int].statusName + " ?",
        false,
        AppConstants.DIALOG_TYPE_CONFIRM,
        object : OnQuestionViewsListener {
            override fun setupViews(
                view: View,
                txtYes: AppCompatTextView?,
                txtNo: AppCompatTextView?
            ) {
                // The status dialog is dismissed on every callback, and a null yes view means
                // nothing is changed.
                adapter.dialog.dismiss()
                if (txtYes != null) {
                    val fragment = adapter.feedbackFragment
                    val position = adapter.position
                    val rowModel = adapter.mModelRowInOut
                    val statusListModel = adapter.mListFeedBack[it.tag as Int]
                    val pelreLinId = adapter.pelreLinId

                    // The request is filled from the row's report id, the fragment's user,
                    // credentials and location (as strings), and the chosen status; the timestamp
                    // is the current instant formatted in UTC.
                    val status = ModelReqStatus()
                    status.lgReportId = rowModel.reportId
                    status.lgAppUserId = fragment.appUserId
                    val currentTime = Calendar.getInstance().time
                    val spf = SimpleDateFormat(AppConstants.DATE_FORMAT_UTC)
                    spf.timeZone = TimeZone.getTimeZone("UTC")
                    status.statusDateTime = spf.format(currentTime)
                    status.strUserName = fragment.userName
                    status.strPassword = fragment.password
                    status.lgStatusId = statusListModel.statusId
                    status.message = ""
                    status.latitude = fragment.latitude.toString()
                    status.longitude = fragment.longitude.toString()
                    Log.d("FeedFrag", "" + fragment.latitude)

                    if (AppUtils.isNetworkAvailable(fragment.activity)) {
                        // Send online only when no offline statuses are still waiting to sync
                        val pendingStatuses = OfflineStatusSyncDao.getSyncRecords(fragment.activityId, 0)
                        // A null result from the query counts as an empty queue, so the update is
                        // sent.
                        if (pendingStatuses.isNullOrEmpty()) {
                            // The shared loading dialog is created on first use and shown before
                            // the request; it is not hidden in this method.
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.showDialog(fragment.activity as Activity, "")
                            // The fragment is the lifecycle owner for observing, and each response
                            // goes to onStatusUpdated along with the row position and model.
                            fragment.mViewModel.updateStatus(status).observe(fragment) { response ->
                                fragment.onStatusUpdated(pelreLinId, position, rowModel, response)
                            }
                        } else {
                            // In this case nothing is sent or stored, and the user only sees an
                            // alert.
                            AppUtils.showMessageDialog(
                                fragment.activity!!,
                                fragment.resources.getString(R.string.app_name),
                                fragment.resources.getString(R.string.not_able_to_sync_status),
                                false,
                                AppConstants.DIALOG_TYPE_ALERT,
                                null
                            )
                        }
                    } else {
                        // Offline: store the status locally and update the row in place
                        val db = TalvaTecApp.database
                        // Marks the capture for this pelreLinId before the status is queued for
                        // later sync.
                        db!!.execSQL(
                            "UPDATE OfflineCapture SET StatusInital = 1 WHERE PelreLinAnswerMasterId = ?",
                            arrayOf(pelreLinId)
                        )
                        // The request is stored under the fragment's activity id, the same id the
                        // online branch checks for pending records before it sends.
                        OfflineStatusSyncDao.insertSyncRecord(status, fragment.activityId)

                        val establishmentId = rowModel.establishmentId
                        val cursor = TalvaTecApp.database?.rawQuery(
                            "Select * from Establishment where EstablishmentId=$establishmentId", null
                        )
                        // The value -99 remains when no Establishment row is found. Any nonzero
                        // offset other than -99 goes through the adjustment below, and zero or -99
                        // keeps the raw time.
                        var timeOffset = -99
                        if (cursor != null && cursor.moveToFirst()) {
                            timeOffset = cursor.getInt(cursor.getColumnIndex("TimeOffSet"))
                        }
                        cursor?.close()

                        val outDataModel = OutDataModel()
                        val offlineTime = Calendar.getInstance().time
                        val offlineSpf = SimpleDateFormat(AppConstants.DATE_FORMAT_UTC)
                        try {
                            val spf2 = SimpleDateFormat(AppConstants.DATE_FORMAT_STATUS, Locale.US)
                            spf2.timeZone = TimeZone.getTimeZone("UTC")
                            // With offset 2 and a current time of 10:00 UTC the stored time is
                            // 12:00, and offset -3 gives 07:00; the formatter runs in UTC, so the
                            // shifted clock time is what gets written.
                            val targetTime =
                                if (timeOffset != 0 && timeOffset != -99) DateUtils.addHours(offlineTime, timeOffset) else offlineTime
                            outDataModel.statusTime = spf2.format(targetTime)
                        } catch (e: Exception) {
                            // If formatting fails, statusTime keeps whatever a new OutDataModel
                            // holds, and that value is copied onward.
                            e.printStackTrace()
                        }
                        offlineSpf.timeZone = TimeZone.getTimeZone("UTC")
                        outDataModel.statusTime = outDataModel.statusTime
                        // The fresh model, the row model and the list entry all get the same fixed
                        // counter string.
                        outDataModel.statusCounter = "000:00:00"
                        outDataModel.statusImage = statusListModel.statusImage
                        outDataModel.statusName = statusListModel.statusName
                        outDataModel.statusId = statusListModel.statusId

                        rowModel.statusTime = outDataModel.statusTime
                        rowModel.statusCounter = "000:00:00"
                        rowModel.statusImage = statusListModel.statusImage
                        rowModel.statusName = statusListModel.statusName
                        rowModel.statusId = statusListModel.statusId
                        // The row model is changed in place, so the object passed in already
                        // carries the new status when it reaches the analytics update.
                        Analytics.saveFeedbackUpdate(rowModel)

                        // The list entry at position gets the time converted from the input format
                        // to the output format, while rowModel was given the unconverted string
                        // above.
                        fragment.feedbackAdapter!!.outDataList[position].statusTime = AppUtils.convertDateFormat(
                            AppConstants.DATE_FORMAT_INPUT,
                            AppConstants.DATE_FORMAT_OUTPUT,
                            outDataModel.statusTime
                        )
                        fragment.feedbackAdapter!!.outDataList[position].statusCounter = "000:00:00"
                        fragment.feedbackAdapter!!.outDataList[position].statusImage = outDataModel.statusImage
                        fragment.feedbackAdapter!!.outDataList[position].statusName = outDataModel.statusName
                        fragment.feedbackAdapter!!.outDataList[position].statusId = outDataModel.statusId
                        // Only this row is redrawn, so position must still index the same entry in
                        // outDataList; otherwise the wrong row changes or an index error is
                        // thrown.
                        fragment.feedbackAdapter!!.notifyItemChanged(position)
                    }
                }
            }
        }
    )
}
