/*
 * Generic base for data-bound activities. initBinding sets the content view, stores the binding
 * and starts watching network state, so subclasses must call it before they touch binding.
 * Connection changes show one toast per transition, tracked by two shared flags in AppConstants,
 * so the same message does not repeat across activities. Both the back button and the toolbar up
 * arrow finish the activity through AppUtils.finishWithSlideOut, and the base context is wrapped
 * by ViewPump.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ViewIds
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.NetworkLiveData
import com.talvatec.hulamin.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

@SuppressLint("Registered")
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B
    private val requestCode = 2341
    private lateinit var connectionStateMonitor: NetworkLiveData

    var fragmentManager = supportFragmentManager


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun initBinding(layout: Int) {
        binding = DataBindingUtil.setContentView(this, layout)
        connectionStateMonitor = NetworkLiveData(application)

        // Observing with this activity as the owner ties updates to its lifecycle, so callbacks
        // stop once it is destroyed.
        connectionStateMonitor.observe(this, { isConnected -> onConnectionStateChanged(isConnected) })
    }

    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(this)
    }

    /**
     * Example: going offline sets the lost flag to true and the restored flag to false, so exactly
     * one "lost" toast appears. A later reconnect then shows one "restored" toast and flips both
     * flags back.
     */
    private fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
            if (AppConstants.isConnectionRestoredShown == false) {
                AppConstants.isConnectionRestoredShown = true
                AppConstants.isConnectionLostShown = false

                AppUtils.showToast2(applicationContext, resources.getString(R.string.msg_internet_connection_restored))
            }
        } else {
            if (AppConstants.isConnectionLostShown == false) {
                AppConstants.isConnectionLostShown = true
                AppConstants.isConnectionRestoredShown = false

                AppUtils.showToast2(applicationContext, resources.getString(R.string.msg_internet_connection_lost))
            }
        }
    }

    fun setupToolbar(toolbar: Toolbar, title: String, vararg isNotShowBackArrow: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("")

        val txtHeader = toolbar.findViewById<AppCompatTextView>(ViewIds.txtHeader)
        txtHeader.setText(title)

        // The flag is optional: calling setupToolbar(bar, "Title") without it shows the back
        // arrow.
        if (isNotShowBackArrow.isNotEmpty() && isNotShowBackArrow[0]) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        } else {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
