/*
 * Draws a header above each edit history row that starts a new group, as reported by
 * SectionCallback. getItemOffsets reserves headerHeight pixels above those rows. onDraw then
 * paints one shared header view into each gap for the visible rows. The header is inflated and
 * measured once, on the first draw, and reused after that.
 */
package app.edithistory

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.EditHistoryModel
import com.talvatec.hulamin.R

class EditHistorySectionDecoration(
    private val headerHeight: Int,
    private val isSticky: Boolean,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {
    private var header: View? = null
    private var editedByView: AppCompatTextView? = null
    private var createdOnView: AppCompatTextView? = null

    /**
     * Both methods are called with adapter positions from getChildAdapterPosition, and only after
     * NO_POSITION is ruled out.
     */
    interface SectionCallback {
        fun isHeaderPosition(pos: Int): Boolean
        fun getItem(position: Int): EditHistoryModel
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (pos != RecyclerView.NO_POSITION && sectionCallback.isHeaderPosition(pos)) {
            outRect.top = headerHeight

        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // The header is inflated against the parent for its layout params but is never attached,
        // so fixLayoutSize must measure and lay it out before it can draw.
        if (header == null) {
            header = LayoutInflater.from(parent.context).inflate(
                R.layout.row_edit_history_header,
                parent,
                false
            )
            editedByView = header!!.findViewById(R.id.txtEditedBy)
            createdOnView = header!!.findViewById(R.id.txtCreatedOn)

            fixLayoutSize(header!!, parent)
        }
        var editedBy = ""

        val childCount = parent.childCount

        for (layoutPos in 0 until childCount) {
            val child = parent.getChildAt(layoutPos)

            val adapterPos = parent.getChildAdapterPosition(child)
            if (adapterPos == RecyclerView.NO_POSITION) continue

            val editHistory = sectionCallback.getItem(adapterPos)

            val editedByValue = editHistory.editedBy

            val createdOnValue = editHistory.createdOn

            createdOnView!!.text = createdOnValue

            editedByView!!.text = editedByValue

            // editedBy holds the last name drawn in this pass, so the first visible row mid-group
            // still gets a header unless its name is empty. Example: visible rows with names A, A,
            // B, where the second is no header position: the header is drawn, skipped, then drawn.
            if (editedBy == editedByValue && !sectionCallback.isHeaderPosition(adapterPos)
            ) {
                continue
            }


            editedBy = editedByValue

            drawHeader(canvas, child, header!!)
        }
    }

    private fun drawHeader(c: Canvas, child: View, header: View) {
        c.save()
        // Example: child.top is 30 and the header is 50 tall. Sticky draws at y 0; otherwise it
        // draws at -20, partly off screen.
        if (isSticky) {
            c.translate(
                0f,
                Math.max(0, child.top - header.height).toFloat()
            )
        } else {
            c.translate(0f, (child.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    /**
     * Gives the header the list's width minus horizontal padding and an unconstrained height,
     * following its layout params.
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        // Specs for parent (RecyclerView)
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            parent.height,
            View.MeasureSpec.UNSPECIFIED
        )
        // Specs for children (headers)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
