/*
 * Captures a photo or a video with a CameraView and returns the saved file's path to the caller,
 * together with the caller's request id. onCreate wires the buttons and registers a camera
 * listener. A capture click issues takePicture in picture mode, or starts or stops recording in
 * video mode. Picture bytes go to SavePhotoTask, which writes them on a background thread and then
 * sets the result and finishes. A finished video sets the result and finishes directly. Pending
 * flags keep capture requests from overlapping.
 */
package com.app.magnitudegoldkotlin.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.talvatec.hulamin.R

import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.databinding2.CameraBinding

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.size.Size

import java.io.File
import java.io.FileOutputStream

class CameraActivity : BaseActivity<CameraBinding>() {
    /**
     * Set when a capture is issued and cleared in the listener callbacks; while either is set, a
     * new request is ignored.
     */
    var isPhotoPending = false
    var isVideoPending = false
    /**
     * Taken from the launching intent, defaulting to 0, and echoed back in every successful result
     * so the caller can match it.
     */
    var requestId = 0
    var isRecording = false
    var pictureSize: Size? = null
    var captureStartTime: Long = 0
    /**
     * Kept in step with the CameraView mode by onModeToggleClick, and decides what the capture
     * button does.
     */
    var isVideoMode = false

    /**
     * In video mode the same button toggles: the first press starts recording and the next stops
     * it. In picture mode a press is ignored while a photo is pending.
     */
    fun onCaptureClick(view: View?) {
        if (isVideoMode) {
            if (isRecording) {
                isRecording = false
                binding.captureButton.setImageResource(R.drawable.stop)
                binding.titleText.setVisibility(View.INVISIBLE)
                // Stopping does not deliver the file here; it arrives later in onVideoTaken, which
                // then ends the activity.
                binding.cameraView.stopVideo()
                return
            }
            isRecording = true
            binding.titleText.setVisibility(View.VISIBLE)
            // Recording is requested only when the view really is in video mode and no other
            // capture is outstanding.
            if (binding.cameraView.mode != Mode.VIDEO) {
                Toast.makeText(this, getString(R.string.cant_record_video), 0).show()
            } else if (isPhotoPending || isVideoPending) {
            } else {
                isVideoPending = true
                // The file is named with the current time in milliseconds, for example
                // video_1700000000000.mp4, inside the app's external files directory.
                binding.cameraView.takeVideo(
                    File(
                        getExternalFilesDir(null).toString(),
                        "video_" + System.currentTimeMillis() + ".mp4"
                    )
                )
            }
        } else if (!isPhotoPending) {
            isPhotoPending = true
            captureStartTime = System.currentTimeMillis()
            pictureSize = binding.cameraView.pictureSize
            binding.cameraView.takePicture()
        }
    }

    /**
     * Only BACK and FRONT swap; any other facing value is left unchanged.
     */
    fun onSwitchCameraClick(view: View?) {
        val cameraView = binding.cameraView
        when (cameraView.facing) {
            Facing.BACK -> {
                cameraView.setFacing(Facing.FRONT)
            }
            Facing.FRONT -> {
                cameraView.setFacing(Facing.BACK)
            }
        }
        binding.cameraView.facing
    }

    /**
     * The view mode, the label text and the button icon are changed together, so the UI matches
     * isVideoMode.
     */
    fun onModeToggleClick(view: View?) {
        if (isVideoMode) {
            isVideoMode = false
            binding.cameraView.setMode(Mode.PICTURE)
            binding.statusText.text = getString(R.string.image_mode)
            binding.captureButton.setImageResource(R.drawable.ic_photo)
            return
        }
        binding.cameraView.setMode(Mode.VIDEO)
        isVideoMode = true
        binding.statusText.text = getString(R.string.video_mode)
        binding.captureButton.setImageResource(R.drawable.record)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setFlags(16777216, 16777216)
        initBinding(R.layout.activity_video_record)
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        binding.cameraView.setLifecycleOwner(this)
        // Read before any capture can finish, because both result paths put it back into the
        // returned intent.
        requestId = getIntent().getIntExtra(AppConstants.EXTRA_REQUEST_ID, 0)
        binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
        // A long tap also takes a picture, and its bytes come back through onPictureTaken like a
        // button capture.
        binding.cameraView.mapGesture(Gesture.LONG_TAP, GestureAction.TAKE_PICTURE)
        binding.cameraView.open()
        binding.cameraView.setFacing(Facing.BACK)
        binding.captureButton.setOnClickListener { onCaptureClick(it) }
        // The view named flashButton switches between the front and back cameras.
        binding.flashButton.setOnClickListener { onSwitchCameraClick(it) }
        binding.statusText.setOnClickListener { onModeToggleClick(it) }

        binding.cameraView.addCameraListener(
            object : CameraListener() {
                // The pending flag is cleared first, so a new photo can be requested while the
                // previous bytes are still being written.
                override fun onPictureTaken(result: PictureResult) {
                    isPhotoPending = false
                    SavePhotoTask().execute(result.data)
                }

                override fun onVideoTaken(result: VideoResult) {
                    super.onVideoTaken(result)
                    isVideoPending = false
                    val intent = Intent()
                    intent.data = Uri.parse(result.file.path)
                    intent.putExtra(AppConstants.EXTRA_REQUEST_ID, requestId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.cameraView.destroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * The camera is closed while the activity is paused and reopened in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraView.close()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.open()
    }

    @SuppressLint("StaticFieldLeak")
    inner class SavePhotoTask : AsyncTask<ByteArray, Any?, String>() {
        lateinit var path: String
        /**
         * Set on the background thread when the write throws, and read in onPostExecute to choose
         * the result.
         */
        var failed = false

        // Writes the JPEG bytes to app storage and returns the file path
        override fun doInBackground(vararg jpeg: ByteArray): String {
            // Only the first byte array passed to execute is written to this path.
            this.path = File(getExternalFilesDir(null).toString(), "cam_" + System.currentTimeMillis() + ".jpg").path
            try {
                FileOutputStream(path).use { stream ->
                    stream.write(jpeg[0])
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failed = true
            }
            return path
        }

        /**
         * On failure the caller gets RESULT_CANCELED with no data. Otherwise it gets RESULT_OK
         * with the file path as the data URI and the request id.
         */
        override fun onPostExecute(s: String) {
            super.onPostExecute(s)
            if (failed) {
                setResult(RESULT_CANCELED)
                this@CameraActivity.finish()
                return
            }
            val intent = Intent()
            intent.data = Uri.parse(path)
            intent.putExtra(AppConstants.EXTRA_REQUEST_ID, requestId)
            setResult(RESULT_OK, intent)
            this@CameraActivity.finish()
        }
    }
}
