/*
 * Scans one QR code for feedback and returns its raw text. onCreate requests the camera permission
 * through EasyPermissions. A single decode then starts when the permission is granted and again on
 * each resume, while onPause stops the camera. The callback stores the decoded text, puts it under
 * SCANNED_FEEDBACK_QR in a RESULT_OK Intent, and closes the screen with the slide-out transition.
 */
package com.app.magnitudegoldkotlin.ui.qrscanfeedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.databinding2.ScannerViewBinding
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.google.zxing.ResultPoint
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.helper.PermissionHelper
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * QrScanFeedBackActivity class: To scan a QR code for feedback and return its text
 */

class QrScanFeedBackActivity: BaseActivity<ScannerViewBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Set from the decoded text in scanCallback; it stays null until a code is read.
     */
    private var scannedResult: String? = null

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        TODO("not implemented")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        binding.scannerView.decodeSingle(scanCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_qr_scan_feed_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.headerText.text = getString(R.string.scan_qr_feedabck)
        // Request the camera permission, falling back to the default dialog texts
        val helper = PermissionHelper.newInstance(this)
        val rationale = helper.context.getString(R.string.permission_rationale)
        val positiveText = helper.context.getString(R.string.common_ok)
        val negativeText = helper.context.getString(R.string.common_cancel)
        EasyPermissions.requestPermissions(PermissionRequest.Builder(this, requestCode2, permissions[0])
            .setRationale(rationale ?: helper.context.getString(pub.devrel.easypermissions.R.string.rationale_ask))
            .setPositiveButtonText(positiveText ?: helper.context.getString(android.R.string.ok))
            .setNegativeButtonText(negativeText ?: helper.context.getString(android.R.string.cancel))
            .setTheme(-1).build())
    }

    /**
     * Property initializers run at construction, before onCreate, so this array and requestCode2
     * are ready even though they are declared below it.
     */
    var permissions = arrayOf(Manifest.permission.CAMERA)

    var requestCode2: Int = 1001

    override fun onPause() {
        binding.scannerView.barcodeView.pause() // Stop scanning
        super.onPause()
    }

    override fun onResume() {
        binding.scannerView.barcodeView.resume()
        // Each resume starts a new single decode, in addition to the one started when the
        // permission is granted.
        binding.scannerView.decodeSingle(scanCallback)
        super.onResume()
    }

    /**
     * Initialized at construction, so it already exists when onResume or onPermissionsGranted
     * passes it to decodeSingle.
     */
    private val scanCallback = object : BarcodeCallback {
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        override fun barcodeResult(result: BarcodeResult) {
            // Takes the raw text of the underlying ZXing result.
            scannedResult = result.result.text
            // When the text is null, no result is set and the activity stays open.
            scannedResult?.run {
                Intent().apply {
                    putExtra(AppConstants.SCANNED_FEEDBACK_QR, scannedResult)
                    // Inside apply, this is the Intent being returned, while
                    // this@QrScanFeedBackActivity names the activity to close.
                    setResult(Activity.RESULT_OK, this)
                    AppUtils.finishWithSlideOut(this@QrScanFeedBackActivity)
                }
            }
        }
    }
}
