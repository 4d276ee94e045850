/*
 * Shows the chosen status history of the signed-in user as image markers on a map. onViewCreated
 * inflates the info window view and asks the map fragment for its map. onMapReady then reads the
 * entries. For each entry with a usable location, it loads the entry's image through Glide, and
 * once the bitmap is ready it adds a marker and moves the camera. Images finish in any order, so
 * markers appear and the camera jumps as each load completes. markerOptions, markers and bitmap
 * are shared by all these callbacks.
 */
package app.ui.statushistory

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.form.StatusHistoryDao
import app.util2.AppConstants
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.hulamin.R

/**
 * statusType picks which status history is read from StatusHistoryDao for the current user. It is
 * kept in the arguments, which the framework hands back when it makes the page again (through the
 * no-argument constructor) after a rotation or a restart.
 */
class StatusHistoryMapFragment internal constructor(statusType: Int = 0) : Fragment(), OnMapReadyCallback {

    init { arguments = Bundle().apply { putInt(AppConstants.EXTRA_REPORT_ID, statusType) } }
    /**
     * Read from the arguments on each access rather than kept from the constructor, so the value
     * restored with the arguments is the one used; requireArguments throws if the arguments are
     * null.
     */
    private val statusType get() = requireArguments().getInt(AppConstants.EXTRA_REPORT_ID)

    private lateinit var mMap: GoogleMap
    private var infoWindowView: ViewGroup? = null
    /**
     * Throws a NullPointerException if read before onViewCreated has inflated the view.
     */
    internal val infoWindow: ViewGroup get() = infoWindowView!!
    private lateinit var bitmap: Bitmap
    /**
     * Both lists grow with each loaded image and are not cleared between calls to onMapReady.
     */
    private var markerOptions = ArrayList<MarkerOptions>()
    private var markers = ArrayList<Marker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_statushistory_map_view, container, false)
    }


    @SuppressLint("CheckResult")
    override fun onMapReady(googleMap: GoogleMap)
    {
        mMap = googleMap
        // Falls back to user 0 when no id is stored.
        val userID = AppUtils.getPreference(activity, AppConstants.PREF_USER_ID, 0)

        val statusHistoryList = StatusHistoryDao.getStatusHistory(userID, statusType)

        // A null list throws here; an empty one leaves the map with no markers and the camera
        // unmoved.
        if (statusHistoryList!!.isEmpty()) {
            return
        }

        for (i in statusHistoryList.indices)
        {
            val latitude = statusHistoryList[i].latitude
            val longitude = statusHistoryList[i].longitude

            // Only entries with a non-zero location get a marker
            if (latitude != null && longitude != null && latitude.isNotEmpty() && longitude.isNotEmpty()) {
                // Coordinates of exactly 0.0 on either axis are skipped, e.g. latitude "-29.6"
                // with longitude "0" gets no marker; a non-numeric string throws here, outside the
                // try below.
                if (latitude.toDouble() != 0.0 && longitude.toDouble() != 0.0)
                {
                    val options = RequestOptions()
                    options.placeholder(R.drawable.defaulticon)
                    options.error(R.drawable.defaulticon)
                    // activity!! throws if the fragment is already detached; the second
                    // RequestOptions scales the icon to 80 by 80 pixels.
                    Glide.with(activity!!).applyDefaultRequestOptions(options).asBitmap()
                        .load(statusHistoryList[i].statusImage)
                        .apply(
                            RequestOptions()
                                .override(80, 80)
                                .placeholder(R.drawable.defaulticon)
                                .error(R.drawable.defaulticon)
                        )
                        .into(object : SimpleTarget<Bitmap>() {
                            // Runs once per entry whose image loads. On failure Glide calls
                            // onLoadFailed instead, which is not overridden, so that entry gets no
                            // marker.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?)
                            {
                                bitmap = resource
                                try {
                                    val markerOption = MarkerOptions()
                                    // The snippet has three lines, e.g. name "A" and time "T" give
                                    // "A || T", then the latitude label and value, then the
                                    // longitude label and value.
                                    markerOption.position(
                                        LatLng(
                                            statusHistoryList[i].latitude!!.toDouble(),
                                            statusHistoryList[i].longitude!!.toDouble()
                                        )
                                    ).title(statusHistoryList[i].statusName)
                                        .snippet(statusHistoryList[i].name.toString() + " || " +
                                                statusHistoryList[i].statusDateTime.toString() + "\n" +
                                                resources.getString(R.string.latitude) + statusHistoryList[i].latitude.toString() + "\n" +
                                                resources.getString(R.string.longitude) + statusHistoryList[i].longitude
                                        )
                                        .icon(
                                            BitmapDescriptorFactory.fromBitmap(bitmap)
                                        )


                                    googleMap.addMarker(markerOption)?.hideInfoWindow()
                                    // Set again on every callback with this fragment, through
                                    // which the adapter can reach infoWindow.
                                    mMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(this@StatusHistoryMapFragment))

                                    markerOptions.add(markerOption)
                                    googleMap.addMarker(markerOption)?.let { markers.add(it) }
                                    val builder = LatLngBounds.Builder()
                                    for (m in markerOptions.indices)
                                    {
                                        builder.include(markerOptions[m].position)
                                    }

                                    // Centers on this entry at zoom 30, which the map limits to
                                    // its highest zoom; the last image to load decides the final
                                    // view.
                                    googleMap.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            LatLng(
                                                statusHistoryList[i].latitude!!.toDouble(),
                                                statusHistoryList[i].longitude!!.toDouble()
                                            ), 30f
                                        )
                                    )

                                } catch (e: Exception) {
                                    // Any failure, such as resources throwing once the fragment is
                                    // detached, is printed, and only this entry is affected.
                                    e.printStackTrace()
                                }
                            }

                        })

                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if R.id.map in this layout is not a SupportMapFragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        infoWindowView =
            layoutInflater.inflate(R.layout.custom_info_window, null) as ViewGroup
        // onMapReady is called later on the main thread, after infoWindowView above is set.
        mapFragment.getMapAsync(this)

    }


}
