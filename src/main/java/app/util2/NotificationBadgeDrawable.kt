package app.util2

import android.content.Context
import android.view.View

/**
 * The badge of the toolbar's notification bell: a BadgeDrawable that knows the view it is shown on.
 */
class NotificationBadgeDrawable(context: Context, val view: View) : BadgeDrawable(context)
