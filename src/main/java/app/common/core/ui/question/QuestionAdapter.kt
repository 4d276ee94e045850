/*
 * Turns a list of QuestionModel into typed rows. Each row's view type is its questionTypeId, which
 * picks a layout from layouts. Binding then checks the generated binding class of that layout and
 * calls one QuestionViewBinder method for it. For the date, time, attachment and dropdown rows it
 * then puts its own click handlers over the binder's.
 */
package app.common.core.ui.question

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
import app.question.input.QuestionOptionTouchListener
import app.question.input.QuestionViews
import app.util2.AppConstants
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

/**
 * The questions of the contact and group forms: one row per question, in the ct_<type> layout of
 * its type, filled by the binders the capture form uses (QuestionViewBinder), so typed answers land
 * in each QuestionModel. The rows' own actions go to the form's listeners in QuestionViews: the
 * attachment chooser for media questions, the selection screen for dropdown questions, and the
 * date and time pickers.
 */
class QuestionAdapter(private val activity: Activity, private val questions: ArrayList<QuestionModel>) :
    RecyclerView.Adapter<QuestionAdapter.QuestionHolder>() {

    /**
     * Holds the binding as the common ViewDataBinding type, so onBindViewHolder must test its
     * concrete class to know which layout it has.
     */
    class QuestionHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Type 25 has no entry, and any id missing here falls back to ct_16. Some layouts share a
     * binding class: QuestionFormBinding and QuestionBinding each branch on questionTypeId below
     * to tell their types apart.
     */
    private val layouts = mapOf(
        1 to R.layout.ct_1, 2 to R.layout.ct_2, 3 to R.layout.ct_3, 4 to R.layout.ct_4,
        5 to R.layout.ct_5, 6 to R.layout.ct_6, 7 to R.layout.ct_7, 8 to R.layout.ct_8,
        9 to R.layout.ct_9, 10 to R.layout.ct_10, 11 to R.layout.ct_11, 12 to R.layout.ct_12,
        13 to R.layout.ct_13, 14 to R.layout.ct_14, 15 to R.layout.ct_15, 16 to R.layout.ct_16,
        17 to R.layout.ct_17, 18 to R.layout.ct_18, 19 to R.layout.ct_19, 20 to R.layout.ct_20,
        21 to R.layout.ct_21, 22 to R.layout.ct_22, 23 to R.layout.ct_23, 24 to R.layout.ct_24,
        26 to R.layout.ct_26
    )

    override fun getItemCount(): Int = questions.size

    /**
     * The view type is the raw type id, so a recycled holder is reused only for a question of the
     * same type id, and its layout always fits.
     */
    override fun getItemViewType(position: Int): Int = questions[position].questionTypeId

    /** Types without a layout of their own (the detail type 25 among them) show as a label row. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder =
        QuestionHolder(
            DataBindingUtil.inflate(LayoutInflater.from(activity), layouts[viewType] ?: R.layout.ct_16, parent, false)
        )

    /**
     * The shared binder fills the row first, then onClick replaces the listener on specific views,
     * then pending bindings are flushed.
     */
    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        val model = questions[position]
        val binder = QuestionViewBinder
        // The first branch whose class fits is taken. A binding that fits none keeps its inflated
        // state and only gets its pending bindings run.
        when (val binding = holder.binding) {
            is QuestionBinding2 -> binder.onBindCt1(binding, model, activity)
            is QuestionFlowBinding -> binder.onBindCt2(binding, model, activity)
            is QuestionEditBinding -> binder.onBindCt3(binding, model, activity)
            is QuestionInputBinding -> binder.onBindCt4(binding, model, activity)
            is QuestionRowBinding -> binder.onBindCheckboxFlow(binding, model, activity)
            is FlowQuestionBinding -> binder.onBindTextView(binding, model, activity)
            is RadioQuestionBinding2 -> binder.onBindRadioDropdown(binding, model, activity)
            is QuestionDateBinding -> {
                binder.onBindDateEdit(binding, model, activity)
                // Set after onBindDateEdit, so this picker replaces any click handler the binder
                // put on ct_8_txtDate.
                onClick(binding, R.id.ct_8_txtDate) { QuestionViews.onDateFieldPick(binding, activity, model, it) }
            }
            is QuestionTimeBinding -> {
                binder.onBindCt9(binding, model, activity)
                onClick(binding, R.id.ct_9_txtTime) { QuestionViews.onTimeFieldClick(binding, activity, model, it) }
            }
            is QuestionCheckBinding -> binder.onBindEdit(binding, model, activity)
            is QuestionCheckBinding2 -> binder.onBindCt11(binding, model, activity)
            is QuestionEditBinding4 -> binder.onEditTextSetup(binding, model, activity)
            is QuestionEditBinding6 -> binder.onBindEditText(binding, model, activity)
            is QuestionFormBinding ->
                if (model.questionTypeId == AppConstants.QUESTION_TYPE_SWITCH) binder.onBindCt14(binding, model, activity)
                else binder.onBindCt15(binding, model, activity)
            is QuestionFlowBinding3 -> {
                binder.onBindAttachmentField(binding, model, activity)
                onClick(binding, R.id.ct_17_imgSelect) { QuestionViews.onFlowLayoutClick(model, binding, it) }
                // This touch listener is set apart from the click on ct_17_imgSelect, and only if
                // the layout has ct_17_constView.
                binding.root.findViewById<View>(R.id.ct_17_constView)
                    ?.setOnTouchListener(QuestionOptionTouchListener(model, binding))
            }
            is AdvanceCtBinding -> {
                binder.onBindAdvanceDropdownField(binding, model, activity)
                // The ct_26_txtValue view of both AdvanceCtBinding and QuestionStateBinding rows
                // sends a tap to the same handler, with the model.
                onClick(binding, R.id.ct_26_txtValue) { QuestionViews.onQuestionViewClick(model, it) }
            }
            is QuestionInputBinding2 -> binder.onBindInputField(binding, model, activity)
            is QuestionEditBinding2 -> binder.onBindCt20(binding, model, activity)
            is QuestionOptionsBinding -> binder.onBindCt21(binding, model, activity)
            is QuestionTextBinding3 -> {
                binder.onBindCt22(binding, model, activity)
                // Unlike the ct_8 date row, this handler gets no model, only the binding and the
                // tapped view.
                onClick(binding, R.id.ct_22_txtDate) { QuestionViews.onDateFieldClick(activity, binding, it) }
            }
            is QuestionTextBinding4 -> binder.onBindCt23(binding, model, activity)
            is CtEditTextBindingBase -> binder.onBindCt24(binding, model, activity)
            is QuestionStateBinding -> {
                binder.onBindCt26(binding, model, activity)
                onClick(binding, R.id.ct_26_txtValue) { QuestionViews.onQuestionViewClick(model, it) }
            }
            is QuestionBinding ->
                if (model.questionTypeId == AppConstants.QUESTION_TYPE_DETAIL) binder.onBindDetailEdit(binding, model, activity)
                else binder.onBindQuestionLabel(binding, model, activity)
        }
        // Runs after every branch, so values the binder set are applied now rather than at the
        // next frame.
        holder.binding.executePendingBindings()
    }

    /** Puts the form's own action on the row's view with this id, in place of the capture form's. */
    private fun onClick(binding: ViewDataBinding, id: Int, action: (View) -> Unit) {
        // If this layout has no view with the id, the ?. skips setting the handler instead of
        // throwing.
        binding.root.findViewById<View>(id)?.setOnClickListener(action)
    }
}
