package com.app.magnitudegoldkotlin.ui.pelrelin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AdvanceCtBinding
import app.databinding2.CtEditTextBindingBase
import app.databinding2.FlowQuestionBinding
import app.databinding2.QuestionBinding
import app.databinding2.QuestionBinding2
import app.databinding2.QuestionCheckBinding
import app.databinding2.QuestionCheckBinding2
import app.databinding2.QuestionDateBinding
import app.databinding2.QuestionEditBinding
import app.databinding2.QuestionEditBinding2
import app.databinding2.QuestionEditBinding4
import app.databinding2.QuestionEditBinding6
import app.databinding2.QuestionFlowBinding
import app.databinding2.QuestionFlowBinding3
import app.databinding2.QuestionFormBinding
import app.databinding2.QuestionInputBinding
import app.databinding2.QuestionInputBinding2
import app.databinding2.QuestionOptionsBinding
import app.databinding2.QuestionRowBinding
import app.databinding2.QuestionStateBinding
import app.databinding2.QuestionTextBinding3
import app.databinding2.QuestionTextBinding4
import app.databinding2.QuestionTimeBinding
import app.databinding2.RadioQuestionBinding2
import app.pelrelin.QuestionViewBinder
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

/**
 * The capture form's question list: one row per entry of listQuestions. A plain question is shown
 * through its ct_N layout (N = QuestionTypeId) and bound by QuestionViewBinder; an entry with type
 * 0 holds sections or repeated group boxes, shown in a nested list of boxes
 * (SectionNormalQuestionRepetativeAdapter) whose questions are again rows of this adapter.
 * A question hidden by its conditions, or a box not displayed, takes no room.
 */
