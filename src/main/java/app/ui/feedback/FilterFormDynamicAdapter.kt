/*
 * Builds the rows of the advanced filter form. getItemViewType returns a layout id, and
 * onCreateViewHolder inflates that id directly. onBindViewHolder then branches on which generated
 * binding class came back. Each bind rebuilds question.answer from question.detail, the previously
 * saved filter value. After that, the row's widgets keep the answer current, either through
 * PiValueHelper or through a ValueWatcher. Value rows keep their watcher in valueWatchers, so a
 * recycled row drops the old question's watcher before it takes a new one.
 */
package app.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FlowQuestionBinding
import app.databinding2.QuestionInputBinding3
import app.databinding2.QuestionRowBinding
import app.databinding2.QuestionSpinnerBinding
import app.feedback.list.PiValueHelper
import app.feedback.list.QuestionAltTouchListener
import app.feedback.list.QuestionEdgeTouchListener
import app.feedback.list.QuestionHostTouchListener
import app.feedback.list.QuestionModelTouchListener
import app.feedback.list.QuestionSideTouchListener
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

/**
 * The questions of the advanced filter, one row each: check boxes, single choices and drop-downs
 * take the answer from their options; dates, times, numbers and ratings take one value or, with
 * the PI range, two ("a,b"); any other question one typed value. The remove icon hands the row's
 * position to the listener.
 */
