/*
 * Handles the form's search and cancel views, and setupViews checks the search view first. On
 * search, it clears the global mode flags. Online, it resets the step and done counters, counts
 * unuploaded media, submits the form and shows progress. Offline, it saves the form instead. On
 * cancel, it clears search mode and closes the activity with a slide-out.
 */
package app.pelrelin

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment

class PelreLinClickListener(
    private val fragment: PelreLinFragment
) : OnQuestionViewsListener {

    override fun setupViews(view: View, txtSearch: AppCompatTextView?, txtCancel: AppCompatTextView?) {
        if (txtSearch != null) {
            AppConstants.isSearchMode = false
            AppConstants.isMobiformMode = false
            if (AppUtils.isNetworkAvailable(fragment.activity)) {
                fragment.currentStep = 0
                fragment.doneItemCount = 0
                fragment.countUnuploadedMedia()
                fragment.submitForm(true)
                fragment.showProgressSnackbar()
            } else {
                fragment.saveForm(1)
            }
        } else if (txtCancel != null) {
            AppConstants.isSearchMode = false
            AppUtils.finishWithSlideOut(fragment.activity!!)
        }
    }
}
