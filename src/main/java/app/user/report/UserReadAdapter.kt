package app.user.report

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HistoryResultBinding
import com.talvatec.data.ReadUserHistoryResult
import com.talvatec.hulamin.R

/**
 * One user's read times, in the bottom sheet of the read log.
 */
class UserReadAdapter(val context: Context, val items: ArrayList<ReadUserHistoryResult>) :
    RecyclerView.Adapter<UserReadAdapter.ViewHolder>() {

    class ViewHolder(val binding: HistoryResultBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<HistoryResultBinding>(
            LayoutInflater.from(context), R.layout.row_user_history, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setHistoryResult(items[position])
        holder.binding.executePendingBindings()
    }
}