class FilterFormDynamicAdapter(
    val activity: AdvanceSearchFormFilterActivity,
    private val listener: OnItemRemoveListener,
    val filter: Model_AdvanceFilter
) : RecyclerView.Adapter<FilterFormDynamicAdapter.RowHolder>() {

    /**
     * While this is null the count is 0, so the !! uses in getItemViewType and onBindViewHolder
     * never run.
     */
    var questions: ArrayList<QuestionModel>? = ArrayList()

    /**
     * Holds one watcher per bound value row, keyed by the binding so that a rebind can find and
     * detach the previous one.
     */
    private val valueWatchers = HashMap<QuestionInputBinding3, ValueWatcher>()

    interface OnItemRemoveListener {
        fun onItemRemove(position: Int)
    }

    class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * Runs once per adapter, before any row calls into PiValueHelper.
         */
        PiValueHelper.initPiValues()
    }

    override fun getItemCount(): Int = questions?.size ?: 0

    /**
     * The layout id is the view type. For example, a dropdown question yields
     * R.layout.ct_21_advance, which onCreateViewHolder then inflates.
     */
    override fun getItemViewType(position: Int): Int = when (questions!![position].questionTypeId) {
        AppConstants.QUESTION_TYPE_CHECKBOX, AppConstants.QUESTION_TYPE_MULTI_SELECT -> R.layout.ct_5
        AppConstants.QUESTION_TYPE_RADIO, AppConstants.QUESTION_TYPE_IMAGE_RADIO -> R.layout.ct_6
        AppConstants.QUESTION_TYPE_DROPDOWN -> R.layout.ct_21_advance
        else -> R.layout.row_advancefilter_form_comparequestion
    }

    /**
     * viewType is a layout resource id here, as returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val question = questions!![position]
        // The remove handler reads the position at click time, so it reports the row's current
        // index.
        val remove = View.OnClickListener { listener.onItemRemove(holder.adapterPosition) }
        when (val binding = holder.binding) {
            is QuestionRowBinding -> {
                binding.setQuestion(question)
                binding.questionText.text = question.shortName
                binding.removeRowInclude.removeImage.setOnClickListener(remove)
                // A recycled row still holds the previous question's boxes; clearing stops them
                // from piling up.
                binding.flowLayout.removeAllViews()
                // Saved values may be separated by "~" or ",". For example, "Red~Blue" gives
                // ["Red","Blue"], which are matched against optionValue.
                val checked = question.detail.split("~", ",").map { it.trim() }
                // The answer is rebuilt from the boxes checked below, each prefixed with "~". With
                // Red and Blue checked it becomes "~Red~Blue".
                question.answer = ""
                for (option in question.questionOptions) {
                    val box = AppCompatCheckBox(activity)
                    box.text = option.optionValue
                    box.isChecked = checked.contains(option.optionValue)
                    if (box.isChecked) question.answer += "~" + option.optionValue
                    // The listener is attached after isChecked is set, so restoring the saved
                    // state does not trigger PiValueHelper.
                    box.setOnCheckedChangeListener { button, isChecked ->
                        PiValueHelper.onCheckboxChanged(binding, question, option, button, isChecked)
                    }
                    binding.flowLayout.addView(box)
                }
            }
            is FlowQuestionBinding -> {
                binding.setQuestion(question)
                binding.titleText.text = question.shortName
                binding.includedFooter.removeImage.setOnClickListener(remove)
                binding.ct6FlowLayout.removeAllViews()
                for (option in question.questionOptions) {
                    val choice = AppCompatRadioButton(activity)
                    choice.text = option.optionName
                    // The whole detail string is compared with optionValue, while the button shows
                    // optionName. Unlike the check-box branch, answer is not reset, so it stays as
                    // it was when nothing matches.
                    choice.isChecked = question.detail == option.optionValue
                    if (choice.isChecked) question.answer = option.optionValue
                    choice.setOnClickListener { PiValueHelper.onOptionClicked(question, binding, option, it) }
                    binding.ct6FlowLayout.addView(choice)
                }
            }
            is QuestionSpinnerBinding -> {
                // The dropdown row is bound entirely by PiValueHelper; only the remove icon is
                // wired here.
                PiValueHelper.bindQuestionSpinner(binding, question, activity)
                binding.questionHeader.removeImage.setOnClickListener(remove)
            }
            is QuestionInputBinding3 -> bindValueRow(binding, question, remove)
        }
    }

    /** One value, or two when the PI range is picked; the pickers write into the same fields. */
    private fun bindValueRow(binding: QuestionInputBinding3, question: QuestionModel, remove: View.OnClickListener) {
        binding.setQuestion(question)
        binding.tvLabel.text = question.shortName
        // Detaches the watcher from this binding's previous bind before setText runs, so loading
        // the new text cannot overwrite the old question's answer.
        valueWatchers.remove(binding)?.let {
            binding.rowEdtCompareValue1.removeTextChangedListener(it)
            binding.rowEdtCompareValue2.removeTextChangedListener(it)
        }
        binding.includedLayout.removeImage.setOnClickListener(remove)
        // Example: detail "5,10" fills both fields and shows the second; detail "5" leaves the
        // second field empty and hidden.
        val values = question.detail.split(",")
        binding.rowEdtCompareValue1.setText(values[0].trim())
        binding.rowEdtCompareValue2.setText(values.getOrElse(1) { "" }.trim())
        // This visibility also decides whether ValueWatcher includes the second value in the
        // answer.
        binding.rowEdtCompareValue2.visibility = if (values.size > 1) View.VISIBLE else View.GONE
        // Shown by default here and hidden in the else branch for types that have no picker.
        binding.rowTxtSelection.visibility = View.VISIBLE
        val type = question.questionTypeId
        when (type) {
            AppConstants.QUESTION_TYPE_DATE -> {
                // Dates get touch pickers on both fields, with a different listener class for each
                // field.
                binding.rowEdtCompareValue1.setOnTouchListener(QuestionAltTouchListener(activity, binding, question))
                binding.rowEdtCompareValue2.setOnTouchListener(QuestionHostTouchListener(binding.root.context, binding, question))
                binding.rowTxtSelection.setOnClickListener { PiValueHelper.onDateClick(activity, binding, question, it) }
            }
            AppConstants.QUESTION_TYPE_TIME -> {
                binding.rowEdtCompareValue1.setOnTouchListener(QuestionEdgeTouchListener(binding, activity, question))
                binding.rowTxtSelection.setOnClickListener { PiValueHelper.onTimeClick(activity, binding, question, it) }
            }
            DATE_TIME -> {
                binding.rowEdtCompareValue1.setOnTouchListener(QuestionSideTouchListener(binding, activity, question))
                binding.rowEdtCompareValue2.setOnTouchListener(QuestionModelTouchListener(question, binding, activity))
                binding.rowTxtSelection.setOnClickListener { PiValueHelper.onDateRangeClick(activity, binding, question, it) }
            }
            // Numbers and ratings get only the range button; their fields are typed into directly.
            AppConstants.QUESTION_TYPE_NUMBER ->
                binding.rowTxtSelection.setOnClickListener { PiValueHelper.onNumberRangeClick(activity, binding, question, it) }
            AppConstants.QUESTION_TYPE_RATING ->
                binding.rowTxtSelection.setOnClickListener { PiValueHelper.onValueRangeClick(activity, binding, question, it) }
            else -> binding.rowTxtSelection.visibility = View.GONE
        }
        // The watcher is attached after the fields are filled, so loading detail does not go
        // through it. The explicit call then sets answer once from the loaded text.
        val watcher = ValueWatcher(question, binding.rowEdtCompareValue1, binding.rowEdtCompareValue2)
        valueWatchers[binding] = watcher
        binding.rowEdtCompareValue1.addTextChangedListener(watcher)
        binding.rowEdtCompareValue2.addTextChangedListener(watcher)
        watcher.afterTextChanged(null)
    }

    /** The answer is the first value, or "first,second" while the second field shows. */
    private class ValueWatcher(
        val question: QuestionModel,
        val first: AppCompatEditText,
        val second: AppCompatEditText
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val value1 = first.text.toString().trim()
            val value2 = second.text.toString().trim()
            // Example: with the second field visible, "5" and "10" give "5,10". An empty second
            // field gives "5", and a hidden one gives only the first value. The editable argument
            // is never read, so the null passed from bindValueRow is accepted.
            question.answer = if (second.visibility == View.VISIBLE && value2.isNotEmpty()) "$value1,$value2" else value1
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * DATE_TIME is compared with questionTypeId in bindValueRow, alongside the AppConstants types.
     */
    companion object {
        /** The date-and-time question ("22" in the PI dialog's codes). */
        const val DATE_TIME = 22
    }
}
