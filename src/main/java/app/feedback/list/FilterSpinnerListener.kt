/*
 * Handles a pick in the advanced filter dialog's spinner. Each pick resets the stored item text
 * and id to their defaults, hides the value input, sets the comparison code from the compare
 * spinner, then copies the picked text into the bound filter.
 */
package app.feedback.list

import android.view.View
import android.widget.AdapterView
import app.util2.AppConstants

class FilterSpinnerListener(val owner: AdvanceFilterDialog) : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.filterModel.pIIDText = AppConstants.DEFAULT_PII_TEXT
        owner.filterModel.pIId = AppConstants.DEFAULT_PII_ID
        owner.binding.valueLayout.visibility = View.GONE
        // Positions 0, 1 and 2 give codes 1, 2 and 7, and only position 2 shows the value input
        // again; any other position gives 0 and clears both compare values.
        if (owner.binding.compareSpinner.selectedItemPosition == 0) {
            owner.filterModel.comparedID = 1
        } else if (owner.binding.compareSpinner.selectedItemPosition == 1) {
            owner.filterModel.comparedID = 2
        } else if (owner.binding.compareSpinner.selectedItemPosition == 2) {
            owner.filterModel.comparedID = 7
            owner.binding.valueLayout.visibility = View.VISIBLE
        } else {
            owner.filterModel.comparedID = 0
            owner.filterModel.compareValue1 = ""
            owner.filterModel.compareValue2 = ""
        }
        owner.binding.selectedFilter!!.pIIDText = parent!!.selectedItem.toString()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Only the id is cleared here; the stored text keeps its last value.
        owner.filterModel.pIId = 0
    }
}
