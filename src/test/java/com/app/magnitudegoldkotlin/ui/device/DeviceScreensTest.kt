package com.app.magnitudegoldkotlin.ui.device

import android.app.Activity
import android.os.Message
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.ui.map.MapDetailActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.ScanQRCodeActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DeviceScreensTest : JobTest() {
    /** The QR question's scanner: a decoded code becomes the question's answer, sent back to the form. */
    @Test
    fun scannedTextIsReturned() {
        signIn()
        val question = QuestionModel().apply { questionId = 107; isQRType = true }
        val scanner = launch(ScanQRCodeActivity::class.java, AppConstants.EXTRA_QUESTION_JSON to Gson().toJson(question))
        // The decoder hands the view's result handler a success message, as zxing's decode thread does.
        val view = scanner.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).barcodeView
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }
            .get(view) as android.os.Handler
        val code = Result("PUMP-0042", null, null, BarcodeFormat.QR_CODE)
        handler.sendMessage(Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(code, null)))
        settle()
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val answered = Gson().fromJson(shadowOf(scanner).resultIntent.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
            QuestionModel::class.java)
        assertEquals(107, answered.questionId)
        assertEquals("PUMP-0042", answered.answer)
        assertTrue(scanner.isFinishing)
    }

    /** The camera: a captured JPEG is written to the app's files and its path goes back with the request id. */
    @Test
    fun capturedPictureIsSaved() {
        signIn()
        val camera = launch(CameraActivity::class.java, AppConstants.EXTRA_INDEX to 3)
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        // The camera engine hands the view its callbacks a picture stub, as CameraView dispatches a shot.
        val cameraView = camera.findViewById<CameraView>(R.id.camera)
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(cameraView)
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = jpeg
        callbacks.javaClass.getMethod("dispatchOnPictureTaken", PictureResult.Stub::class.java)
            .apply { isAccessible = true }.invoke(callbacks, stub)
        settle(until = { shadowOf(camera).resultIntent != null })
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent
        assertEquals(3, result.getIntExtra(AppConstants.EXTRA_REQUEST_ID, 0))
        assertArrayEquals(jpeg, File(result.data!!.path!!).readBytes())
        assertTrue(camera.isFinishing)
    }

    /** A report's location on the map, opened as the feedback list's "Map" opens it. */
    @Test
    fun mapOpensWithTheReportsLocation() {
        signIn()
        val report = OutDataModel().apply { latitude = "-29,8587"; longitude = "31.0218" }
        val map = launch(MapDetailActivity::class.java, AppConstants.EXTRA_MODULE_ID to AppConstants.MODULE_FEEDBACK_MAP,
            AppConstants.EXTRA_OUT_DATA_JSON to Gson().toJson(report))
        assertEquals("-29,8587", map.outData.latitude)
        // Robolectric has no Play services: the map fragment shows their message in place of the map.
        assertTrue(map.texts().toString(), map.texts().single().contains("won't run without Google Play services"))
    }
}
