package com.app.magnitudegoldkotlin.ui.pelrelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pelrelin.QuestionEditListener
import app.pelrelin.QuestionOptionListener
import app.pelrelin.QuestionViewBinder
import app.util2.AppConstants
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

/**
 * The boxes of one capture-form entry (its sections, or the boxes of a repeated group): each box
 * shows its title over a list of its questions, drawn as rows of PelreLinAdapter. A box not
 * displayed takes no room. A section's list registers as QuestionViewBinder.editListener, a group
 * box's list as its optionListener; a repeatable group box (row_repetative, row_sections or
 * row_mobi_section) offers add-more on the last box and remove while there are several, handed to
 * QuestionViewBinder.sectionListener.
 */
class SectionNormalQuestionRepetativeAdapter(
    private val activity: FragmentActivity,
    private val boxes: List<Box>,
    private val isReadOnly: Boolean,
    private val enabled: Boolean
) : RecyclerView.Adapter<SectionNormalQuestionRepetativeAdapter.CT0ViewHolder>() {

    /** top: the form row the box sits in; type: the kind of its group boxes (or of itself). */
    class Box(
        val title: String, val questions: ArrayList<QuestionModel>, val shown: Boolean,
        val top: Int, val type: AppConstants.GroupType, val group: GroupBox? = null
    )

    /** A group box: box index of the question (item) holding count boxes. */
    class GroupBox(val item: QuestionModel, val index: Int, val count: Int, val repetitive: Boolean)

    class CT0ViewHolder(val binding: PelreLinAdapter.QuestionRow) : RecyclerView.ViewHolder(binding.container)

    override fun getItemCount(): Int = boxes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CT0ViewHolder {
        val container = LinearLayout(parent.context)
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CT0ViewHolder(PelreLinAdapter.QuestionRow(container))
    }

    override fun onBindViewHolder(holder: CT0ViewHolder, position: Int) {
        val box = boxes[position]
        val container = holder.binding.container
        container.removeAllViews()
        container.visibility = if (box.shown) View.VISIBLE else View.GONE
        if (!box.shown) return
        val context = container.context
        val group = box.group
        val adapter = if (group == null) QuestionEditListener(activity, box.questions, isReadOnly, box.top, box.type)
        else QuestionOptionListener(activity, box.questions, isReadOnly, box.top, box.type)
        adapter.setEnabled(enabled)
        if (group == null || !group.repetitive) {
            val column = LinearLayout(context)
            column.orientation = LinearLayout.VERTICAL
            if (box.title.isNotEmpty()) column.addView(AppCompatTextView(context).apply { text = box.title })
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context)
            list.isNestedScrollingEnabled = false
            list.adapter = adapter
            column.addView(list)
            container.addView(column)
            return
        }
        val layout = when (box.type) {
            AppConstants.GroupType.NormalGroup -> R.layout.row_repetative
            AppConstants.GroupType.CaptureSectionGroup -> R.layout.row_sections
            AppConstants.GroupType.MobiSectionGroup -> R.layout.row_mobi_section
        }
        val row = LayoutInflater.from(context).inflate(layout, container, false)
        row.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = row.findViewById<AppCompatTextView>(
            when (box.type) {
                AppConstants.GroupType.NormalGroup -> R.id.titleText
                AppConstants.GroupType.CaptureSectionGroup -> R.id.textOne
                AppConstants.GroupType.MobiSectionGroup -> R.id.textHeader
            }
        )
        title.text = box.title
        val list = row.findViewById<RecyclerView>(
            if (box.type == AppConstants.GroupType.NormalGroup) R.id.repetative_recyclerview else R.id.section_recyclerview
        )
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        val addMore = row.findViewById<AppCompatTextView>(R.id.row_txtAddMore)
        val remove = row.findViewById<AppCompatTextView>(R.id.row_txtRemove)
        if (addMore.text.isNullOrEmpty()) addMore.text = "Add more"
        if (remove.text.isNullOrEmpty()) remove.text = "Remove"
        addMore.visibility = if (group.index == group.count - 1) View.VISIBLE else View.GONE
        remove.visibility = if (group.count > 1) View.VISIBLE else View.GONE
        addMore.isEnabled = enabled
        remove.isEnabled = enabled
        addMore.setOnClickListener {
            QuestionViewBinder.sectionListener?.onAddMore(box.type, box.top, group.item, group.index)
        }
        remove.setOnClickListener {
            QuestionViewBinder.sectionListener?.onRemove(box.type, box.top, group.item, group.index)
        }
        container.addView(row)
    }
}
