/*
 * Binds notification rows and footer pager rows for NotificationListActivity, reading and writing
 * selection and count state held on that activity. Content rows show a NotificationResponseModel
 * and are blurred and disabled when IsGreyOut is set. A tap shows a dialog when offline, toggles
 * the checkbox in selection mode, or else opens the detail screen or takes the read-marking path.
 * A long press enters selection mode through NotificationLongClickListener, and each checkbox
 * change recounts selections and refreshes the activity's header. Models are changed in place, so
 * redraws depend on notifyDataSetChanged.
 */
package app.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotificationBinding
import app.databinding2.NotificationRowBinding
import app.databinding2.RowRecyclerviewFooterBinding
import app.form.ActivityDao
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.talvatec.data.NotificationResponseModel
import com.talvatec.hulamin.R

class NotificationAdapter(mActivity: NotificationListActivity, mModel: ArrayList<NotificationResponseModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for ordinary notification rows; 0 belongs to the footer, so the two values must
     * stay distinct.
     */
    private val contentViewType: Int = 1
    var models: ArrayList<NotificationResponseModel>
    var activity: NotificationListActivity
    override fun getItemCount(): Int {
        return this@NotificationAdapter.models.size
    }

    // Pager (footer) rows use view type 0
    override fun getItemViewType(position: Int): Int {
        return if (models.get(position).tempPagerId == -99) 0 else contentViewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {

        // Footer holders carry no data and get nothing bound.
        if (viewHolder is NotificationViewHolder) {
            val viewHolder: NotificationViewHolder = viewHolder
            viewHolder.binding.setNotification(models.get(i))

            val listModel: NotificationResponseModel = models.get(i)
            // The first model acts as the selection-mode flag: while its isCheckBoxVisible is
            // true, each row bound gets the same flag.
            if (models.get(0).isCheckBoxVisible) models.get(i).isCheckBoxVisible = true

            if (models.get(i).IsGreyOut) {
                AppUtils.applyBlur(viewHolder.binding.notificationTitleTv)
                AppUtils.applyBlur(viewHolder.binding.notificationDetailTv)
                AppUtils.applyBlur(viewHolder.binding.notificationDateTv)
                viewHolder.binding.rootLayout.setClickable(false)
                viewHolder.binding.rootLayout.setEnabled(false)
            } else {
                AppUtils.disableTextGlow(viewHolder.binding.notificationTitleTv)
                AppUtils.disableTextGlow(viewHolder.binding.notificationDetailTv)
                AppUtils.disableTextGlow(viewHolder.binding.notificationDateTv)
                viewHolder.binding.rootLayout.setClickable(true)
                viewHolder.binding.rootLayout.setEnabled(true)
            }
            // The checks run in this order. With no network, a dialog is shown and nothing else
            // happens. A visible checkbox means selection mode, so the tap toggles it. Otherwise
            // the row opens or is marked read.
            viewHolder.binding.rootLayout.setOnClickListener(View.OnClickListener {
                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showMessageDialog(
                        activity,
                        activity.resources.getString(R.string.app_name),
                        activity.resources.getString(R.string.msg_internet_unavailable_msg),
                        false, AppConstants.dialogType, null
                    )
                } else if (viewHolder.binding.selectCheckBox.visibility == View.VISIBLE) viewHolder.binding.selectCheckBox.performClick() else {
                    // activityId must be non-null here; when the lookup returns no table, the
                    // notification_access_rights dialog is shown instead of opening anything.
                    val table = ActivityDao.queryActivityById(listModel.activityId!!)
                    if (table != null) {
                        // Read rows open directly; unread ones are flagged read and redrawn first.
                        if (listModel.isRead) {
                            activity.openNotificationDetail(i, models.get(i))
                        } else {
                            listModel.isRead = true
                            notifyDataSetChanged()
                            val actionTypeRead = AppConstants.actionTypeRead
                            // Chat notifications are marked read locally together with the other chat rows of the same report
                            if (listModel.notificationType == "Chat") {
                                // Only the Unread filter's count drops for the rows marked read here, the tapped one included.
                                val unreadOnly = activity.notificationReqModel.isRead == "0"
                                var totalRecord = listModel.totalRecord - if (unreadOnly) 1 else 0
                                listModel.isRead = true
                                // Example with the Unread filter: totalRecord 10 and two more
                                // unread Chat rows for this report give 10 - 1 - 2 = 7 on the
                                // count label.
                                for (model in activity.adapterNotification.models) {
                                    if (model.reportId == listModel.reportId
                                        && model.notificationType.equals("Chat") && !model.isRead
                                    ) {
                                        model.isRead = true
                                        if (unreadOnly) totalRecord -= 1
                                    }
                                }
                                activity.adapterNotification.notifyDataSetChanged()
                                activity.binding.bottomView.countText.setText(
                                    activity.sortLabel + " " + totalRecord
                                )
                                activity.openNotificationDetail(i, listModel)
                            } else {
                                // Non-chat notifications go to the activity's markNotifications
                                // with actionTypeRead, true and the position, and the local chat
                                // update above is skipped.
                                activity.markNotifications(
                                    listModel,
                                    actionTypeRead,
                                    true,
                                    i
                                )
                            }
                        }
                    } else {
                        AppUtils.showMessageDialog(
                            activity,
                            activity.resources.getString(R.string.app_name),
                            activity.resources.getString(R.string.notification_access_rights),
                            false, AppConstants.dialogType, null
                        )
                    }
                }
            })
            // Each bind installs a new listener that captures this row's model, so a recycled
            // holder long-presses the item it now shows.
            viewHolder.binding.rootLayout.setOnLongClickListener(
                NotificationLongClickListener(
                    this,
                    listModel
                )
            )
            // Every change recounts isSelected across all models rather than adjusting by one.
            // Example: three selected rows enable moreIcon and put 3 into the
            // notification_selected text, while zero disables it.
            viewHolder.binding.selectCheckBox.setOnCheckedChangeListener { compoundButton, b ->
                listModel.isSelected = b
                activity.selectedCount = 0
                for (model in activity.adapterNotification.models) {
                    if (model.isSelected) activity.selectedCount++
                }
                activity.binding.moreIcon.setEnabled(activity.selectedCount != 0)
                val selectedCount = activity.getResources().getString(
                    R.string.notification_selected, activity.selectedCount.toString()
                )
                activity.binding.selectAllText.setText(selectedCount)
                activity.isFlagEnabled = true
                activity.countFlaggedSelected()
                activity.isFlagEnabled = true
                activity.countFlaggedSelected()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        var c: RecyclerView.ViewHolder? = null
        // getItemViewType only produces 1 and 0, so c is assigned for each of them before the !!
        // below.
        if (i == contentViewType) {
            c = NotificationViewHolder(
                NotificationRowBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), viewGroup, false
                )
            )
            return c
        }
        if (i == 0) {
            c = PagerViewHolder(
                RowRecyclerviewFooterBinding.inflate(
                    layoutInflater,
                    viewGroup,
                    false
                )
            )
        }
        return c!!
    }

    inner class NotificationViewHolder(notificationBinding: NotificationRowBinding) :
        RecyclerView.ViewHolder(notificationBinding.root) {
        val binding: NotificationRowBinding =
            notificationBinding

    }

    private inner class PagerViewHolder(mBinding: RowRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Returns true in both branches, so the long press is consumed even offline; only the online
     * path marks the row selected and switches the activity into selection mode.
     */
    private fun onItemLongClicked(listModel: NotificationResponseModel, view: View): Boolean {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessageDialog(
                activity,
                activity.resources.getString(R.string.app_name),
                activity.resources.getString(R.string.msg_internet_unavailable_msg),
                false, AppConstants.dialogType, null
            )
        } else {
            listModel.isSelected = true
            activity.setSelectionMode(true)
        }
        return true
    }

    /**
     * The constructor arguments are stored as they are; models is the caller's own list, so
     * changes made on either side are shared.
     */
    init {
        activity = mActivity
        models = mModel
    }

    companion object {
        /**
         * Nested in the companion object, it holds the adapter and the model explicitly and can
         * still call the adapter's private onItemLongClicked.
         */
        private class NotificationLongClickListener(
            private val adapterNotification: NotificationAdapter,
            private val listModel: NotificationResponseModel
        ) : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return adapterNotification.onItemLongClicked(listModel, view)
            }
        }
    }
}
