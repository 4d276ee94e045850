/*
 * Keeps the intro pager's two navigation buttons in step with the selected page. On the last slide
 * it hides imageButtonOne and asks the activity for the got-it hint. On the first slide it hides
 * imageButtonTwo. On any middle page it shows whichever was hidden and dismisses the snackbar.
 */
package app.tellus.listener

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.talvatec.data.ModelActivitySlides

class TellUsPageChangeListener(
    private val activity: StartTellUsActivity,
    private val slides: ArrayList<ModelActivitySlides>?
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Reads currentItem instead of the position argument. A null slides list makes the !!
        // throw. With one slide, index 0 matches this last-slide branch first, so imageButtonTwo
        // is left unchanged.
        if (activity.getBinding().viewPager.currentItem == slides?.size!! - 1) {
            activity.getBinding().imageButtonOne.visibility = View.GONE
            activity.showGotItHint()

        } else if(activity.getBinding().viewPager.currentItem == 0) {
            activity.getBinding().imageButtonTwo.visibility = View.GONE

        }else{
            if (activity.getBinding().imageButtonTwo.visibility == View.GONE) {
                activity.getBinding().imageButtonTwo.visibility = View.VISIBLE
            }
            if (activity.getBinding().imageButtonOne.visibility == View.GONE) {
                activity.getBinding().imageButtonOne.visibility = View.VISIBLE
                if (activity.snackBar != null)
                    activity.snackBar!!.dismiss()
            }
        }
    }
}

// The listener reads the screen's views through its binding.
private fun StartTellUsActivity.getBinding() = binding
