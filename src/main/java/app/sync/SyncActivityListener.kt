/*
 * Switches the sync screen between its list and its empty text as syncing starts and stops,
 * dismissing any open snackbar when syncing begins.
 */
package app.sync

import android.view.View
import app.databinding2.IncludedListBinding
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity

class SyncActivityListener(val activity:SyncActivity):SyncStateReceiver.SyncStateListener{
    override fun onNotify(isSyncing: Boolean) {
        if (isSyncing){
            activity.binding.recyclerList.visibility=View.GONE
            activity.binding.emptyText.visibility=View.VISIBLE
            // Read into a local so the null check and dismiss use the same reference.
            val snackbar = activity.snackbar
            if (snackbar!=null){
                snackbar.dismiss()
            }
        }else{
            activity.binding.emptyText.visibility=View.GONE
            activity.binding.recyclerList.visibility=View.VISIBLE
        }
    }

}
