package app.sync

import android.view.View
import app.databinding2.IncludedListBinding
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity

class SyncActivityListener(val activity:SyncActivity):SyncStateReceiver.SyncStateListener{
    override fun onSyncStateChanged(isSyncing: Boolean) {
        // While syncing, the list is hidden behind the empty text and any open snackbar is
        // dismissed. When sync ends, the list is shown again.
        if (isSyncing){
            (activity.getBinding() as IncludedListBinding).recyclerList.visibility=View.GONE
            (activity.getBinding() as IncludedListBinding).emptyText.visibility=View.VISIBLE
            val snackbar = activity.snackbar
            if (snackbar!=null){
                snackbar.dismiss()
            }
        }else{
            (activity.getBinding() as IncludedListBinding).emptyText.visibility=View.GONE
            (activity.getBinding() as IncludedListBinding).recyclerList.visibility=View.VISIBLE
        }
    }

}
