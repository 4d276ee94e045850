/*
 * Shows ActivityModel rows in a RecyclerView, lets the user reorder them by dragging in sequence
 * mode, and opens ActivitySheetDetail when a row is tapped. onCreateViewHolder inflates a
 * data-bound row. onBindViewHolder fills it, picks how to load its image and installs listeners
 * that route back into the adapter's handlers. mList is shared with the ActivityListFragment:
 * onItemMove reorders it in place, and the title and subtitle handlers pass the same list back to
 * the fragment. Opening a row while offline needs at least one local Establishment row for that
 * activity; otherwise an error dialog is shown.
 */
package app.activity

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActivityListRowBinding
import app.ui.touch.DragStartListener
import app.ui.touch.ItemTouchAdapter
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R
import java.util.ArrayList
import java.util.Collections

/**
 * act is the context for inflation, Glide loads, dialogs and launching screens; activity is the
 * fragment that supplies isSequenceMode and receives row clicks.
 */
class ActivityListAdapter(var act:HomeScreenActivity,
                          var activity:ActivityListFragment,
                          var mList:ArrayList<ActivityModel>,
                          var dragListener:DragStartListener):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),ItemTouchAdapter{
    /**
     * Swaps the two entries and animates the move, returning true to accept it; for [A,B,C], a
     * move from 0 to 1 gives [B,A,C], which matches what notifyItemMoved shows.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(mList,fromPosition,toPosition)
        notifyItemMoved(fromPosition,toPosition)
        return true
    }

    override fun onItemDismiss(position: Int) {
    }

    override fun getItemCount(): Int {
       return mList.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ActivityViewHolder.
        val contentHolder = holder as ActivityViewHolder
        val item=mList[position]
        contentHolder.rowActivitylistbinding.activity=item
        // Applies the new binding now rather than on the next frame, so a recycled row never shows
        // the previous item's data.
        contentHolder.rowActivitylistbinding.executePendingBindings()


        // TextUtils.isEmpty is true for both null and "", so either case takes the placeholder
        // branch below.
        if(!TextUtils.isEmpty(mList[position].activityImagePath)){
            // The check is a case-sensitive substring match, so "a.GIF" is loaded through
            // AppUtils.setActivityImage and "x.gif?y=1" through Glide as a GIF.
            if(!(mList[position].activityImagePath!!.contains(".gif"))) {
                var url: String = mList[position].activityImagePath.toString()
                val iv = contentHolder.rowActivitylistbinding.rowActivityImage
                AppUtils.setActivityImage(act, url, iv)
            }else {
                contentHolder.rowActivitylistbinding.rowActivityImage.visibility = View.VISIBLE
                val options = RequestOptions()
                options.circleCrop()
                options.placeholder(R.drawable.ic_newactimg)
                options.error(R.drawable.ic_newactimg)
                // The GIF is circle-cropped and uses ic_newactimg as both placeholder and error
                // image.
                Glide.with(act)
                        .asGif()
                        .apply(RequestOptions.circleCropTransform())
                        .load(mList[position].activityImagePath)
                        .apply(options).into(contentHolder.rowActivitylistbinding.rowActivityImage)
            }
        }else{
            val reqOptions= RequestOptions()
            reqOptions.placeholder(R.drawable.ic_newactimg)
            reqOptions.error(R.drawable.ic_newactimg)
            // This request is tied to the fragment's lifecycle, and applyDefaultRequestOptions
            // changes the defaults of this RequestManager, so they also apply to later loads made
            // through it.
            val g=Glide.with(activity)
            synchronized(g){
                g.applyDefaultRequestOptions(reqOptions)
            }
            g.load(R.drawable.ic_newactimg).apply(RequestOptions.circleCropTransform()).into(contentHolder.rowActivitylistbinding.rowActivityImage)
        }
        // The icon is shown only in sequence mode, the same flag that lets onActivityTouch start a
        // drag.
        if (activity.isSequenceMode) contentHolder.rowActivitylistbinding.iconImage.visibility= View.VISIBLE
        else contentHolder.rowActivitylistbinding.iconImage.visibility= View.GONE
        // The id records the position at bind time; onItemMove does not rebind, so it is not
        // updated after a drag.
        contentHolder.rowActivitylistbinding.rootLayout.id=position
        // Listeners read the holder's current position at click time, so a moved or recycled
        // row uses its new position.
        contentHolder.rowActivitylistbinding.rootLayout.setOnClickListener{ val p=contentHolder.adapterPosition; if (p!=RecyclerView.NO_POSITION) onActivityClick(p,contentHolder,it) }
        contentHolder.rowActivitylistbinding.rootLayout.setOnTouchListener(GroupTouchListener(this,contentHolder))
        // Title and subtitle both go to the fragment's onActivityClicked; time and detail both go
        // to onActivityItemClick.
        contentHolder.rowActivitylistbinding.titleText.setOnClickListener{ val p=contentHolder.adapterPosition; if (p!=RecyclerView.NO_POSITION) onEditClick(p,it)}
        contentHolder.rowActivitylistbinding.subtitleText.setOnClickListener{ val p=contentHolder.adapterPosition; if (p!=RecyclerView.NO_POSITION) onOpenClick(p,it)}
        contentHolder.rowActivitylistbinding.timeText.setOnClickListener{ val p=contentHolder.adapterPosition; if (p!=RecyclerView.NO_POSITION) onRemoveClick(p,it)}
        contentHolder.rowActivitylistbinding.detailText.setOnClickListener{ val p=contentHolder.adapterPosition; if (p!=RecyclerView.NO_POSITION) onClearClick(p,it)}
    }

    /**
     * The activity id is saved as a preference before the network check, so it is stored even when
     * opening is refused.
     */
    fun onActivityClick(position:Int,contentHolder: ActivityViewHolder, view: View){
        AppUtils.logScreenView(act,"Activity Selection Click","Activity Click", mList[position].activityName)
        AppUtils.savePreference(act, AppConstants.PREF_ACTIVITY_ID,mList[position].activityId)

        // Offline, the row opens only if the local database holds data for it; online it opens
        // without this check.
        if (!AppUtils.isNetworkAvailable(act)){

            val activityId=mList[position].activityId
            val db: SQLiteDatabase = TalvaTecApp.database!!
            // The id is bound through the ? placeholder; for activityId 42 the query matches rows
            // whose ActivityId is "42".
            val countCursor: Cursor? = db.rawQuery("Select * from Establishment where ActivityId=?", arrayOf(activityId.toString()))
            var count = 0
            if (countCursor != null) {
                // count stays 0 when the cursor is empty, and the cursor is closed whenever it is
                // non-null.
                if (countCursor.moveToFirst()) { // Cursor not empty
                    count = countCursor.count
                }
                countCursor.close()
            }

            if (count==0){
                AppUtils.showMessageDialog(act, activity.resources.getString(R.string.app_name),
                        activity.resources.getString(R.string.msg_notopenhomescreen2), false, AppConstants.DIALOG_TYPE_ERROR, null)
            }else{
                val intent = Intent(act, ActivitySheetDetail::class.java)
                // The image and date views become shared elements named "image" and "title", which
                // the detail screen's views must use as transition names to animate.
                val p1 = Pair.create<View, String>(contentHolder.rowActivitylistbinding.rowActivityImage, "image")
                val p2 = Pair.create<View, String>(contentHolder.rowActivitylistbinding.dateText, "title")
                val options = ActivityOptions
                        .makeSceneTransitionAnimation(act, p1, p2)
                val gson = Gson()
                // The whole model is sent as JSON, so ActivitySheetDetail must read it back from
                // EXTRA_ACTIVITY_JSON.
                val json = gson.toJson(mList[position])
                intent.putExtra(AppConstants.EXTRA_ACTIVITY_JSON, json)
                act.startActivity(intent, options.toBundle())
                // Called right after startActivity, this replaces the default window animation
                // with the slide pair.
                act.overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.slide_out_to_top)

            }
        }else{
            val intent = Intent(act, ActivitySheetDetail::class.java)
            val p1 = Pair.create<View, String>(contentHolder.rowActivitylistbinding.rowActivityImage, "image")
            val p2 = Pair.create<View, String>(contentHolder.rowActivitylistbinding.dateText, "title")
            val options = ActivityOptions
                    .makeSceneTransitionAnimation(act, p1, p2)
            val gson = Gson()
            val json = gson.toJson(mList[position])
            intent.putExtra(AppConstants.EXTRA_ACTIVITY_JSON, json)
            act.startActivity(intent, options.toBundle())
            act.overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.slide_out_to_top)

        }
    }
    /**
     * In sequence mode a press or release starts a drag through dragListener. Returning false
     * leaves the event unconsumed, so other handlers such as the row's click listener still
     * receive it.
     */
    fun onActivityTouch(contentHolder: ActivityViewHolder, view:View, event:MotionEvent):Boolean{
        if (activity.isSequenceMode&&(event.actionMasked == MotionEvent.ACTION_DOWN||event.actionMasked ==MotionEvent.ACTION_UP)){
            dragListener.onStartDrag(contentHolder)
        }
        return false
    }
    fun onEditClick(position: Int, view: View){
        activity.onActivityClicked(act,mList,position)
    }
    fun onOpenClick(position: Int,view: View){
        activity.onActivityClicked(act,mList,position)
    }
    fun onRemoveClick(position: Int,view: View){
        activity.onActivityItemClick(position)
    }
    fun onClearClick(position: Int, view: View){
        activity.onActivityItemClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives it the right layout params.
        val rowBinding= ActivityListRowBinding.inflate(LayoutInflater.from(act), parent, false)
        return ActivityViewHolder(rowBinding)
    }


    /**
     * An inner class, so each holder keeps a reference to the adapter; it holds the row binding
     * used by onBindViewHolder and the listeners.
     */
    inner class ActivityViewHolder(var rowActivitylistbinding:ActivityListRowBinding):RecyclerView.ViewHolder(rowActivitylistbinding.root)


}
