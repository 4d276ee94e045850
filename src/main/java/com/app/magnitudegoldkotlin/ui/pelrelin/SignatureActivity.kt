/*
 * A screen where the user draws a signature, chooses a pen color from a horizontal palette, and
 * either clears the pad or saves it. On done, the pad's bitmap is written as a PNG into the app
 * folder under the external files directory. On a successful save, the saved path and the caller's
 * question id are returned as the activity result.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import app.databinding2.SignatureBinding
import app.pelrelin.ColorAdapter
import app.pelrelin.SignatureColorListener
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.talvatec.hulamin.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SignatureActivity : BaseActivity<SignatureBinding>() {

    val colors: Array<Int> =
            arrayOf(
                    Color.BLACK,
                    Color.GRAY,
                    Color.RED,
                    Color.GREEN,
                    Color.BLUE,
                    Color.MAGENTA,
                    Color.YELLOW)
    /**
     * Starting pen color, applied to the pad at the end of onCreate.
     */
    var penColor = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_signature)
        setSupportActionBar(binding.toolbar)
        // The toolbar title is taken from the launching intent's extra.
        supportActionBar!!.title = intent.getStringExtra(AppConstants.TITLE_EXTRA)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn);
        supportActionBar!!.setDisplayShowHomeEnabled(true);

        val adapter = ColorAdapter(this, colors)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setClipToPadding(false)
        // The listener is built with this activity, letting palette taps reach it.
        adapter.listener = SignatureColorListener(this)

        binding.signaturePad.setPenColor(penColor)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_signature, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_signature_cancel -> {
                binding.signaturePad.clear()
            }
            R.id.menu_signature_done -> {
                val file = File(getExternalFilesDir(null)
                        ?.toString(), getString(R.string.app_folder))

                // Only the last directory level is created; getExternalFilesDir creates its own
                // directory.
                if (!file.exists()) {
                    file.mkdir()
                }

                // The file name is the current time in milliseconds plus ".png", giving each save
                // a distinct name unless two saves land in the same millisecond.
                val path_to_save = getExternalFilesDir(null).toString() + File.separator + getString(R.string.app_folder) + File.separator + System.currentTimeMillis() + ".png"
                var fos: FileOutputStream? = null
                var saved = false
                try {
                    fos = FileOutputStream(path_to_save)
                    val bitmap = binding.signaturePad.signatureBitmap
                    // The PNG format is lossless, so Android ignores the quality value of 80;
                    // saved is true only when compress reports success.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closing in finally releases the stream even when compress throws.
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                if (saved && !TextUtils.isEmpty(path_to_save)) {
                    // The question id from EXTRA_QUESTION_ID, or 0 if absent, is returned under
                    // POSITION_EXTRA.
                    setResult(Activity.RESULT_OK, Intent().putExtra(AppConstants.FILE_PATH_EXTRA, path_to_save).putExtra(AppConstants.POSITION_EXTRA,intent.getIntExtra(AppConstants.EXTRA_QUESTION_ID,0)))
                    AppUtils.finishWithSlideOut(this)
                }
                // This runs even when the save failed, closing the screen without a result, which
                // leaves the default RESULT_CANCELED.
                finish()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
