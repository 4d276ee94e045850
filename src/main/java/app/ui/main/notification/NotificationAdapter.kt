/*
 * Lists ActivityModel rows from row_setting_notification, each with a toggle. Flipping the toggle
 * writes its checked state straight into that row's model. Callers fill activityModels, notify the
 * adapter, and later read the edited models back from the list.
 */
package app.ui.main.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R
import app.databinding2.ActivitySwitchBinding

internal class NotificationAdapter :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    val activityModels = ArrayList<ActivityModel>()
    override fun getItemCount(): Int {
        return activityModels.size
    }

    internal class NotificationViewHolder(val binding: ActivitySwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val activity = activityModels[position]
        /**
         * The listener is replaced on every bind, so a recycled row's toggle changes only the
         * model at its current position.
         */
        holder.binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            activity.IsNotificationOn = isChecked
        }
        holder.binding.run { setActivity(activity) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = DataBindingUtil.inflate<ActivitySwitchBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_setting_notification,
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }
}
