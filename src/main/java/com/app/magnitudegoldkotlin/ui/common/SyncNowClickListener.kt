/*
 * Moves from the activity detail screen to CaptureMainActivity when setupViews gets a next view
 * but no previous one.
 */
package com.app.magnitudegoldkotlin.ui.common

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import app.listeners.OnQuestionViewsListener

class SyncNowClickListener(val detailActivity:ActivitySheetDetail): OnQuestionViewsListener {
    override fun setupViews(view: View, nextText: AppCompatTextView?, prevText: AppCompatTextView?) {
       // Runs at once when setupViews is called with this combination, since no click listener is
       // set; any other combination does nothing.
       if (nextText!=null&&prevText==null){
           // An exception while starting or finishing is caught and dropped, so setupViews still
           // returns normally.
           try {
               val intent= Intent(detailActivity.getActivityContext(),CaptureMainActivity::class.java)
               intent.putExtra(AppConstants.EXTRA_FEEDBACK_ARG,AppConstants.FEEDBACK_ARG_ACTIVITY)
               AppUtils.startActivityWithIntent(intent,detailActivity.getActivityContext())
               // The detail screen is finished with a slide-out right after the capture screen
               // starts, so it does not stay behind it.
               AppUtils.finishWithSlideOut(detailActivity.getActivityContext())
           }catch (e:java.lang.Exception){

           }
       }
    }
}
