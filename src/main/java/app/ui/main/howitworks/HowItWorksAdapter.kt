/*
 * Shows ActivityModel rows inflated from row_how_it_works through data binding and reports taps on
 * them. Callers fill activityModels and notify the adapter. Each bind gives the row's model to the
 * binding and sends taps to the ItemClickListener passed to the constructor.
 */
package app.ui.main.howitworks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R
import app.databinding2.ActivityRowBaseBinding

internal class HowItWorksAdapter(val listener: ItemClickListener) :
    RecyclerView.Adapter<HowItWorksAdapter.HowItWorksViewHolder>() {
    interface ItemClickListener {
        fun onItemClick(position: Int, activity: ActivityModel)
    }

    /**
     * Callers fill this list and must notify the adapter after each change, because the adapter
     * itself never edits it.
     */
    val activityModels = ArrayList<ActivityModel>()
    override fun getItemCount(): Int {
        return activityModels.size
    }

    internal class HowItWorksViewHolder(val binding: ActivityRowBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: HowItWorksViewHolder, position: Int) {
        val activity = activityModels[position]
        /**
         * The click listener is replaced on every bind, so a recycled row reports its current
         * position and model and not an earlier one.
         */
        holder.itemView.setOnClickListener {
            listener.onItemClick(position, activity)
        }
        holder.binding.run {
            setActivity(activity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowItWorksViewHolder {
        val binding = DataBindingUtil.inflate<ActivityRowBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_how_it_works,
            parent,
            false
        )
        return HowItWorksViewHolder(binding)
    }
}
