/*
 * Shows the collapsed title and subtitle and sets the toolbar title only while the app bar is
 * fully collapsed, and hides them and blanks the title once it leaves that state. It writes to the
 * activity's binding and reads toolbarTitle, so both must be ready before the first offset
 * callback.
 */
package app.feedback.detail

import android.view.View
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.android.material.appbar.AppBarLayout

/**
 * <h1>AppBarOffsetListener</h1>
 * Handles the visibility of toolbar on scrolling the app bar.
 *
 */
class AppBarOffsetListener(private val activity: FeedbackDetailActivity) :
    AppBarLayout.OnOffsetChangedListener {

    private var isToolbarVisible = true

    var totalScrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (totalScrollRange == -1)
            totalScrollRange = appBarLayout.totalScrollRange
        // Offset is minus the scroll range when fully collapsed, so a range of 200 and an offset
        // of -200 give 0 here.
        if (totalScrollRange + offset == 0) {
            activity.binding.collapsedTitle.visibility = View.VISIBLE
            activity.binding.collapsedSubtitle.visibility = View.VISIBLE
            isToolbarVisible = true
            activity.binding.toolbar.title = activity.toolbarTitle
        } else if (isToolbarVisible) {
            activity.binding.collapsedTitle.visibility = View.GONE
            activity.binding.collapsedSubtitle.visibility = View.GONE
            isToolbarVisible = false
            activity.binding.toolbar.title=""
        }
    }
}
