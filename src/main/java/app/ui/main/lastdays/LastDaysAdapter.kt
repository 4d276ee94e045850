/*
 * Lists ActivityModel rows from row_last_days, each with an editText whose typed number is written
 * into that row's model. On every bind the row's model goes to the binding, and the holder's text
 * watcher is swapped for one tied to the new model.
 */
package app.ui.main.lastdays

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R
import app.databinding2.ActivityBinding

internal class LastDaysAdapter :
    RecyclerView.Adapter<LastDaysAdapter.LastDaysViewHolder>() {

    val activityModels = ArrayList<ActivityModel>()
    override fun getItemCount(): Int {
        return activityModels.size
    }

    internal class LastDaysViewHolder(val binding: ActivityBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This keeps the current watcher so the next bind can detach it.
         */
        var textWatcher: TextWatcher? = null
    }

    override fun onBindViewHolder(holder: LastDaysViewHolder, position: Int) {

        val activity = activityModels[position]
        holder.binding.run {
            setActivity(activity)
            // Without this removal, a recycled row would hold both watchers, and its edits would
            // also change the model it showed before.
            holder.textWatcher?.let { holder.binding.editText.removeTextChangedListener(it) }
            val watcher = LastDaysTextWatcher(activity)
            holder.textWatcher = watcher
            holder.binding.editText.addTextChangedListener(watcher)
        }
        holder.binding.setActivity(activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastDaysViewHolder {
        val binding = DataBindingUtil.inflate<ActivityBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_last_days,
            parent,
            false
        )
        return LastDaysViewHolder(binding)
    }
}
