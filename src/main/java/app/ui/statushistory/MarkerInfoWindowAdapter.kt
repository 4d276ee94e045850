/*
 * Supplies the info windows for map markers. getInfoWindow returns null, so the default frame is
 * kept. getInfoContents fills the fragment's single infoWindow view with the marker's title and
 * snippet, and that same view is reused for every marker.
 */
package app.ui.statushistory

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(private val holder: StatusHistoryMapFragment) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View? {
        holder.infoWindow.findViewById<AppCompatTextView>(ViewIds.title).text = marker.title
        holder.infoWindow.findViewById<AppCompatTextView>(ViewIds.snippet).text = marker.snippet

        return holder.infoWindow
    }
}
