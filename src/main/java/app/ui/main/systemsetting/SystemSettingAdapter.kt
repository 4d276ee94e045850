/*
 * Lists ActivityModel rows from row_system_setting, each with a spinner offering spinnerOptions.
 * Creating a holder attaches the options. Binding selects the option that matches statusSettings
 * and then attaches a SpinnerSelectionListener that writes later choices back into the model.
 */
package app.ui.main.systemsetting

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R
import app.databinding2.ActivitySpinnerBinding

internal class SystemSettingAdapter(val activity: Activity) :
    RecyclerView.Adapter<SystemSettingAdapter.SystemSettingViewHolder>() {
    val activityModels = ArrayList<ActivityModel>()
    /**
     * The order gives the mapping: index 0 matches statusSettings 0 and index 1 matches every
     * other value.
     */
    var spinnerOptions = arrayOf("Date Time", "Counter")

    override fun getItemCount(): Int {
        return activityModels.size
    }

    internal class SystemSettingViewHolder(val binding: ActivitySpinnerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: SystemSettingViewHolder, position: Int) {
        val activity = activityModels[position]

        // statusSettings 0 selects "Date Time", any other value "Counter"
        if (activity.statusSettings == 0) {
         holder.binding.activitySpinner.setSelection(0)
        } else
            holder.binding.activitySpinner.setSelection(1)

        /**
         * A new listener goes on every bind because the row's position is fixed inside it. If a
         * selection event reaches it from the setSelection above, the same choice is written back
         * as 0 or 1.
         */
        holder.binding.activitySpinner.onItemSelectedListener =
            SpinnerSelectionListener(holder, this, position)

        holder.binding.run { setActivity(activity) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemSettingViewHolder {

        val binding = DataBindingUtil.inflate<ActivitySpinnerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_system_setting,
            parent,
            false
        )
        // The options adapter is built once per holder, so binds only change the selection.
        val adapter = ArrayAdapter<Any?>(activity, R.layout.customlayout_spinner, spinnerOptions)
        adapter.setDropDownViewResource(R.layout.customlayout_spinner)
        binding.activitySpinner.adapter = adapter

        return SystemSettingViewHolder(binding)
    }

}
