/*
 * Shows ModelActionTemplate items as data-bound RecyclerView rows and reports taps to the listener
 * with the item and its position. Owners fill the public templates list directly; the adapter
 * sends no change notifications itself.
 */
package app.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ModelActionTemplateBinding
import com.talvatec.data.ModelActionTemplate
import com.talvatec.hulamin.R

class TemplateListAdapter(private val listener: OnTemplateClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val templates = mutableListOf<ModelActionTemplate>()


    override fun getItemCount(): Int = templates.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TemplateViewHolder.
        val holder = viewHolder as TemplateViewHolder
        val modelActionTemplate = templates[position]

    // Position and model are captured at bind time, so a tap reports those values until the row is
    // rebound.
    holder.itemView.setOnClickListener {
            listener.onTemplateClick(
                    position = position,
                    template = modelActionTemplate
            )
        }
        // Assigning the binding variable lets the row layout read the template's fields.
        holder.binding.model = modelActionTemplate

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return TemplateViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context), R.layout
                .row_template_list, viewGroup, false
        ))
    }

    class TemplateViewHolder(val binding: ModelActionTemplateBinding) :
            RecyclerView.ViewHolder(binding.root)


    interface OnTemplateClickListener {
        fun onTemplateClick(position: Int, template: ModelActionTemplate)
    }
}
