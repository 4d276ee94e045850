/*
 * Scans one barcode and returns it as the answer of a question. onCreate requests the camera
 * permission through EasyPermissions and parses a QuestionModel from the QUESTION_MODEL JSON
 * extra. A single decode is started when the permission is granted and again on every resume, and
 * the camera is paused on pause. The first result is written into questionModel.answer, and the
 * model is sent back as JSON under the same key with RESULT_OK before the activity finishes.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.databinding2.BarcodeScannerBaseBinding
import app.ui.base.BaseActivity
import app.util2.AppConstants
import com.google.gson.Gson
import com.google.zxing.ResultPoint
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.helper.PermissionHelper
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * ScanQRCodeActivity class: To provide a scanning functionality and return the question model
 * with the scanned result as its answer.
 */

class ScanQRCodeActivity : BaseActivity<BarcodeScannerBaseBinding>(), EasyPermissions.PermissionCallbacks {

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        TODO("not implemented")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // decodeSingle delivers one result to scanCallback and then stops decoding.
        binding.barcodeView.decodeSingle(scanCallback)
    }

    /**
     * Only the first entry is passed to the permission request.
     */
    var permissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * EasyPermissions hands this code back to the permission callbacks.
     */
    var requestCode3: Int = 1001
    /**
     * Assigned only when the intent carries extras, and read by scanCallback when a code is
     * scanned.
     */
    private lateinit var questionModel : QuestionModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_scan_qr_code)
        setSupportActionBar(binding.commonToolbar.toolbar)
        supportActionBar!!.setTitle(resources.getString(R.string.scan_code))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // An empty status text removes the scanner's prompt line.
        binding.barcodeView.setStatusText("")
        // Request the camera permission, falling back to the default dialog texts
        val helper = PermissionHelper.newInstance(this)
        val rationale = helper.context.getString(R.string.permission_rationale)
        val positiveText = helper.context.getString(R.string.common_ok)
        val negativeText = helper.context.getString(R.string.common_cancel)
        EasyPermissions.requestPermissions(PermissionRequest.Builder(this, requestCode3, permissions[0])
            .setRationale(rationale ?: helper.context.getString(pub.devrel.easypermissions.R.string.rationale_ask))
            .setPositiveButtonText(positiveText ?: helper.context.getString(android.R.string.ok))
            .setNegativeButtonText(negativeText ?: helper.context.getString(android.R.string.cancel))
            .setTheme(-1).build())

        if (intent.extras !=null){
            questionModel  =  Gson().fromJson(intent.getStringExtra(AppConstants.QUESTION_MODEL), QuestionModel::class.java)
        }
    }

    override fun onPause() {
        // Pausing releases the camera while the screen is not in the foreground.
        binding.barcodeView.barcodeView.pause() // Stop scanning
        super.onPause()
    }

    override fun onResume() {
        binding.barcodeView.barcodeView.resume()
        // Decoding is started again on each resume, so returning to the screen starts a new single
        // scan.
        binding.barcodeView.decodeSingle(scanCallback)
        super.onResume()
    }

    private val scanCallback = object : BarcodeCallback {
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        override fun barcodeResult(result: BarcodeResult) {
            // Any answer the model already held is replaced by the scanned value.
            questionModel.answer = result.toString()
            val data = Intent()
            // The reply uses the same key as the launch extra, so the caller parses it the same
            // way it sent it.
            data.putExtra(AppConstants.QUESTION_MODEL, Gson().toJson(questionModel))
            setResult(Activity.RESULT_OK, data)
            finish()

        }
    }
}
