/*
 * Shows one report's location as a marker on a Google map. onCreate inflates the layout and a
 * reusable info-window view, sets up the toolbar, and decodes an OutDataModel from the intent's
 * JSON extra. It then asks the map fragment for the map asynchronously. When onMapReady runs, the
 * stored coordinates are normalised and parsed, and a marker is placed with the report ID as title
 * and a latitude/longitude snippet. The camera then jumps to that point, and the adapter copies
 * the marker text into the inflated view.
 */
package com.app.magnitudegoldkotlin.ui.map

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ViewIds
import app.databinding2.ToolbarMapDetailBinding
import app.form.HeaderDao
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

class MapDetailActivity : BaseActivity<ToolbarMapDetailBinding>(), OnMapReadyCallback {
    /**
     * Replaced in onCreate by the object decoded from the intent before the map is requested, so
     * onMapReady reads the decoded data.
     */
    var outData: OutDataModel = OutDataModel()
    lateinit var activity: MapDetailActivity
    /**
     * Inflated once with no parent. The info-window adapter fills and returns this same view for
     * every marker.
     */
    lateinit var infoWindow: ViewGroup
    lateinit var mBinding: ToolbarMapDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_map_detail)
        activity = this
        infoWindow =
            layoutInflater.inflate(R.layout.custom_info_window, null) as ViewGroup

        setSupportActionBar(mBinding.includedToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(
            R.drawable.backarrowicn
        )
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        title = ""
        HeaderDao.bindHeaderText(activity, mBinding.tvHeader, AppConstants.ListConfig.Map_Screen.value)
        //load the outDataModel from intent
        val gson = Gson()
        // The extra is a JSON string stored under OUT_DATA_KEY by whoever starts this screen.
        outData = gson.fromJson(intent.getStringExtra(AppConstants.OUT_DATA_KEY), OutDataModel::class.java)

        val mapFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.mapDetailActivityMapView)
        (mapFragment as SupportMapFragment).getMapAsync(this) // Start getting the map ready

        AppUtils.logItemSelected(this, "MapDetail Screen")
    }

    override fun onMapReady(googleMap: GoogleMap) {
        if (outData.latitude != null && outData.longitude != null) {
            // Both coordinate strings must be non-empty before a marker is placed. Otherwise the
            // map shows no marker and the camera stays where it is.
            if (outData.latitude?.length!! > 0 && outData.longitude!!.length > 0) {
                var latStr = outData.latitude.toString()
                var lonStr = outData.longitude.toString()

                if(latStr.contains(",")) latStr = latStr.replace(",",".")
                if(lonStr.contains(",")) lonStr = lonStr.replace(",",".")

                //Add default marker

                // Creating an instance of MarkerOptions
                val markerOptions = MarkerOptions()
                    .position(
                        LatLng(
                            latStr.toDouble(),
                            lonStr.toDouble()
                        )
                    )
                    .title(outData.reportID())
                    .snippet(
                        resources.getString(R.string.latitude) + latStr.toDouble() + "\n" +
                                resources.getString(R.string.longitude) + lonStr.toDouble()
                    )
                googleMap.addMarker(markerOptions)
                googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {

                    // Returning null makes the Maps SDK keep its default window frame and call
                    // getInfoContents for the inner content.
                    override fun getInfoWindow(marker: Marker): View? {
                        return null
                    }

                    override fun getInfoContents(marker: Marker): View? {

                        // Setting the title
                        val title: AppCompatTextView = infoWindow.findViewById(ViewIds.title)
                        title.text = marker.title

                        // Setting the snippet
                        val snippet: AppCompatTextView = infoWindow.findViewById(ViewIds.snippet)
                        snippet.text = marker.snippet

                        // The same view is returned each time, so only the last marker's text is
                        // shown in it.
                        return infoWindow
                    }
                })

                // Move the camera
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latStr.toDouble(), lonStr.toDouble()),
                        20f
                    )
                )
            }
        }
    }


}
