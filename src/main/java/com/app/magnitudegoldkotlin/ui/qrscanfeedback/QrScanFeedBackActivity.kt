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
import r.a.a.d
import r.a.a.j.e_2

/**
 * QrScanFeedBackActivity class: To scan a QR code for feedback and return its text
 */

class QrScanFeedBackActivity: BaseActivity<ScannerViewBinding>(), r.a.a.b {

    /**
     * Stays null until a scan delivers text; only a non-null text produces a result.
     */
    private var scannedResult: String? = null

    override fun d(requestCode: Int, perms: MutableList<String>) {
        TODO("not implemented")
    }

    override fun g(requestCode: Int, perms: MutableList<String>) {
        binding.scannerView.a(scanCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_qr_scan_feed_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.m(true)
        supportActionBar!!.p(R.drawable.backarrowicn)
        supportActionBar!!.o(false)
        binding.headerText.text = getString(R.string.scan_qr_feedabck)
        // Request the camera permission, falling back to the default dialog texts
        val helper = e_2.c(this)
        val rationale = helper.b().getString(R.string.permission_rationale)
        val positiveText = helper.b().getString(R.string.common_ok)
        val negativeText = helper.b().getString(R.string.common_cancel)
        // Only the first entry, the camera permission, is requested, under request code 1001.
        f.o.a.d.U1(d(helper, arrayOf(permissions[0]), requestCode2,
            rationale ?: helper.b().getString(r.a.a.e_2.rationale_ask),
            positiveText ?: helper.b().getString(android.R.string.ok),
            negativeText ?: helper.b().getString(android.R.string.cancel),
            -1, null))
    }

    /**
     * Initialised at construction, before onCreate runs, so permissions[0] is ready when the
     * request is built.
     */
    var permissions = arrayOf(Manifest.permission.CAMERA)

    var requestCode2: Int = 1001

    override fun onPause() {
        binding.scannerView.e.d() // Stop scanning
        super.onPause()
    }

    override fun onResume() {
        binding.scannerView.e.f()
        binding.scannerView.a(scanCallback)
        super.onResume()
    }

    private val scanCallback = object : g.h.a.a {
        override fun b(resultPoints: List<ResultPoint>) {}
        override fun a(result: g.h.a.b) {
            scannedResult = result.a.text
            // A null text sets no result and leaves the activity open.
            scannedResult?.run {
                // Inside apply, this is the Intent, so the activity has to be named as
                // this@QrScanFeedBackActivity.
                Intent().apply {
                    putExtra(AppConstants.SCANNED_FEEDBACK_QR, scannedResult)
                    // The result is set before closing so the caller receives the scanned text
                    // under SCANNED_FEEDBACK_QR.
                    setResult(Activity.RESULT_OK, this)
                    AppUtils.finishWithSlideOut(this@QrScanFeedBackActivity)
                }
            }
        }
    }
}
