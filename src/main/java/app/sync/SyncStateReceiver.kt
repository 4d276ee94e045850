package app.sync

/**
 * Carries the sync screen's listener: the list tells it whether it has run out of records (true)
 * or still holds some (false), and the screen shows the empty text or the list.
 */
class SyncStateReceiver {
    interface SyncStateListener {
        fun onNotify(noRecords: Boolean)
    }
}
