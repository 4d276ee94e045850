package app.util2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * The dashboard chart's marker: shows the selected count in the first text view of its layout.
 */
class ChartMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        firstTextView(this)?.text = e?.y?.toInt()?.toString() ?: ""
        super.refreshContent(e, highlight)
    }

    private fun firstTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) firstTextView(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