class PelreLinAdapter(
    private val activity: FragmentActivity,
    val listQuestions: ArrayList<QuestionModel>,
    private val isReadOnly: Boolean
) : RecyclerView.Adapter<PelreLinAdapter.CT0ViewHolder>() {

    /** The row's frame: the question's view, or the nested list of boxes, is its only child. */
    class QuestionRow(val container: LinearLayout)

    class CT0ViewHolder(val binding: QuestionRow) : RecyclerView.ViewHolder(binding.container)

    private var enabled = true

    /** Adapter position of each entry of listQuestions: one row per entry. */
    val listOFPosition: List<Int>
        get() = listQuestions.indices.toList()

    /** While disabled (an upload runs), the rows take no input. */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = listQuestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CT0ViewHolder =
        CT0ViewHolder(QuestionRow(newColumn(parent.context)))

    override fun onBindViewHolder(holder: CT0ViewHolder, position: Int) {
        val question = listQuestions[position]
        val container = holder.binding.container
        container.removeAllViews()
        val shown = question.isDefaultDisplay || question.Condition.isEmpty()
        container.visibility = if (shown) View.VISIBLE else View.GONE
        if (!shown) return
        val view = if (question.questionTypeId == 0) boxList(container.context, question) else questionView(container, question)
        container.addView(view)
        if (!enabled) setEnabledDeep(view, false)
    }

    /** The boxes of a section or repetitive-group entry, each with its own question rows. */
    private fun boxList(context: Context, question: QuestionModel): View {
        val boxes = ArrayList<SectionNormalQuestionRepetativeAdapter.Box>()
        when {
            question.mobiSectionQuestion.isNotEmpty() -> question.mobiSectionQuestion.forEach {
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.sectionName, it.questions,
                    it.isDefaultRepetitiveBoxDisplay || it.Condition.isEmpty()))
            }
            question.sectionQuestions.isNotEmpty() -> question.sectionQuestions.forEach {
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.sectionName, it.lstQuestions, true))
            }
            question.SectionGroupQuestions.isNotEmpty() -> question.SectionGroupQuestions.forEach {
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.groupName, it.Questions,
                    it.isDefaultRepetitiveBoxDisplay || it.Condition.isEmpty()))
            }
            else -> question.groupQuestions.forEach {
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.groupName, it.questions,
                    it.isDefaultRepetitiveBoxDisplay || it.condition.isEmpty()))
            }
        }
        val column = newColumn(context)
        if (question.questionTitle.isNotEmpty()) {
            column.addView(AppCompatTextView(context).apply { text = question.questionTitle })
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = false
        list.adapter = SectionNormalQuestionRepetativeAdapter(activity, boxes, isReadOnly, enabled)
        column.addView(list)
        return column
    }

    /** Inflates the question's ct_N layout and binds it; a type without its own layout shows its title. */
    private fun questionView(parent: ViewGroup, q: QuestionModel): View {
        val inflater = LayoutInflater.from(activity)
        val c = parent.context
        fun <B : ViewDataBinding> make(layout: Int, bind: (B) -> Unit): View {
            val binding = DataBindingUtil.inflate<B>(inflater, layout, parent, false)
            bind(binding)
            binding.executePendingBindings()
            return binding.root
        }
        val b = QuestionViewBinder
        return when (q.questionTypeId) {
            1 -> make<QuestionBinding2>(R.layout.ct_1) { b.onBindCt1(it, q, c) }
            2 -> make<QuestionFlowBinding>(R.layout.ct_2) { b.onBindCt2(it, q, c) }
            3 -> make<QuestionEditBinding>(R.layout.ct_3) { b.onBindCt3(it, q, c) }
            4 -> make<QuestionInputBinding>(R.layout.ct_4) { b.onBindCt4(it, q, c) }
            5 -> make<QuestionRowBinding>(R.layout.ct_5) { b.onBindCheckboxFlow(it, q, c) }
            6 -> make<FlowQuestionBinding>(R.layout.ct_6) { b.onBindTextView(it, q, c) }
            7 -> make<RadioQuestionBinding2>(R.layout.ct_7) { b.onBindRadioDropdown(it, q, c) }
            8 -> make<QuestionDateBinding>(R.layout.ct_8) { b.onBindDateEdit(it, q, c) }
            9 -> make<QuestionTimeBinding>(R.layout.ct_9) { b.onBindCt9(it, q, c) }
            10 -> make<QuestionCheckBinding>(R.layout.ct_10) { b.onBindEdit(it, q, c) }
            11 -> make<QuestionCheckBinding2>(R.layout.ct_11) { b.onBindCt11(it, q, c) }
            12 -> make<QuestionEditBinding4>(R.layout.ct_12) { b.onEditTextSetup(it, q, c) }
            13 -> make<QuestionEditBinding6>(R.layout.ct_13) { b.onBindEditText(it, q, c) }
            14 -> make<QuestionFormBinding>(R.layout.ct_14) { b.onBindCt14(it, q, c) }
            15 -> make<QuestionFormBinding>(R.layout.ct_15) { b.onBindCt15(it, q, c) }
            17 -> make<QuestionFlowBinding3>(R.layout.ct_17) { b.onBindAttachmentField(it, q, c) }
            18 -> make<AdvanceCtBinding>(R.layout.ct_18) { b.onBindAdvanceDropdownField(it, q, c) }
            19 -> make<QuestionInputBinding2>(R.layout.ct_19) { b.onBindInputField(it, q, c) }
            20 -> make<QuestionEditBinding2>(R.layout.ct_20) { b.onBindCt20(it, q, c) }
            21 -> make<QuestionOptionsBinding>(R.layout.ct_21) { b.onBindCt21(it, q, c) }
            22 -> make<QuestionTextBinding3>(R.layout.ct_22) { b.onBindCt22(it, q, c) }
            23 -> make<QuestionTextBinding4>(R.layout.ct_23) { b.onBindCt23(it, q, c) }
            24 -> make<CtEditTextBindingBase>(R.layout.ct_24) { b.onBindCt24(it, q, c) }
            25 -> make<QuestionBinding>(R.layout.ct_16) { b.onBindDetailEdit(it, q, c) }
            26 -> make<QuestionStateBinding>(R.layout.ct_26) { b.onBindCt26(it, q, c) }
            else -> make<QuestionBinding>(R.layout.ct_16) { b.onBindQuestionLabel(it, q, c) }
        }
    }

    private fun newColumn(context: Context) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setEnabledDeep(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) for (i in 0 until view.childCount) setEnabledDeep(view.getChildAt(i), enabled)
    }
}
