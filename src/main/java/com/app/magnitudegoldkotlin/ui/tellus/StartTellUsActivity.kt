/*
 * Shows an introductory slide pager for the activity whose id is kept in preferences, then hands
 * off to TellUsQuestionActivity. Each onResume marks that activity's start screen visited in the
 * local database, reloads its slides ordered by file name, and rebuilds the pager adapter and
 * page-change listener. It also sets which arrow buttons are visible. onClick moves the pager
 * forward or back and toggles the arrows at either end. A persistent Snackbar hint offers a Got It
 * action that opens the questions when a network is available, and a single blank placeholder
 * slide stands in when none are stored.
 */
package com.app.magnitudegoldkotlin.ui.tellus

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.ViewIds
import app.databinding2.TabPagerBinding
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.tellus.listener.TellUsPageChangeListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.ModelActivitySlides
import com.talvatec.hulamin.R

class StartTellUsActivity : BaseActivity<TabPagerBinding>(), View.OnClickListener,
    OnQuestionViewsListener {
    /**
     * Set to this in onCreate and read through the activity property, so that property must not be
     * used before onCreate runs.
     */
    private lateinit var mActivity: StartTellUsActivity

    /**
     * Kept so showGotItHint can skip creating a second hint while one is shown, and so the back
     * arrow can dismiss it.
     */
    var snackBar: Snackbar? = null

    /**
     * Replaced on every onResume, after which it is neither null nor empty; the !! size reads in
     * onClick depend on that.
     */
    private var slides: ArrayList<ModelActivitySlides>? = ArrayList()

    /**
     * Held so the listener added by the previous onResume can be removed before a new one is
     * attached.
     */
    private var pageChangeListener: TellUsPageChangeListener? = null


    private val activity: StartTellUsActivity
        get() = mActivity

    /**
     * Opens the questions screen only when a network is available; otherwise it shows a
     * no-internet dialog tagged DIALOG_NO_INTERNET, passing this activity as its callback target.
     */
    fun onGotItClicked(view: View?) {
        if (AppUtils.isNetworkAvailable(this)) {
            val intent = Intent(activity, TellUsQuestionActivity::class.java)
            AppUtils.startActivityWithIntent(intent, activity)
        } else {
            AppUtils.showMessageDialog(
                this,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_NO_INTERNET,
                this
            )
        }
    }

    /**
     * Builds an indefinite, white-backed Snackbar with black text whose Got It action routes to
     * onGotItClicked, and returns early while one is already on screen so hints don't stack.
     */
    fun showGotItHint() {
        if (snackBar != null && snackBar!!.isShown) {
            return
        }

        snackBar = Snackbar.make(
            binding.mainbg,
            "Click the Got it button to move on",
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar!!.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_text_white
            )
        )
        snackBar!!.setActionTextColor(ContextCompat.getColor(this, R.color.color_black_new))
        val textView = snackBar!!.view.findViewById<View>(R.id.snackbar_text) as AppCompatTextView
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_black_new))
        snackBar!!.setAction("Got It") { onGotItClicked(it) }
        snackBar!!.show()
    }

    private fun bindClickListeners() {
        binding.imageButtonOne.setOnClickListener(this)
        binding.imageButtonTwo.setOnClickListener(this)
        binding.buttonOne.setOnClickListener(this)
    }

    /**
     * Dialog setup callback that shows the Got It hint again whenever a title view is supplied.
     */
    override fun setupViews(view: View, dialogTitle: AppCompatTextView?, dialogMsg: AppCompatTextView?) {

        if (dialogTitle != null) {
            showGotItHint()
        }
    }

    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(this)
        AppUtils.finishWithSlideOut(activity)
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        // On the forward button the pager advances while it is short of the last slide; on the
        // last slide the questions screen opens and this one finishes. With the single placeholder
        // slide, currentItem 0 equals size - 1, so it goes straight to the questions.
        if (v == binding.buttonOne) {
            if (binding.viewPager.currentItem < (slides?.size!!) - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                if (slides != null && slides!!.size > 0) {
                }
            } else if (binding.viewPager.currentItem == (slides?.size!!) - 1) {
                val intent = Intent(activity, TellUsQuestionActivity::class.java)
                AppUtils.startActivityWithIntent(intent, activity)
                finish()
            }
        } else if (v == binding.imageButtonOne) {
            // On the next arrow the back arrow is revealed. Moving on from the second-to-last
            // slide hides the next arrow and shows the hint, so with 3 slides a press on page 1
            // lands on page 2 with only the back arrow visible.
            if (binding.imageButtonTwo.visibility == View.GONE) {
                binding.imageButtonTwo.visibility = View.VISIBLE
            }
            if (binding.viewPager.currentItem <= (slides?.size!!) - 1) {
                if (binding.viewPager.currentItem == (slides?.size!!) - 2) {
                    binding.imageButtonOne.visibility = View.GONE
                    showGotItHint()
                }
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                if (slides != null && slides!!.size > 0) {
                }
            }
        } else if (v == binding.imageButtonTwo) {
            // On the back arrow, restoring the next arrow also dismisses the hint that was shown
            // at the last slide. Leaving page 1 for page 0 hides the back arrow itself.
            if (binding.imageButtonOne.visibility == View.GONE) {
                binding.imageButtonOne.visibility = View.VISIBLE
                if (snackBar != null) {
                    snackBar!!.dismiss()
                }
            }
            if (binding.viewPager.currentItem >= 0) {
                if (slides != null && slides!!.size > 0) {
                    if (binding.viewPager.currentItem == 1) {
                        binding.imageButtonTwo.visibility = View.GONE
                    }
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                }
            }
        }
    }

    /**
     * The layout binding is set up before click listeners are attached to its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_start_tellus)
        mActivity = this
        bindClickListeners()
    }

    @SuppressLint("Range")
    override fun onResume() {
        super.onResume()
        // A shared static flag asks this screen to close when it resumes, and clearing it first
        // makes that happen once. Execution continues after finish(), so the database update and
        // pager setup below still run.
        if (AppConstants.closeStartScreen) {
            AppConstants.closeStartScreen = false
            finish()
        }

        //Get the activity id from the share preferences
        val id = AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
        //Mark the start screen of the activity as visited
        TalvaTecApp.database!!.execSQL(
            StringBuilder()
                .append("update ").append("Activity").append(" set ").append("IsStartVisited").append('=')
                .append(AppConstants.FLAG_VISITED).append(" where ").append("ActivityId").append('=')
                .append(id)
                .toString()
        )

        //Get the slides of the activity
        val cur = TalvaTecApp.database!!
            .rawQuery(
                "Select * from ActivitySlides where ActivityId=" + id + "  order by FileName ASC",
                null
            )

        // Each row is mapped by column name into a ModelActivitySlides. slideList stays null when
        // the cursor is null or has no rows.
        var slideList: ArrayList<ModelActivitySlides>? = null
        // use closes the cursor once mapping finishes, even if it throws.
        cur?.use {
            if (cur.moveToFirst()) {
                val list = ArrayList<ModelActivitySlides>()
                do {
                    val slide = ModelActivitySlides()
                    slide.id = cur.getInt(cur.getColumnIndex("Id"))
                    slide.ActivityId = cur.getInt(cur.getColumnIndex("ActivityId"))
                    slide.Resolution = cur.getString(cur.getColumnIndex("Resolution"))
                    slide.FileName = cur.getString(cur.getColumnIndex("FileName"))
                    slide.themeUrl = cur.getString(cur.getColumnIndex("ThemeUrl"))
                    list.add(slide)
                } while (cur.moveToNext())
                slideList = list
            }
        }
        slides = slideList

        //If the slides are not available then updated the start view
        if (slides == null || slides!!.isEmpty()) {
            // With no stored slides, one blank slide keeps getCount at 1 so the pager and onClick
            // index arithmetic still work. The forward button shows the header text, both arrows
            // hide, and the hint appears at once.
            slides = ArrayList()
            val slide = ModelActivitySlides()
            slides!!.add(slide)
            binding.buttonOne.text = resources.getString(R.string.tellus_header)
            binding.imageButtonTwo.visibility = View.GONE
            binding.imageButtonOne.visibility = View.GONE
            AppUtils.applyThemeBackground(this, binding.mainbg, false)
            showGotItHint()
            binding.textOne.visibility = View.VISIBLE
        } else {
            // A lone slide needs no arrows, so the hint shows immediately. With two or more slides
            // only the next arrow shows, since the pager starts on page 0.
            if (slides != null && slides!!.size == 1) {
                binding.imageButtonTwo.visibility = View.GONE
                binding.imageButtonOne.visibility = View.GONE
                showGotItHint()
            } else {
                binding.imageButtonTwo.visibility = View.GONE
                binding.imageButtonOne.visibility = View.VISIBLE
            }
        }

        // A fresh adapter is built on each resume so the pager reflects the reloaded slides.
        val pagerAdapter = SlidesPagerAdapter(activity, slides)

        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)
        // Removing the previous listener prevents one more listener from piling up on every
        // resume.
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = TellUsPageChangeListener(this, slides)
        binding.viewPager.addOnPageChangeListener(pageChangeListener!!)
        // setOnClickListener replaces any earlier listener, so binding again here does not add
        // duplicates.
        bindClickListeners()
    }

    /**
     * Pages show one slide image each, loaded from themeUrl with Glide, and a listener hides the
     * row's progress bar once loading ends.
     */
    private class SlidesPagerAdapter(
        private val context: Activity,
        private val slides: ArrayList<ModelActivitySlides>?
    ) : PagerAdapter() {
        /**
         * Fetched again on every instantiateItem call.
         */
        private var inflater: LayoutInflater? = null

        /**
         * Remove a page for the given position.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         * [.instantiateItem].
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as View)
        }

        /**
         * Return the number of views available.
         */
        override fun getCount(): Int {
            return slides!!.size
        }

        /**
         * Create the page for the given position.
         *
         * @param container The containing View in which the page will be shown.
         * @param position  The page position to be instantiated.
         * @return Returns the inflated page view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater!!.inflate(R.layout.row_image_slider, container, false)

            // A null themeUrl, as on the placeholder slide, goes through Glide's failure callback,
            // which still hides the progress bar.
            Glide.with(context).load(slides!![position].themeUrl)
                .listener(SlideImageLoadListener(view))
                .into(view.findViewById<AppCompatImageView>(ViewIds.rowImage))


            (container as ViewPager).addView(view, 0)
            return view
        }

        /**
         * Check if this object is representing this view
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Page identity is the inflated view itself, matching what instantiateItem returns.
            return view === `object`
        }

        /**
         * Both callbacks return false, so Glide still sets the loaded or error drawable on the
         * target itself after the progress bar is hidden.
         */
        private class SlideImageLoadListener(private val view: View) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                view.findViewById<ProgressBar>(ViewIds.rowProgressBar).visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.findViewById<ProgressBar>(ViewIds.rowProgressBar).visibility = View.GONE
                return false
            }
        }

    }
}
