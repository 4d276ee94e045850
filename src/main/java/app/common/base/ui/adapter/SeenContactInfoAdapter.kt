package app.common.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.QuestionCardBinding
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

/**
 * The capture form's contact card: one row per contact detail, "Title: " over its value. A tap on
 * a row goes to the listener given to setmListener; offline, the rows take no taps.
 */
class SeenContactInfoAdapter(
    private val activity: FragmentActivity?,
    val isContactGroup: Boolean,
    val items: ArrayList<QuestionModel>,
    val isFiltered: Boolean,
    private val isOnline: Boolean
) : RecyclerView.Adapter<SeenContactInfoAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(queModel: QuestionModel)
    }

    private var listener: OnItemClickListener? = null

    fun setmListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(val binding: QuestionCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(activity ?: parent.context)
        return ViewHolder(DataBindingUtil.inflate(inflater, R.layout.row_pelrelin_contactinfo, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setQuestion(item)
        holder.binding.executePendingBindings()
        holder.binding.titleText.text = item.detail
        holder.binding.root.setOnClickListener {
            if (isOnline) listener?.onItemClick(item)
        }
    }
}
