/*
 * Presents the choosable statuses for one feedback row inside a dialog. The row's current status
 * is shown dimmed and disabled. Tapping another status asks for confirmation. It then checks the
 * network, builds a ModelReqStatus with a UTC timestamp and the activity's credentials and
 * location, and sends it through ApiClient. The update is sent only if OfflineStatusSyncDao has no
 * pending records for that activity and report. The response is delivered through a new
 * MutableLiveData set on the activity's viewModel. An observer on it calls
 * activity.onStatusUpdated with the rowIndex given at construction. The status dialog is dismissed
 * on every path out of the confirmation callback.
 */
package app.feedback.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.RowFeedbackStatusListBinding
import app.form.OfflineStatusSyncDao
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Recyclerview Adapter for the status list
 */
internal class StatusAdapter(
    var statusList: ArrayList<StatusListModel>,
    var outModel: OutDataModel,
    var rowIndex: Int,
    var dialog: Dialog,
    var activity: FeedbackDetailActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A new binding is inflated per holder and nothing is cached on the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RowFeedbackStatusListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return StatusHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatusHolder) {
            holder.binding.statusList = statusList[position]
            // Only a non-empty image URL is loaded. The placeholder and the error image are both
            // defaulticon.
            if (!statusList[position].statusImage.equals("", ignoreCase = true)) {

                val requestOptions = RequestOptions()
                requestOptions.placeholder(R.drawable.defaulticon)
                requestOptions.error(R.drawable.defaulticon)
                Glide.with(activity).applyDefaultRequestOptions(requestOptions)
                    .load(statusList[position].statusImage)
                    .into(holder.binding.ivStatus)
            }
            // The status the row already has cannot be chosen again. Its layout is disabled and
            // drawn at half opacity, while every other status is fully opaque and clickable.
            if (outModel.statusId == statusList[position].statusId) {
                holder.binding.statusLayout.isClickable = false
                holder.binding.statusLayout.isEnabled = false
                holder.binding.ivStatus.alpha = 0.5f
                holder.binding.tvStatus.alpha = 0.5f
            } else {
                holder.binding.statusLayout.isClickable = true
                holder.binding.statusLayout.isEnabled = true
                holder.binding.ivStatus.alpha = 1.0f
                holder.binding.tvStatus.alpha = 1.0f
            }
            // The click handler reads the status index from the tag at click time. The
            // confirmation message and lgStatusId both use that index.
            holder.binding.statusLayout.tag = position
            holder.binding.statusLayout.setOnClickListener(View.OnClickListener { v: View? ->
                val confirm = activity.resources.getString(R.string.str_confirmation)
                val message =
                    (activity.resources.getString(R.string.status_change_confirmation) + " "
                            + statusList[(v!!.tag as Int)].statusName
                            + " ?")
                AppUtils.showMessageDialog(
                    activity, confirm, message, false, AppConstants.DIALOG_TYPE_CONFIRM,
                    object : OnQuestionViewsListener {
                        // The confirmation branch runs only when view is non-null and view2 is
                        // null; any other combination just dismisses the status dialog.
                        override fun setupViews(
                            viewGroup: View, view: AppCompatTextView?,
                            view2: AppCompatTextView?
                        ) {
                            if (view != null && view2 == null) {
                                // With no network, an alert is shown and the status dialog closed,
                                // and no request is built.
                                if (!AppUtils.isNetworkAvailable(
                                        activity
                                    )
                                ) {
                                    val title = activity.resources.getString(R.string.app_name)
                                    val message =
                                        activity.resources.getString(R.string.msg_internet_unavailable_msg)
                                    AppUtils.showMessageDialog(
                                        activity, title, message, false,
                                        AppConstants.DIALOG_TYPE_ALERT, null
                                    )
                                    dialog.dismiss()
                                    return
                                }

                                //methos for update status.
                                dialog.dismiss()
                                // Request fields come from the outModel row and from the
                                // activity's stored user, password and location. The location
                                // values are turned into strings by concatenation.
                                val statusUpdateRequest = ModelReqStatus().apply {
                                    lgReportId = outModel.reportId
                                    lgAppUserId = activity.appUserId
                                    val time = Calendar.getInstance().time
                                    // The timestamp is the device's current time, formatted in UTC
                                    // using SERVER_DATE_FORMAT.
                                    @SuppressLint("SimpleDateFormat") val formatter =
                                        SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT)
                                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                                    val statusDateTime = formatter.format(time)
                                    this.statusDateTime = statusDateTime
                                    strUserName = activity.userName
                                    strPassword = activity.password
                                    lgStatusId = statusList[(v.tag as Int)].statusId
                                    // The request always carries an empty message.
                                    this.message = ""
                                    latitude = "" + activity.latitude
                                    longitude = "" + activity.longitude
                                }
                                // This second network check uses activity.currentContext(); if it
                                // fails, nothing more happens and no alert is shown.
                                if (AppUtils.isNetworkAvailable(
                                        activity.currentContext()
                                    )
                                ) {
                                    // If any offline status records are still pending for this
                                    // activity and report, the online update is not sent. The user
                                    // sees the not_able_to_sync_status alert instead.
                                    val status = OfflineStatusSyncDao.getSyncRecords(
                                        outModel.activityId,
                                        statusUpdateRequest.lgReportId
                                    )
                                    if (status.isNullOrEmpty()) {
                                        // The shared loading dialog manager is created the first
                                        // time it is needed and reused after that.
                                        if (LoadingDialogManager.instance == null) {
                                            LoadingDialogManager.instance =
                                                LoadingDialogManager()
                                        }
                                        LoadingDialogManager.instance!!.showDialog(
                                            activity.currentContext(), ""
                                        )
                                        val viewModel = activity.viewModel!!
                                        val data = MutableLiveData<MainModel>()
                                        // The safe calls skip the request entirely when
                                        // ApiClient.instance or its api is null. Otherwise
                                        // ListSyncCallback receives data to post the response
                                        // into.
                                        ApiClient.instance?.api
                                            ?.statusUpdate(statusUpdateRequest)
                                            ?.enqueue(ListSyncCallback(data))

                                        // Each confirmed change replaces modelLiveData with a
                                        // fresh LiveData and adds a new observer tied to the
                                        // activity's lifecycle. The response then goes to
                                        // onStatusUpdated for this rowIndex.
                                        viewModel.modelLiveData = data
                                        viewModel.modelLiveData!!.observe(
                                            activity,
                                            Observer { data: MainModel ->
                                                activity.onStatusUpdated(
                                                    rowIndex,
                                                    data
                                                )
                                            })
                                    } else {
                                        val title = activity.resources.getString(R.string.app_name)
                                        val message =
                                            activity.resources.getString(R.string.not_able_to_sync_status)
                                        AppUtils.showMessageDialog(
                                            activity, title, message, false,
                                            AppConstants.DIALOG_TYPE_ALERT, null
                                        )
                                    }
                                }
                            } else {
                                // Any other button combination only closes the status dialog.
                                dialog.dismiss()
                            }
                        }
                    }
                )
            })
        }
    }

    /**
     * The count is the size of statusList, including the current status, which is shown but
     * disabled.
     */
    override fun getItemCount(): Int {
        return statusList.size
    }

    /**
     * The holder keeps the row binding so onBindViewHolder can reach the status views and layout.
     */
    internal inner class StatusHolder(val binding: RowFeedbackStatusListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
