/*
 * Shows the options of one question as checkable rows, and each option's isChecked is the only
 * state. A tap on the check box or on the row goes through toggle. toggle flips the flag. In
 * single-select mode it first unchecks and redraws any other checked option. It then either tells
 * the listener or, when none is set, redraws the tapped row itself. questionTypeId is kept in the
 * adapter but not read here.
 */
package app.forms.core.ui.pelrelin

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.OptionItemBinding
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R

/**
 * The options of the multi-selection screen, each a check box with its name. A tap checks or
 * unchecks the option (with isSingleSelect, checking one unchecks the others) and tells the
 * listener, which redraws the row.
 */
class MultiSelectAdapter(
    private val activity: Activity,
    val items: ArrayList<QuestionOptionsModel>,
    val questionTypeId: Int,
    private val isSingleSelect: Boolean
) : RecyclerView.Adapter<MultiSelectAdapter.ViewHolder>() {

    interface OnOptionClickListener {
        fun onOptionClick(optionsModel: QuestionOptionsModel, position: Int)
    }

    /**
     * Stays null until setOnOptionClickListener is called; while it is null, toggle redraws the
     * tapped row on its own.
     */
    private var listener: OnOptionClickListener? = null

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        this.listener = listener
    }

    class ViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_multi_select_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = items[position]
        holder.binding.setQuestionOptions(option)
        holder.binding.executePendingBindings()
        // The position is read when the click happens, not when the row is bound, so a row that
        // has moved since binding toggles its current item.
        holder.binding.checkBox.setOnClickListener { toggle(holder.bindingAdapterPosition) }
        // Both the check box and the row go through toggle, so a tap on either flips the model
        // exactly once.
        holder.binding.root.setOnClickListener { toggle(holder.bindingAdapterPosition) }
    }

    private fun toggle(position: Int) {
        // NO_POSITION arrives while the row is being removed or laid out; indexing items with it
        // would throw.
        if (position == RecyclerView.NO_POSITION) return
        val option = items[position]
        val checked = !option.isChecked
        // Only checking clears the others, so unchecking in single-select mode can leave nothing
        // checked. Example: A is checked and B is tapped, so A becomes unchecked and is redrawn,
        // then B is checked.
        if (isSingleSelect && checked) {
            items.forEachIndexed { index, other ->
                if (index != position && other.isChecked) {
                    other.isChecked = false
                    notifyItemChanged(index)
                }
            }
        }
        option.isChecked = checked
        // onOptionClick returns Unit, so the elvis branch runs only when no listener is set; with
        // a listener, redrawing the tapped row is up to it.
        listener?.onOptionClick(option, position) ?: notifyItemChanged(position)
    }
}
