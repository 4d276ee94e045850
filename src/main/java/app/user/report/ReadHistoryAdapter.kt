package app.user.report

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ReadHistoryBinding
import com.talvatec.data.ReadHistoryResult
import com.talvatec.hulamin.R

/**
 * Rows of the read log: reader, read time and count. A tap hands the reader's name and the shown
 * count, e.g. "(3)", to listener.
 */
class ReadHistoryAdapter(val context: Context, val items: ArrayList<ReadHistoryResult>) :
    RecyclerView.Adapter<ReadHistoryAdapter.ViewHolder>() {
    interface ReadHistoryAdapterListener {
        fun onUserClick(username: String, readCount: String, position: Int)
    }

    var listener: ReadHistoryAdapterListener? = null

    class ViewHolder(val binding: ReadHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ReadHistoryBinding>(
            LayoutInflater.from(context), R.layout.row_read_history, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setReadHistory(item)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener?.onUserClick(item.Name, item.count, position) }
    }
}
