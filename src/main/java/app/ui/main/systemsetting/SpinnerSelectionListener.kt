/*
 * Writes a row's spinner choice back into its ActivityModel as statusSettings, which is 0 for the
 * first option and 1 for any other. The position is fixed when SystemSettingAdapter creates the
 * listener on bind.
 */
package app.ui.main.systemsetting

import android.view.View
import android.widget.AdapterView

internal class SpinnerSelectionListener(
    val holder: SystemSettingAdapter.SystemSettingViewHolder,
    val adapter: SystemSettingAdapter,
    val position: Int
) : AdapterView.OnItemSelectedListener,
    AdapterView.OnItemClickListener {
    override fun onItemSelected(arg0: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // This reads the spinner's own selected index, not pos. For example, choosing "Counter"
        // (index 1) stores 1.
        if (holder.binding.activitySpinner.selectedItemPosition == 0) {
            adapter.activityModels[position].statusSettings = 0
        } else
            adapter.activityModels[position].statusSettings = 1
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }
}
