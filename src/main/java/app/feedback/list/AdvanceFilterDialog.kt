/*
 * Bottom sheet that edits a copy of the feedback list's advanced filter and hands it back to
 * FeedbackListFragment. show binds the copy to the inflated layout, sets the radio groups, first
 * check box and compare spinner from it and wires the buttons; readViews copies the view state
 * back into the copy before a button passes it on. Apply sends the copy to applyFilter, Reset
 * sends a new Model_AdvanceFilter, the form question link stores the copy on the fragment before
 * opening the question filter, and the close icon only dismisses.
 */
package app.feedback.list

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding2.AdvanceFilterBinding
import app.util2.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.hulamin.R

/**
 * The feedback list's filter sheet: form status, read state, responses, flags, the PI compare
 * (FilterSpinnerListener) and the form questions (AdvanceSearchFormFilterActivity). The fragment's
 * filter changes only when Apply or Reset is pressed.
 */
class AdvanceFilterDialog(val fragment: FeedbackListFragment) {

    /**
     * A Gson round trip makes a deep copy, so edits in the sheet leave fragment.advanceFilter
     * untouched until a button passes the copy on.
     */
    val filterModel: Model_AdvanceFilter = Gson().fromJson(Gson().toJson(fragment.advanceFilter), Model_AdvanceFilter::class.java)
    val binding: AdvanceFilterBinding = DataBindingUtil.inflate(LayoutInflater.from(fragment.mActivity), R.layout.activity_new_advance_filter, null, false)
    private val dialog = BottomSheetDialog(fragment.mActivity)

    fun show() {
        binding.setAdvanceFilter(filterModel)
        binding.executePendingBindings()
        when (filterModel.Status) {
            AppConstants.ANSWER_STATUS_RESOLVED -> binding.radioOptionFive.isChecked = true
            AppConstants.ANSWER_STATUS_UNRESOLVED -> binding.radioOptionSix.isChecked = true
            else -> binding.radioOptionFour.isChecked = true
        }
        when (filterModel.ReadUnreadFilter) {
            READ -> binding.radioOptionEight.isChecked = true
            UNREAD -> binding.radioOptionNine.isChecked = true
            else -> binding.radioOptionSeven.isChecked = true
        }
        binding.checkBoxOne.isChecked = filterModel.isUnActioned
        binding.compareSpinner.adapter = ArrayAdapter(fragment.mActivity, android.R.layout.simple_spinner_dropdown_item, COMPARE_LABELS)
        // ComparedID maps to a spinner position: 1 to 0 (>), 2 to 1 (<), 7 to 2 (< >), anything
        // else, such as 0, to 3 (-). Only 7 shows the second value field.
        binding.compareSpinner.setSelection(when (filterModel.ComparedID) { 1 -> 0; 2 -> 1; 7 -> 2; else -> 3 })
        binding.compareSpinner.onItemSelectedListener = FilterSpinnerListener(this)
        binding.valueLayout.visibility = if (filterModel.ComparedID == 7) View.VISIBLE else View.GONE
        binding.textSix.setOnClickListener {
            // The view state is read and the copy stored on the fragment before dismissing, so the
            // choices made so far are there when the question filter opens.
            readViews()
            fragment.advanceFilter = filterModel
            dialog.dismiss()
            fragment.openFormQuestionFilter()
        }
        binding.buttonOne.setOnClickListener {
            readViews()
            dialog.dismiss()
            fragment.applyFilter(filterModel)
        }
        binding.buttonTwo.setOnClickListener {
            dialog.dismiss()
            fragment.applyFilter(Model_AdvanceFilter())
        }
        binding.imageThree.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun readViews() {
        filterModel.Status = when {
            binding.radioOptionFive.isChecked -> AppConstants.ANSWER_STATUS_RESOLVED
            binding.radioOptionSix.isChecked -> AppConstants.ANSWER_STATUS_UNRESOLVED
            else -> ""
        }
        filterModel.ReadUnreadFilter = if (binding.radioOptionEight.isChecked) READ else if (binding.radioOptionNine.isChecked) UNREAD else ""
        filterModel.isFlag = binding.checkBoxTwo.isChecked
        filterModel.isresponse = binding.checkBoxThree.isChecked
        filterModel.isRecursion = binding.checkBoxFour.isChecked
        filterModel.isResend = binding.checkBoxFive.isChecked
        filterModel.isTransfer = binding.checkBoxSix.isChecked
        filterModel.isUnActioned = binding.checkBoxOne.isChecked
        // Compare values are read only when a comparison is chosen; with ComparedID 0 the copy
        // keeps the values it had. The second value is kept only for 7, e.g. between 10 and 20,
        // and is blanked for any other comparison.
        if (filterModel.ComparedID != 0) {
            filterModel.CompareValue1 = binding.editOne.text.toString()
            filterModel.CompareValue2 = if (filterModel.ComparedID == 7) binding.editTwo.text.toString() else ""
        }
    }

    companion object {
        const val READ = "Read"
        const val UNREAD = "Unread"
        /** Positions 0, 1 and 2 compare PI by greater, less and between (FilterSpinnerListener). */
        val COMPARE_LABELS = listOf(">", "<", "< >", "-")
    }
}
