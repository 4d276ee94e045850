/*
 * Binds each entry of a feedback list into a RecyclerView row built from InFormFeedbackRowBinding,
 * while the constructor's outDataModel acts as a parent record whose last-chat text, user name and
 * gray-out flag affect the rows. onBindViewHolder fills labels, icons, colours, fonts and a nested
 * SectionListAdapter from the entry at the bound position, and reads the shared database for an
 * establishment time offset and an activity reference setting. Click listeners attached during
 * binding lead to private handlers that stop on entries flagged isInSync, three of them also check
 * the network, and then they start screens through the fragment for a result or ask it for an
 * options dialog. lastUserName and sectionAdapter are overwritten during binding, so they hold
 * values from the most recently bound row.
 */
package app.feedback.list

import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

import app.databinding2.InFormFeedbackRowBinding
import app.util2.AppConstants
import app.util2.AppUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils

/**
 * feedbackList supplies one row per entry, and feedbackFragment receives activity results and
 * options-dialog calls. The constructor outFormPosition is never used to pick a row; it is only
 * forwarded into detail intents and the options dialog. outDataModel is the parent record read for
 * the last chat, footer names and the gray-out state.
 */
class FeedbackListAdapter2(
    var activity: FragmentActivity, var feedbackList: ArrayList<OutDataModel>,
    var feedbackFragment: FeedbackListFragment, var outFormPosition: Int,
    var outDataModel: OutDataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by a new SectionListAdapter each time a row with a non-empty sectionList binds, so
     * it refers only to the last such row.
     */
    var sectionAdapter: SectionListAdapter? = null
    /**
     * Written by the footer logic during binding; after a bind it holds the footer text chosen for
     * that row, when the chosen branch updates it.
     */
    var lastUserName = ""

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the adapter has a
     * single view type, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = InFormFeedbackRowBinding.inflate(
            LayoutInflater.from(activity),
            parent,
            false
        )
        return FeedbackViewHolder(binding)
    }

    /**
     * One row per entry; the last row also shows rowTwo and the parent's last chat text.
     */
    override fun getItemCount(): Int {
        return feedbackList.size
    }


    /**
     * The parameter outFormPosition shadows the class property of the same name, so inside this
     * method it is the adapter position, and adapter.outFormPosition is used in the handlers when
     * the constructor value is needed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, outFormPosition: Int) {
        if (holder is FeedbackViewHolder) {
            // Only the final row shows the parent's last chat text, matching rowTwo, which is made
            // visible for the final row further down.
            if (outFormPosition == feedbackList.size - 1) {

                var lstLastText = ""
                // Both parts must differ from the empty string before they are joined with no
                // separator, e.g. lastChatBy "X " and lastChat "ok" give "X ok".
                if (outDataModel.lastChatBy != "" && outDataModel.lastChat != "") {
                    lstLastText = outDataModel.lastChatBy + outDataModel.lastChat
                }

                // With no last chat, the row shows the no-action string resource; trim with it <=
                // ' ' strips spaces and control characters at both ends.
                if (TextUtils.isEmpty(lstLastText)) {
                    holder.binding.errorLabel.text = feedbackFragment.requireActivity().resources.getString(
                        R.string.advancesearch_form_chat_noaction
                    ).trim { it <= ' ' }

                    holder.binding.errorLabel.setTextColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_white, null))
                } else {

                    // Turns the two-character sequence backslash-n stored in the text into a real
                    // line break, so "a\nb" written literally shows as two lines.
                    val lstFinalLastText = lstLastText.replace("\\n", "\n")
                    holder.binding.errorLabel.text = lstFinalLastText.trim { it <= ' ' }

                    holder.binding.errorLabel.setTextColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_white, null))
                }
            }
            holder.apply {
                // The footer first takes the entry's own userName when present; the contactDetails
                // branches below may overwrite it.
                if (!TextUtils.isEmpty(feedbackList[outFormPosition].userName)) {
                    lastUserName = feedbackList[outFormPosition].userName
                    binding.footerLabel.text = lastUserName
                    binding.footerLabel.setTextColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_black, null))
                }

                //if write message by user name start
                if (!TextUtils.isEmpty(feedbackList[outFormPosition].contactDetails)) {

                    var firstName: String? = ""
                    if (feedbackList[outFormPosition].isInSync) {

                        feedbackList[outFormPosition].contactDetails
                        if (feedbackList[outFormPosition].contactDetails!!.contains(" ")) {
                            firstName =
                                feedbackList[outFormPosition].contactDetails!!.split(" ").get(0)
                        } else if (feedbackList[outFormPosition].contactDetails!!
                                .contains("-")
                        ) {
                            firstName =
                                feedbackList[outFormPosition].contactDetails!!.split("-").get(0)
                        } else if (feedbackList[outFormPosition].contactDetails!!
                                .contains(",")
                        ) {
                            firstName =
                                feedbackList[outFormPosition].contactDetails!!.split(",").get(0)
                        }
                        lastUserName = outDataModel.userName + " To " + outDataModel.userName
                        binding.footerLabel.text = lastUserName
                    }else{
                        // For entries not flagged isInSync, contactData replaces the footer only
                        // when it is non-empty; when lastChatBy has text the footer changes but
                        // lastUserName keeps its earlier value.
                        if (!feedbackList[outFormPosition].contactData.isNullOrEmpty()) {
                            if (feedbackList[outFormPosition].lastChatBy != null && feedbackList[outFormPosition].lastChatBy.length > 0) {

                                binding.footerLabel.text =
                                    feedbackList[outFormPosition].contactData
                            } else {
                                lastUserName = feedbackList[outFormPosition].contactData!!
                                binding.footerLabel.text = lastUserName
                            }
                        }
                    }
                } else if (feedbackList[outFormPosition].contactDetails.equals("")) {
                    // An empty contactDetails gives a footer of the form "<entry user> To <parent
                    // user>".
                    lastUserName =
                        feedbackList[outFormPosition].userName + " To " + outDataModel.userName

                    binding.footerLabel.text = lastUserName
                } else {
                    lastUserName =
                        feedbackList[outFormPosition].contactDetails!!.split(",")[0] + " To " + feedbackList[outFormPosition].userName
                    binding.footerLabel.text = lastUserName
                }
                // The black text colour is applied after whichever footer branch ran.
                binding.footerLabel.setTextColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_black, null))

                //if write message by user name end

                if (feedbackList[outFormPosition].PI >= 0.0f) {
                    // A PI of zero or more is shown as a percentage; AppUtils.formatPercent
                    // receives the float's string form, e.g. 75.0f passes "75.0".
                    binding.summaryLabel.visibility = View.VISIBLE
                    binding.summaryLabel.text = AppUtils.formatPercent(feedbackList[outFormPosition].PI.toString())
                } else {
                    // Among negative values, PI_NOT_AVAILABLE hides the label completely, while
                    // any other negative value shows the n/a string instead.
                    if (feedbackList[outFormPosition].PI.equals(AppConstants.PI_NOT_AVAILABLE)) {
                        binding.summaryLabel.visibility = View.GONE
                    } else {
                        binding.summaryLabel.visibility = View.VISIBLE
                        binding.summaryLabel.text = activity.resources.getString(R.string.feedback_adapter_pi_na)
                    }

                }

                //if fail question count show start
                if (feedbackList[outFormPosition].totalFailed > 0) {
                    // The failed-count header appears only for a count above zero, yet hintLabel
                    // is written on every bind, so a hidden header still carries "0".
                    binding.headerLayout.visibility = View.VISIBLE
                } else {
                    binding.headerLayout.visibility = View.GONE
                }
                binding.hintLabel.text = feedbackList[outFormPosition].totalFailed.toString()

                //if fail question count show end

                //if unreadactioncount count show start
                if (feedbackList[outFormPosition].unreadAction > 0) {
                    // INVISIBLE, not GONE, keeps the badge's space in the layout when there are no
                    // unread actions.
                    binding.noteLabel.text = feedbackList[outFormPosition].unreadAction.toString()
                    binding.noteLabel.visibility = View.VISIBLE
                } else {
                    binding.noteLabel.visibility = View.INVISIBLE
                }
                //if unreadactioncount count show end

                //if smiley value show start
                val smileyType = feedbackList[outFormPosition].smileType
                // SMILE_GOOD and SMILE_BAD get their own icon and colour; every other smileType
                // value falls through to the neutral icon.
                if (smileyType == AppConstants.SMILE_GOOD) {
                    binding.starFour.setImageResource(R.drawable.happy)
                    binding.starFour.setBackgroundColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.smily_good, null))
                } else if (feedbackList[outFormPosition].smileType == AppConstants.SMILE_BAD) {
                    binding.starFour.setBackgroundColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.smily_bed, null))
                    binding.starFour.setImageResource(R.drawable.unhappy)
                } else {
                    binding.starFour.setBackgroundColor(ResourcesCompat.getColor(feedbackFragment.requireActivity().resources, R.color.smily_nocomments, null))
                    binding.starFour.setImageResource(R.drawable.neutral)
                }
                //if smiley value show end

                //out form ico show start
                if (feedbackList[outFormPosition].isOut) {
                    // starTwo tells out entries from in entries by their icon.
                    binding.starTwo.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            feedbackFragment.requireActivity().resources,
                            R.drawable.outformicnsm,
                            null
                        )
                    )
                } else {
                    binding.starTwo.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            feedbackFragment.requireActivity().resources,
                            R.drawable.informicnsm,
                            null
                        )
                    )
                }
                //out form ico show end

                //split the displaytext start
                val str =
                    feedbackList[outFormPosition].displayText.replace("\\n", "\n")
                        .split("\\*").toTypedArray()

                // Kotlin's split with a String delimiter is literal, not a regex, so the text is
                // cut at each backslash-asterisk pair and only the part before the first one is
                // shown; with no such pair, str[0] is the whole text.
                val a = str[0]
                val s = AppUtils.removeBrackets(a)
                // The regex accepts CRLF, CR or LF line endings. Five lines while maxLines is
                // still 3 reveal the titleText expander, and three lines or fewer hide it.
                val txtArray = s.split("\r\n|\r|\n".toRegex()).toTypedArray()
                if (txtArray.size > 3 && binding.answerLabel.maxLines == 3) {
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
                // The listener captures this holder so expandDetails changes the views of the row
                // that was tapped.
                binding.titleText.setOnClickListener { view ->
                    expandDetails(
                        holder,
                        view
                    )
                }
                binding.answerLabel.text = s

                //split the displaytext end

                if (feedbackList[outFormPosition].isInSync) {
                    // For entries flagged isInSync, the capture date is shifted by the
                    // establishment's TimeOffSet hours before display.
                    val establishmentId = feedbackList[outFormPosition]
                        .establishmentId

                    // The establishment id is concatenated straight into the SQL text.
                    val establishmentQuery = ("Select * from " + "Establishment"
                            + " where "
                            + "EstablishmentId" + "=" + establishmentId)
                    Log.d("Query", establishmentQuery)
                    val activityCursor : Cursor? = TalvaTecApp
                            .database
                            ?.rawQuery(establishmentQuery, null)

                    // -99 is kept when no Establishment row matches, and then no offset is
                    // applied below.
                    var timeoffset = -99
                    // moveToFirst returns false when no row matches, leaving the -99 marker in
                    // place.
                    if (activityCursor != null && activityCursor.moveToFirst()) {
                        timeoffset = activityCursor
                                .getInt(activityCursor.getColumnIndex("TimeOffSet"))
                    }
                    activityCursor?.close()


                    // The capture date is parsed in the device's default time zone and locale; a
                    // ParseException skips the whole block.
                    val dateFormat = SimpleDateFormat(AppConstants.DATE_PATTERN)
                    var date = Date()
                    try {
                        date = dateFormat.parse(
                            feedbackList[outFormPosition]
                                .captureDate
                        )
                        println(date)

                        val outputFormat = SimpleDateFormat(AppConstants.UTC_DATE_PATTERN)
                        // The shifted date is written back in DATE_PATTERN in UTC and then
                        // converted to DISPLAY_DATE_PATTERN; with a UTC device zone, 10:00 and an
                        // offset of 2 display as 12:00.
                        var formatter =
                            SimpleDateFormat(
                                AppConstants.DATE_PATTERN,
                                Locale.US
                            )
                        formatter.timeZone = TimeZone.getTimeZone("UTC")
                        // An offset of 0 or -99 skips the call, and the parsed date is formatted
                        // unchanged.
                        val convertedDate = if (timeoffset != 0 && timeoffset != -99)
                            DateUtils.addHours(
                                date,
                                timeoffset
                            )
                        else
                            date
                        //set the timezone to UTC.
                        outputFormat.timeZone = TimeZone.getTimeZone("UTC")

                        (holder as FeedbackViewHolder).binding.questionLabel.text =
                            AppUtils.convertDateFormat(
                                AppConstants.DATE_PATTERN,
                                AppConstants.DISPLAY_DATE_PATTERN,
                                formatter.format(convertedDate)
                            )
                    } catch (e: ParseException) {
                        // On a parse failure questionLabel is left untouched, so a recycled holder
                        // keeps the previous row's date text.
                        e.printStackTrace()
                    }
                } else {
                    // Entries not flagged isInSync show captureDate exactly as stored.
                    binding.questionLabel.text = feedbackList[outFormPosition].captureDate
                }

                if (feedbackList[outFormPosition].isOutStanding) {
                    // Outstanding entries use the font_seg_uib asset and pass true to
                    // setReferenceNumber, and the others use font_seg_ui and false; the Typeface
                    // is loaded from assets on every bind.
                    val face = Typeface.createFromAsset(
                        activity.assets,
                        activity.resources.getString(R.string.font_seg_uib)
                    )
                    binding.answerLabel.typeface = face
                    binding.summaryLabel.typeface = face
                    binding.footerLabel.typeface = face
                    AppUtils.setReferenceNumber(
                        activity,
                        binding.detailLabel,
                        feedbackList[outFormPosition].reportId.toString(),
                        true,
                        false
                    )
                } else {
                    val face = Typeface.createFromAsset(
                        activity.assets,
                        activity.resources.getString(R.string.font_seg_ui)
                    )
                    binding.answerLabel.typeface = face
                    binding.summaryLabel.typeface = face
                    binding.footerLabel.typeface = face
                    AppUtils.setReferenceNumber(
                        activity,
                        binding.detailLabel,
                        feedbackList[outFormPosition].reportId.toString(),
                        false,
                        false
                    )
                }

                //if flag icon show start
                if (feedbackList[outFormPosition].IsFlag) {
                    // starOne is shown only for flagged entries.
                    binding.starOne.visibility = View.VISIBLE
                } else {
                    binding.starOne.visibility = View.GONE
                }
                //if flag icon show end

                ////section list set in adapter start

                if (!feedbackList[outFormPosition].sectionList.isNullOrEmpty()) {
                    binding.optionList.visibility = View.VISIBLE
                    // A new nested adapter is built on every bind with the entry, its section list
                    // and the bound position.
                    sectionAdapter = SectionListAdapter(
                        activity,
                        feedbackFragment,
                        feedbackList[outFormPosition].sectionList,
                        outFormPosition,
                        feedbackList[outFormPosition]
                    )
                    binding.optionList.adapter = sectionAdapter
                } else {
                    binding.optionList.visibility = View.GONE
                }
                //section list set in adapter end

                if (outDataModel.IsGrayOut) {
                    // The parent's IsGrayOut applies to every row at once; the same flag also
                    // turns off clicks on starThree below.
                    AppUtils.applyBlur(binding.summaryLabel)
                    AppUtils.applyBlur(binding.questionLabel)
                    AppUtils.applyBlur(binding.footerLabel)
                    AppUtils.applyBlur(binding.answerLabel)
                } else {
                    AppUtils.disableTextGlow(binding.summaryLabel)
                    AppUtils.disableTextGlow(binding.questionLabel)
                    AppUtils.disableTextGlow(binding.footerLabel)
                    AppUtils.disableTextGlow(binding.answerLabel)
                }


                //open detail page start
                binding.rowTwo.setOnClickListener { view ->
                    openChatList(
                        this@FeedbackListAdapter2,
                        outFormPosition,
                        view
                    ) }
                binding.rowThree.setOnClickListener { view ->
                    openFeedbackDetail(
                        this@FeedbackListAdapter2,
                        outFormPosition,
                        view
                    )
                }
                binding.answerLabel.setOnClickListener { view ->
                    openFeedbackDetailFromText(
                        this@FeedbackListAdapter2,
                        outFormPosition,
                        view
                    )
                }
                //open detail page end

                //Select Icon Click start
                binding.starThree.setOnClickListener { v -> selectOutData(this@FeedbackListAdapter2, outFormPosition, v) }
                binding.starThree.isClickable = !outDataModel.IsGrayOut
                //Select Icon Click end

                if (!feedbackList[outFormPosition].isOut && feedbackList[outFormPosition].isInWithinOut) {
                    // For in entries nested in an out form, the activity id comes from preferences
                    // with 0 as default; the reference shows as "#<reportId>" only when that
                    // activity's InFormRefNumber is above zero, overriding what setReferenceNumber
                    // set earlier.
                    val activId = AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int

                    val activityQuery = ("Select * from " + "Activity"
                            + " where "
                            + "ActivityId" + "=" + activId + " limit 1")
                    Log.d("Query", activityQuery)
                    val cursor : Cursor? = TalvaTecApp
                            .database
                            ?.rawQuery(activityQuery, null)

                    var hasInref = false
                    if (cursor != null && cursor.moveToFirst()) {
                        hasInref = cursor.getInt(cursor.getColumnIndex("InFormRefNumber")) > 0
                        cursor.close()
                    }
                    if (hasInref) {
                        binding.detailLabel.visibility = View.VISIBLE
                        binding.detailLabel.text = "#" + feedbackList[outFormPosition].reportId
                    } else {
                        binding.detailLabel.visibility = View.GONE
                    }
                }

                // This runs after the reference logic, so entries flagged isInSync always end with
                // "OFFLINE" in detailLabel.
                if (feedbackList[outFormPosition].isInSync) {
                    binding.detailLabel.visibility = View.VISIBLE
                    binding.detailLabel.text = "OFFLINE"
                }

                if (outFormPosition == feedbackList.size - 1) {
                    // rowTwo, which opens the chat list, exists only on the final row.
                    binding.rowTwo.visibility = View.VISIBLE
                } else {
                    binding.rowTwo.visibility = View.GONE
                }

                if (outFormPosition == 0) {
                    // The first row gets the header background and all others white, set on every
                    // bind so recycled holders are reset.
                    binding.rowOne.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.inform_headerbg, null))
                } else {
                    binding.rowOne.setBackgroundColor(ResourcesCompat.getColor(activity.resources, R.color.color_text_white, null))
                }
            }
        }

    }

    /**
     * Inner, so it can reach the adapter; it only keeps the binding for direct view access.
     */
    inner class FeedbackViewHolder(val binding: InFormFeedbackRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Raising maxLines to 50 also makes the maxLines == 3 test in binding false, so this holder
     * keeps the expander hidden on later binds.
     */
    private fun expandDetails(holder: FeedbackListAdapter2.FeedbackViewHolder,
                              view: View
    ) {
        holder.binding.titleText.visibility = View.GONE
        holder.binding.answerLabel.maxLines = 50
    }

    /**
     * Entries flagged isInSync get the not-synced dialog. Otherwise the chat list opens with the
     * parent outDataModel as Gson JSON, not the row entry, plus the row position and its isOut
     * flag; unlike the detail handlers there is no network check, and the result returns to the
     * fragment under REQUEST_CHAT_LIST.
     */
    private fun openChatList(adapter: FeedbackListAdapter2,
                             outFormPosition: Int,
                             view: View) {

        if (adapter.feedbackList[outFormPosition].isInSync) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }


        val intent = Intent(adapter.activity, ActionChatListActivity::class.java)
        intent.putExtra(AppConstants.EXTRA_OUT_DATA, Gson().toJson(adapter.outDataModel))
        intent.putExtra(AppConstants.EXTRA_KEY_TYPE, AppConstants.EXTRA_VALUE_TYPE)
        intent.putExtra(AppConstants.EXTRA_POSITION, outFormPosition)
        intent.putExtra(AppConstants.EXTRA_IS_OUT, adapter.feedbackList[outFormPosition].isOut)
        adapter.feedbackFragment!!.startActivityForResult(intent, AppConstants.REQUEST_CHAT_LIST)
    }

    /**
     * Stops first for entries flagged isInSync, then for a missing network, each with its own
     * dialog. Otherwise the row entry is sent as Gson JSON with both the row position and the
     * constructor position under "OutFormPosition"; an outstanding entry is cleared and the list
     * rebound before the fragment starts the detail screen with its editRequestCode.
     */
    private fun openFeedbackDetail(adapter: FeedbackListAdapter2,
                                   outFormPosition: Int,
                                   view: View) {
        if (adapter.feedbackList[outFormPosition].isInSync) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }
        if (!AppUtils.isNetworkAvailable(adapter.activity)) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }

        val intent = Intent(adapter.activity, FeedbackDetailActivity::class.java)
        intent.putExtra(AppConstants.EXTRA_OUT_DATA, Gson().toJson(adapter.feedbackList[outFormPosition]))
        intent.putExtra(AppConstants.EXTRA_POSITION, outFormPosition)
        intent.putExtra("OutFormPosition", adapter.outFormPosition)
        if (adapter.feedbackList[outFormPosition].isOutStanding) {
            adapter.feedbackList[outFormPosition].isOutStanding = false
            adapter.notifyDataSetChanged()
        }
        adapter.feedbackFragment!!.startActivityForResult(intent, adapter.feedbackFragment!!.editRequestCode)
    }

    /**
     * Same checks and intent as openFeedbackDetail; it is attached to answerLabel, while
     * openFeedbackDetail is attached to rowThree.
     */
    private fun openFeedbackDetailFromText(adapter: FeedbackListAdapter2,
                                           outFormPosition: Int,
                                           view: View) {
        if (adapter.feedbackList[outFormPosition].isInSync) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }
        if (!AppUtils.isNetworkAvailable(adapter.activity)) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }

        val intent = Intent(adapter.activity, FeedbackDetailActivity::class.java)
        intent.putExtra(AppConstants.EXTRA_OUT_DATA, Gson().toJson(adapter.feedbackList[outFormPosition]))
        intent.putExtra(AppConstants.EXTRA_POSITION, outFormPosition)
        intent.putExtra("OutFormPosition", adapter.outFormPosition)
        if (adapter.feedbackList[outFormPosition].isOutStanding) {
            adapter.feedbackList[outFormPosition].isOutStanding = false
            adapter.notifyDataSetChanged()
        }
        adapter.feedbackFragment!!.startActivityForResult(intent, adapter.feedbackFragment!!.editRequestCode)
    }

    /**
     * After the not-synced and network checks, the fragment's options dialog opens with the entry,
     * row position, true and the constructor position. While the fragment's isDateFilterPending is
     * true, the tap does nothing and shows no message.
     */
    private fun selectOutData(adapter: FeedbackListAdapter2,
                              outFormPosition: Int,
                              view: View) {
        if (adapter.feedbackList[outFormPosition].isInSync) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }
        if (!AppUtils.isNetworkAvailable(adapter.activity)) {
            AppUtils.showMessageDialog(
                adapter.activity!!,
                adapter.activity!!.resources.getString(R.string.app_name),
                adapter.activity!!.resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_DEFAULT_TYPE,
                null
            )
            return
        }

        if (!adapter.feedbackFragment.isDateFilterPending) {
            adapter.feedbackFragment.showMoreOptionsDialog(
                adapter.feedbackList[outFormPosition],
                outFormPosition,
                true,
                adapter.outFormPosition
            )
        }
    }
}
