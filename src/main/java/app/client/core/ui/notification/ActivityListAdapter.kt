package app.client.core.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActivityItemBinding
import app.notification.ActivityMenuItemListener
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R

/**
 * The activity picker's rows: one check box per activity, named after it. A tap toggles the
 * model's isChecked and tells optionsListener. usingDefaultList says the rows are the default list
 * (no selection was passed in); the rows behave the same either way.
 */
class ActivityListAdapter(
    val activity: ActivityActivitiesSelection,
    val activities: ArrayList<ActivityModel>,
    val usingDefaultList: Boolean
) : RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder>() {

    var optionsListener: ActivityMenuItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val binding = DataBindingUtil.inflate<ActivityItemBinding>(
            LayoutInflater.from(activity), R.layout.row_mullti_selection_list, parent, false
        )
        return ActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val model = activities[position]
        holder.binding.setActivity(model)
        holder.binding.executePendingBindings()
        holder.binding.checkBox.setOnClickListener {
            model.isChecked = holder.binding.checkBox.isChecked
            optionsListener?.onActivityOptionSelected(model, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = activities.size

    class ActivityViewHolder(val binding: ActivityItemBinding) : RecyclerView.ViewHolder(binding.root)
}
