package app.ui.touch

/**
 * An adapter whose rows can be moved or dismissed through ItemTouchHelperCallback.
 */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
}
