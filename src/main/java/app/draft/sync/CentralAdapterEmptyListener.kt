package app.draft.sync

/**
 * Told by DraftAdapter's search filter whether any row is left to show.
 */
interface CentralAdapterEmptyListener {
    fun onListSizeChanged(isEmpty: Boolean, adapterExist: Boolean)
}
