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
import app.pelrelin.QuestionViewBinder
import app.util2.AppConstants
import com.talvatec.data.QuestionModel

/**
 * The capture form's question list: one row per entry of listQuestions. A plain question is shown
 * through the ct_N layout of its QuestionTypeId and bound by QuestionViewBinder; an entry with type
 * 0 holds sections or repeated group boxes, shown in a nested list of boxes
 * (SectionNormalQuestionRepetativeAdapter) whose questions are again rows of this adapter.
 * A question hidden by its conditions, or a box not displayed, takes no room.
 * A nested list knows the form row it sits in (topPosition) and which kind of repeatable group
 * (groupType) its entries' group boxes are, for the boxes' add-more and remove actions.
 */
open class PelreLinAdapter(
    private val activity: FragmentActivity,
    val listQuestions: ArrayList<QuestionModel>,
    private val isReadOnly: Boolean,
    private val topPosition: Int = -1,
    private val groupType: AppConstants.GroupType = AppConstants.GroupType.NormalGroup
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
        val view = if (question.questionTypeId == 0) boxList(container.context, question, if (topPosition >= 0) topPosition else position) else questionView(container, question)
        container.addView(view)
        if (!enabled) setEnabledDeep(view, false)
    }

    /** The boxes of a section or repetitive-group entry, each with its own question rows. */
    private fun boxList(context: Context, question: QuestionModel, top: Int): View {
        val boxes = ArrayList<SectionNormalQuestionRepetativeAdapter.Box>()
        when {
            question.mobiSectionQuestion.isNotEmpty() -> question.mobiSectionQuestion.forEach {
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.sectionName, it.questions,
                    it.isDefaultRepetitiveBoxDisplay || it.Condition.isEmpty(), top, AppConstants.GroupType.MobiSectionGroup))
            }
            question.sectionQuestions.isNotEmpty() -> question.sectionQuestions.forEach {
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.sectionName, it.lstQuestions, true, top,
                    AppConstants.GroupType.CaptureSectionGroup))
            }
            question.SectionGroupQuestions.isNotEmpty() -> question.SectionGroupQuestions.forEachIndexed { index, it ->
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.groupName, it.Questions,
                    it.isDefaultRepetitiveBoxDisplay || it.Condition.isEmpty(), top, AppConstants.GroupType.CaptureSectionGroup,
                    SectionNormalQuestionRepetativeAdapter.GroupBox(question, index, question.SectionGroupQuestions.size, it.IsRepetitive)))
            }
            else -> question.groupQuestions.forEachIndexed { index, it ->
                boxes.add(SectionNormalQuestionRepetativeAdapter.Box(it.groupName, it.questions,
                    it.isDefaultRepetitiveBoxDisplay || it.condition.isEmpty(), top, groupType,
                    SectionNormalQuestionRepetativeAdapter.GroupBox(question, index, question.groupQuestions.size,
                        if (groupType == AppConstants.GroupType.NormalGroup) question.isRepetitive else it.IsRepetitive)))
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

    /** Inflates the question's ct_N layout and binds it through QuestionViewBinder. */
    private fun questionView(parent: ViewGroup, q: QuestionModel): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity), QuestionViewBinder.layoutFor(q.questionTypeId), parent, false
        )
        QuestionViewBinder.bindQuestion(binding, q, parent.context)
        binding.executePendingBindings()
        return binding.root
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
