/*
 * Redraws every row of the fragment's adapterPelreLin whenever the simple click listener fires.
 */
package app.pelrelin

import app.listeners.SimpleClickListener
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment

class AdapterRefreshListener(val fragment: PelreLinFragment) : SimpleClickListener {
    override fun onClick() {
        fragment.adapterPelreLin.notifyDataSetChanged()
    }
}
