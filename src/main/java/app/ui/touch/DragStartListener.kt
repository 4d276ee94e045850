package app.ui.touch

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by a list adapter when the user grabs a row, so the screen can start the ItemTouchHelper drag.
 */
interface DragStartListener {
    fun onStartDrag(holder: RecyclerView.ViewHolder?)
}
