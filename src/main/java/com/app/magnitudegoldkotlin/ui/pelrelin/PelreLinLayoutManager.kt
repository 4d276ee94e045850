/*
 * A vertical list layout manager that, after each layout pass, logs the first and last visible
 * item positions under a tag holding the current value of positionSource, then dismisses the
 * shared loading dialog on the fragment's host activity.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.LoadingDialogManager

class PelreLinLayoutManager(private val positionSource:  () -> Int,private val fragment:  PelreLinFragment,activity: Activity) : LinearLayoutManager(activity, VERTICAL, false) {

    /**
     * This runs after every completed layout, so the dialog is dismissed on each pass; if
     * hostActivity is null, nothing is dismissed.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()
        Log.d("testPosition-${positionSource()}", "$firstVisible <-> $lastVisible")
        fragment.hostActivity?.let {
            // lazily create the shared instance before using it
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(it)
        }
    }
}
