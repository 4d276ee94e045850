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
 * The contact card of the capture form: one row per contact detail, its title and its answer
 * (detail). A tap hands the row's question to the listener, which mails or calls the address.
 * The capture screen has already chosen the rows from its flags (changed, filtered, online).
 */
class SeenContactInfoAdapter(
    private val activity: FragmentActivity?,
    hasChanged: Boolean,
    private val questions: ArrayList<QuestionModel>,
    isFiltered: Boolean,
    isOnline: Boolean
) : RecyclerView.Adapter<SeenContactInfoAdapter.InfoHolder>() {

    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(queModel: QuestionModel)
    }

    class InfoHolder(val binding: QuestionCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setmListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder =
        InfoHolder(DataBindingUtil.inflate(LayoutInflater.from(activity ?: parent.context), R.layout.row_pelrelin_contactinfo, parent, false))

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        val question = questions[position]
        holder.binding.setQuestion(question)
        holder.binding.executePendingBindings()
        holder.binding.titleText.text = question.detail
        holder.binding.root.setOnClickListener { listener?.onItemClick(question) }
    }
}
