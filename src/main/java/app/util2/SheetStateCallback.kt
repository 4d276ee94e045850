package app.util2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Callback that AppUtils.toggleBottomSheet attaches: a sheet dragged down to hidden comes back
 * collapsed, so the toggle can always open it again.
 */
class SheetStateCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
