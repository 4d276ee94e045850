package com.app.magnitudegoldkotlin.ui.pelrelin

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.QuestionModel

/**
 * The boxes of one capture-form entry (its sections, or the boxes of a repeated group): each box
 * shows its title over a list of its questions, drawn as rows of PelreLinAdapter. A box not
 * displayed takes no room.
 */
class SectionNormalQuestionRepetativeAdapter(
    private val activity: FragmentActivity,
    private val boxes: List<Box>,
    private val isReadOnly: Boolean,
    private val enabled: Boolean
) : RecyclerView.Adapter<SectionNormalQuestionRepetativeAdapter.CT0ViewHolder>() {

    class Box(val title: String, val questions: ArrayList<QuestionModel>, val shown: Boolean)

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
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        if (box.title.isNotEmpty()) column.addView(AppCompatTextView(context).apply { text = box.title })
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = false
        list.adapter = PelreLinAdapter(activity, box.questions, isReadOnly).also { it.setEnabled(enabled) }
        column.addView(list)
        container.addView(column)
    }
}
