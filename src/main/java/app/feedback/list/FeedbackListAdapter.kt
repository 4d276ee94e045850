/*
 * Binds each OutDataModel in a RecyclerView as either a full feedback row or a bare footer row
 * (reportId 0), and turns row taps into dialogs, activity launches or calls on the owning
 * FeedbackListFragment. For every row, onBindViewHolder reads the model and queries the
 * application's SQLite database (Establishment, GroupsContact, ContactDetails, OfflineCapture,
 * FormQuestion) to choose icon visibility, names, time offsets and status text, then passes parts
 * of the work to the bind helpers further down. Click handlers close over the bind-time position
 * and read the row from mListFeedBack only when tapped. onResolveClick toggles a row's answer
 * status: offline it writes local tables, and online it calls the web API and routes the reply
 * through LiveData to the fragment. Expansion state is kept on the model's isRowExpanded, so a
 * rebind rebuilds the nested FeedbackListAdapter2 for rows that are expanded.
 */
package app.feedback.list

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.FeedbackListRowBinding
import app.databinding2.RowRecyclerviewFooterBinding
import app.form.ActivityDao
import app.form.Analytics
import app.form.ContactQueries
import app.form.FormDataStore
import app.form.OfflineResolveStatusDao
import app.form.OfflineStatusSyncDao
import app.form.StatusListDao
import app.util2.AppConstants
import app.util2.AppConstants.DATE_TIME_FORMAT
import app.util2.AppConstants.DIALOG_TYPE_OK
import app.util2.AppConstants.EXTRA_CHILD_ID
import app.util2.AppConstants.EXTRA_ESTABLISHMENT_ID
import app.util2.AppConstants.EXTRA_IS_FROM_LIST
import app.util2.AppConstants.EXTRA_IS_OUT
import app.util2.AppConstants.EXTRA_OUT_DATA
import app.util2.AppConstants.EXTRA_POSITION
import app.util2.AppConstants.EXTRA_REPORT_ID
import app.util2.AppConstants.EXTRA_SOURCE_KEY
import app.util2.AppConstants.REQUEST_ACTION_CHAT
import app.util2.AppConstants.REQUEST_SEEN_CLIENT
import app.util2.AppConstants.SOURCE_FEEDBACK
import app.util2.AppConstants.UTC_DATE_FORMAT
import app.util2.AppConstants.activityIdKey
import app.util2.AppConstants.captureDateFormat
import app.util2.AppConstants.dateTimeFormat
import app.util2.AppConstants.feedbackActivityType
import app.util2.AppConstants.utcDateFormat
import app.util2.AppUtils
import app.util2.AppUtils.convertDateFormat
import app.util2.AppUtils.formatPercent
import app.util2.AppUtils.getCurrentTimestamp
import app.util2.AppUtils.getPreference
import app.util2.AppUtils.getUserEmail
import app.util2.AppUtils.isLocationEnabled
import app.util2.AppUtils.isNetworkAvailable
import app.util2.AppUtils.hasResolveAllRights
import app.util2.AppUtils.setReferenceNumber
import app.util2.AppUtils.showMessageDialog
import app.util2.AppUtils.showOkDialog
import app.util2.AppUtils.showToast
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils

/**
 * activity is nullable, but most paths dereference it with !!, so it must stay set while rows are
 * bound or tapped. mListFeedBack is read by index on every bind and tap. feedList and outDataList
 * return this same instance, so edits made through them are what the adapter shows after a notify
 * call. activityId is used only by the offline FormQuestion check in the thumbs-up listener.
 */
class FeedbackListAdapter(private var activity: FragmentActivity?, private var feedbackFragment: FeedbackListFragment, private var mListFeedBack: ArrayList<OutDataModel>, private var activityId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for feedback rows. getItemViewType returns it for any row with a non-zero reportId
     * and returns 0 for footer rows, and onCreateViewHolder maps the two values back to holders.
     */
    private val itemViewType = 1
    /**
     * Replaced whenever a row is expanded or an expanded row is rebound, so it refers to the last
     * such row rather than to any particular one.
     */
    private lateinit var adapterInForm: FeedbackListAdapter2
    /**
     * Also replaced each time a row with sections is bound. Each such row gets its own
     * SectionListAdapter on its optionList.
     */
    private var sectionAdapter: SectionListAdapter? = null

    /** The rows, as the fragment and its scroll listener reach them. */
    val feedList: ArrayList<OutDataModel> get() = mListFeedBack
    /**
     * Same list instance as feedList, under a second name.
     */
    val outDataList: ArrayList<OutDataModel> get() = mListFeedBack
    /**
     * Scratch value shared by all binds. Each contact-text branch that reads it assigns it first
     * in the same bind, so a value left over from another row is not shown.
     */
    private var displayName = ""

    /**
     * Holds the generated binding, so the bind code and the click handlers can reach every view of
     * a feedback row.
     */
    inner class ItemViewHolder internal constructor(val feedBackListBinding: FeedbackListRowBinding) :
        RecyclerView.ViewHolder(feedBackListBinding.root)

    /**
     * Footer rows carry no data, and onBindViewHolder leaves this holder's views as they were
     * inflated.
     */
    inner class FooterViewHolder internal constructor(rowRecyclerviewFooterBinding: RowRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(rowRecyclerviewFooterBinding.root) {
        val rowRecyclerviewFooterBinding: RowRecyclerviewFooterBinding

        init {
            this.rowRecyclerviewFooterBinding = rowRecyclerviewFooterBinding
        }
    }

    /**
     * viewType 1 inflates a feedback row and 0 inflates a footer. Any other value yields null and
     * the trailing !! throws, but getItemViewType returns only these two values. Rows are inflated
     * with attachToRoot false, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity!!)
        return when (viewType) {
            itemViewType -> {
                val feedbackListRowBinding: FeedbackListRowBinding =
                    FeedbackListRowBinding.inflate(layoutInflater, parent, false)
                ItemViewHolder(feedbackListRowBinding)
            }
            0 -> {
                val rowRecyclerviewFooterBinding: RowRecyclerviewFooterBinding =
                    RowRecyclerviewFooterBinding.inflate(layoutInflater, parent, false)
                FooterViewHolder(rowRecyclerviewFooterBinding)
            }
            else -> null
        }!!
    }

    /**
     * Binds a feedback row, or nothing for the footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only feedback rows are bound. Row state is read straight from mListFeedBack[position]
        // rather than from a copy, so values that earlier taps set on the model appear on the next
        // bind.
        if (holder is ItemViewHolder) {
            val holder = holder

            var establishmentId: Int
            // FeedbackOnce flag of the row's establishment, held as 0 or 1; any positive stored
            // value counts as 1. It stays 0 when no database is open or when no Establishment row
            // matches.
            var isFeedbackOnce = 0
            var cursor: Cursor? = null
            // Rows with establishmentId 0 skip the lookup and keep the default flag of 0.
            if (mListFeedBack[position].establishmentId != 0) {

                establishmentId = mListFeedBack[position].establishmentId
                val DatabaseAdapter: SQLiteDatabase? = TalvaTecApp.database
                val sql = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + establishmentId
                Log.i("Query", sql)

                if (null != DatabaseAdapter) {
                    cursor = DatabaseAdapter.rawQuery(sql, null)
                }
            }
            if (cursor != null && cursor.moveToFirst()) {
                isFeedbackOnce = if (cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0) 1 else 0
            }
            // Closed whether or not a row was found, since the cursor is needed only for this one
            // flag.
            cursor?.close()

            // Thumbs-up visibility. Outgoing rows with mobiLink text hide the icon (INVISIBLE)
            // only when they already have INForm replies and the establishment has FeedbackOnce
            // set; INForm must be non-null for these rows. Outgoing rows flagged hasMobilink and
            // isInSync use GONE under the same two conditions. Every other row starts INVISIBLE.
            // Example: isOut true, empty mobiLink, hasMobilink and isInSync true, FeedbackOnce 1
            // and two INForm entries give GONE. The contact checks below may still turn the icon
            // VISIBLE.
            if (mListFeedBack[position].isOut && !TextUtils.isEmpty(mListFeedBack[position].mobiLink)) {
                val inForm: List<OutDataModel> = mListFeedBack[position].INForm!!
                if (inForm.size > 0 && isFeedbackOnce != 0) {
                    holder.feedBackListBinding.thumbsUpImage.visibility = View.INVISIBLE
                } else {
                    holder.feedBackListBinding.thumbsUpImage.visibility = View.VISIBLE
                }
            } else if (mListFeedBack[position].isOut && mListFeedBack[position].hasMobilink && mListFeedBack[position].isInSync) {
                if (isFeedbackOnce != 0) {
                    val inForm: List<OutDataModel>? = mListFeedBack[position].INForm
                    if (!inForm.isNullOrEmpty()) {
                        val inForm: List<OutDataModel> = mListFeedBack[position].INForm!!
                        if (inForm.size > 0) {
                            holder.feedBackListBinding.thumbsUpImage.visibility = View.GONE
                        } else {
                            holder.feedBackListBinding.thumbsUpImage.visibility = View.VISIBLE
                        }
                    } else {
                        holder.feedBackListBinding.thumbsUpImage.visibility = View.VISIBLE
                    }
                } else {
                    holder.feedBackListBinding.thumbsUpImage.visibility = View.VISIBLE
                }
            } else {
                holder.feedBackListBinding.thumbsUpImage.visibility = View.INVISIBLE
            }

            // A missing contact e-mail ends the check without setting the click listener
            run contactCheck@{
                // Rows with a group name check every member of the group. Rows whose
                // contactGropName is exactly the empty string check their single contact through
                // ContactQueries instead. In both paths, a detail that matches the user's e-mail
                // makes the icon VISIBLE even if the block above hid it.
                if (mListFeedBack[position].contactGropName != "") {
                    val contactmaterid: Int = mListFeedBack[position].contactMasterId
                    val isOffline: Int = mListFeedBack[position].ISOfflineContact

                    val db: SQLiteDatabase? = TalvaTecApp.database
                    val contactMasterIdList: ArrayList<String> = ArrayList<String>()
                    // Member ids of the group, limited to rows whose IsOffline equals the row's
                    // ISOfflineContact. The database must be open here, because db is dereferenced
                    // with !!.
                    val selectQuery = "select * from GroupsContact where GroupMasterId=$contactmaterid and IsOffline=$isOffline"
                    val csr: Cursor? = db!!.rawQuery(selectQuery, null)
                    if (csr != null && csr.moveToFirst()) {
                        do {
                            contactMasterIdList.add(csr.getString(csr.getColumnIndex("ContactMasterId")))
                        } while (csr.moveToNext())
                    }
                    csr?.close()
                    if (contactMasterIdList.isNotEmpty()) {
                        // Each member is queried separately, with one cursor per member that is
                        // closed before the next member is read.
                        for (id: String in contactMasterIdList) {
                            val db: SQLiteDatabase? = TalvaTecApp.database
                            val data: ArrayList<String?> = ArrayList<String?>()
                            // Detail values of QuestionTypeId 10 for one member. These are the
                            // values compared with the user's e-mail below.
                            val selectQuery = "select * from " + "ContactDetails" + " where " + "ContactMasterId" + "=" + id + " and " + "QuestionTypeId" + "=10"
                            val csr: Cursor? = db!!.rawQuery(selectQuery, null)
                            if (csr != null && csr.moveToFirst()) {
                                do {
                                    data.add(csr.getString(csr.getColumnIndex("Detail")))
                                } while (csr.moveToNext())
                            }
                            csr?.close()
                            if (data.isNotEmpty()) {
                                for (s: String? in data) {
                                    if (s == null) {
                                        return@contactCheck
                                    }
                                    // Both sides are trimmed and lower-cased, and the match is a
                                    // substring test, so a stored value that lists two addresses,
                                    // one of them the user's, still matches. A match sets VISIBLE.
                                    // A miss leaves visibility unchanged, and the loops go on
                                    // through every member.
                                    val email1: String = s.trim().lowercase()
                                    val email: String = getUserEmail().trim().lowercase()
                                    if (email1.contains(email)) {
                                        holder.feedBackListBinding.thumbsUpImage.visibility = View.VISIBLE
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // Exact, case-insensitive match after trimming. A matching e-mail shows the
                    // icon and ends the loop; an e-mail that does not match hides it.
                    val contact_data_values: List<String?> =
                        ContactQueries.getContactDetailValues(mListFeedBack[position].contactMasterId)
                    if (contact_data_values != null && contact_data_values.isNotEmpty()) {
                        for (email1: String? in contact_data_values) {

                            if (email1 == null) {
                                return@contactCheck
                            }
                            if (email1.trim().lowercase() == getUserEmail().trim().lowercase()) {
                                holder.feedBackListBinding.thumbsUpImage.visibility = View.VISIBLE
                                break
                            } else {
                                // Unlike the group path, a miss here hides the icon, but only
                                // until a later value matches. Example: for the values "other",
                                // null, then the user's e-mail, the first sets INVISIBLE and the
                                // null ends the check, so the icon stays hidden and no tap
                                // listener is set.
                                holder.feedBackListBinding.thumbsUpImage.visibility = View.INVISIBLE
                            }
                        }
                    }
                }


                // The tap handling depends on network state. When online, rows with isInSync are
                // refused with the capture-offline dialog. Unreleased rows start a mobi link.
                // Released rows either restart an expired link or open PelreLinActivity. The
                // result comes back to the fragment under REQUEST_SEEN_CLIENT.
                holder.feedBackListBinding.thumbsUpImage.setOnClickListener { v ->
                    if (isNetworkAvailable(activity)) {
                        if (isNetworkAvailable(activity) && mListFeedBack[position].isInSync) {
                            showMessageDialog(
                                activity!!,
                                activity!!.resources.getString(R.string.app_name),
                                activity!!.resources.getString(R.string.capture_is_offline),
                                false,
                                DIALOG_TYPE_OK,
                                null
                            )
                        } else {
                            // The boolean passed to initiateMobiLink is false for an unreleased
                            // row and true for a released row whose link has expired.
                            if (!mListFeedBack[position].isReleased) {

                                feedbackFragment.initiateMobiLink(mListFeedBack[position], false)

                            } else {
                                if (mListFeedBack[position].isMobiExpired) {
                                    feedbackFragment.initiateMobiLink(mListFeedBack[position], true)
                                } else {
                                    // The establishment id travels as a String extra, while the
                                    // report and child ids keep their own types, so
                                    // PelreLinActivity must read each one with the matching type.
                                    val i: Intent = Intent(activity, PelreLinActivity::class.java)
                                    i.putExtra(EXTRA_IS_FROM_LIST, true)
                                    i.putExtra(EXTRA_REPORT_ID, mListFeedBack[position].reportId)
                                    i.putExtra(EXTRA_CHILD_ID, mListFeedBack[position].childId)
                                    i.putExtra(
                                        EXTRA_ESTABLISHMENT_ID,
                                        mListFeedBack[position].establishmentId.toString()
                                    )
                                    feedbackFragment.startActivityForResult(i, REQUEST_SEEN_CLIENT)
                                }
                            }
                        }
                    } else {
                        if (isNetworkAvailable(activity) && mListFeedBack[position].isInSync) {
                            showMessageDialog(
                                activity!!,
                                activity!!.resources.getString(R.string.app_name),
                                activity!!.resources.getString(R.string.capture_is_offline),
                                false,
                                DIALOG_TYPE_OK,
                                null
                            )
                        } else {

                            // When offline, PelreLinActivity opens only if the current activity
                            // has at least one FormQuestion with IsMobi = 1. The !! on rowNumber
                            // throws when there is no database.
                            var query =
                                "select * from FormQuestion where ActivityID= $activityId AND  IsMobi = 1"
                            var cursor = TalvaTecApp.database?.rawQuery(query, null)
                            var rowNumber = cursor?.count
                            cursor?.close()
                            if (rowNumber!! == 0) {
                                showMessageDialog(
                                    activity!!,
                                    activity!!.resources.getString(R.string.app_name),
                                    activity!!.getString(R.string.msg_notopenhomescreen2),
                                    false,
                                    DIALOG_TYPE_OK,
                                    null
                                )
                            } else {
                                val i: Intent = Intent(activity, PelreLinActivity::class.java)
                                i.putExtra(EXTRA_IS_FROM_LIST, true)
                                i.putExtra(EXTRA_REPORT_ID, mListFeedBack[position].reportId)
                                i.putExtra(EXTRA_CHILD_ID, mListFeedBack[position].childId)
                                i.putExtra(
                                    EXTRA_ESTABLISHMENT_ID,
                                    mListFeedBack[position].establishmentId.toString()
                                )
                                feedbackFragment.startActivityForResult(i, REQUEST_SEEN_CLIENT)
                            }
                        }
                    }

                }
            }
            // Last chat text //
            val lastChatBy: String = if (mListFeedBack[position].lastChatBy != ""
                && mListFeedBack[position].lastChat != ""
            ) {
                // Sender and text are joined with no separator, so the stored lastChatBy must
                // carry its own spacing or punctuation. If either part is empty, the row falls
                // back to the no-action text.
                mListFeedBack[position].lastChatBy + mListFeedBack[position].lastChat
            } else {
                ""
            }
            if (TextUtils.isEmpty(lastChatBy)) {

                var string =
                    feedbackFragment.requireActivity().resources.getString(R.string.advancesearch_form_chat_noaction)

                // trim { it <= ' ' } strips spaces and control characters from both ends, which is
                // not the same set as Char.isWhitespace.
                holder.feedBackListBinding.dateText.text = string.trim { it <= ' ' }

                holder.feedBackListBinding.dateText!!.setTextColor(
                    ResourcesCompat.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.color_text_white,
                        null
                    )
                )
            } else {
                // Stored chat text holds backslash-n as two separate characters, and replacing
                // them produces real line breaks, so one stored line can show as two.
                holder.feedBackListBinding.dateText.text = lastChatBy.replace("\\n", "\n").trim { it <= ' ' }
                holder.feedBackListBinding.dateText!!.setTextColor(
                    ResourcesCompat.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.color_text_white,
                        null
                    )
                )
            }
            // Contact Text //
            if (!TextUtils.isEmpty(mListFeedBack[position].contactData)
                && mListFeedBack[position].contactGropName.isNullOrEmpty()
            ) {


                // Single-contact rows. For isInSync rows, only the leading part of contactData is
                // shown: a value containing a space is kept whole, otherwise the text before the
                // first hyphen, otherwise the text before the first comma. Example: "abc-17" gives
                // "abc", while "abc def-17" stays whole because the space is tested first.
                if (mListFeedBack[position].isInSync) {
                    var userName = mListFeedBack[position].contactData


                    if (mListFeedBack[position].contactData!!.contains(" ")) {
                        userName = mListFeedBack[position].contactData
                    } else if (mListFeedBack[position].contactData!!.contains("-")) {
                        userName = mListFeedBack[position].contactData!!.split("-")[0]
                    } else if (mListFeedBack[position].contactData!!.contains(",")) {
                        userName = mListFeedBack[position].contactData!!.split(",")[0]

                    }
                    // Set from the establishment's IsInitiatorAsRespondent. When true, the user's
                    // name is repeated after the contact, giving "<user> To <contact> and <user>".
                    var isCheckIncludeOut: Boolean = false
                    if (mListFeedBack[position].establishmentId != 0) {
                        val estId: String = mListFeedBack[position].establishmentId.toString()
                        val DatabaseAdapter: SQLiteDatabase? = TalvaTecApp.database
                        val sql = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + estId
                        Log.i("Query", sql)
                        var GetCursorData: Cursor? = null
                        if (null != DatabaseAdapter) {
                            GetCursorData = DatabaseAdapter.rawQuery(sql, null)
                        }
                        if (GetCursorData != null && GetCursorData.moveToFirst()) {
                            val isInitiatorAsRespondent =
                                GetCursorData.getInt(GetCursorData.getColumnIndex("IsInitiatorAsRespondent"))
                            isCheckIncludeOut = isInitiatorAsRespondent > 0
                        }
                        GetCursorData?.close()
                    }

                    if (isCheckIncludeOut) {
                        displayName =
                            mListFeedBack[position].userName + " To " + userName + " and " + mListFeedBack[position].userName
                    } else {
                        displayName = mListFeedBack[position].userName + " To " + userName
                    }

                    holder.feedBackListBinding!!.codeText.text = displayName
                } else {
                    // Rows that are not isInSync show contactData unchanged.
                    holder.feedBackListBinding!!.codeText.text =
                        mListFeedBack[position].contactData
                }
            } else if (!TextUtils.isEmpty(mListFeedBack[position].contactGropName)) {
                // Group rows read "<user> To <group>" when outgoing and "<group> To <user>" when
                // incoming. A row without a userName shows the group name alone.
                if (!TextUtils.isEmpty(mListFeedBack[position].userName)) {
                    if (mListFeedBack[position].isOut) {
                        displayName =
                            mListFeedBack[position].userName + " To " + mListFeedBack[position].contactGropName
                    } else {
                        displayName =
                            mListFeedBack[position].contactGropName + " To " + mListFeedBack[position].userName
                    }
                } else {
                    displayName = mListFeedBack[position].contactGropName
                }
                holder.feedBackListBinding!!.codeText.text = displayName
            } else {
                // Remaining rows show contactData when it is present, and userName otherwise.
                if (mListFeedBack[position].contactData.isNullOrEmpty()) {
                    displayName = mListFeedBack[position].userName
                } else {
                    displayName = mListFeedBack[position].contactData.toString()
                }
                holder.feedBackListBinding!!.codeText.text = displayName
            }
            // All three branches above end with the same black text colour.
            holder.feedBackListBinding!!.codeText.setTextColor(
                ResourcesCompat.getColor(
                    feedbackFragment.requireActivity().resources,
                    R.color.color_text_black,
                    null
                )
            )


            // Performance Index Text
            holder.feedBackListBinding.timeText.visibility = View.VISIBLE
            // timeText is made VISIBLE first, so a recycled view that was hidden for a previous
            // row shows again. A PI of 0 or more is shown as a percentage, the PI_HIDE_VALUE
            // sentinel hides the field, and any other negative value shows the not-available text.
            if (mListFeedBack[position].PI >= 0) {
                holder.feedBackListBinding.timeText.text =
                    formatPercent(mListFeedBack[position].PI.toString())
            } else {
                if (mListFeedBack[position].PI == AppConstants.PI_HIDE_VALUE) {
                    holder.feedBackListBinding.timeText.visibility = View.GONE
                } else {
                    holder.feedBackListBinding.timeText.text =
                        activity!!.resources.getString(R.string.feedback_adapter_pi_na)
                }
            }
            // Unread action count badge. INVISIBLE rather than GONE keeps the space the badge
            // takes in the layout.
            if (mListFeedBack[position].unreadAction > 0) {
                holder.feedBackListBinding.statusText.text =
                    mListFeedBack[position].unreadAction.toString()
                holder.feedBackListBinding.statusText.visibility =
                    View.VISIBLE
            } else {
                holder.feedBackListBinding.statusText.visibility =
                    View.INVISIBLE
            }

            // SMILE_TYPE_HAPPY and SMILE_TYPE_UNHAPPY each get their own drawable and background
            // colour. Any other value, unknown ones included, gets the neutral face.
            val smileType = mListFeedBack[position].smileType
            if (smileType == AppConstants.SMILE_TYPE_HAPPY) {
                holder.feedBackListBinding.galleryImage
                    .setImageResource(R.drawable.happy)
                holder.feedBackListBinding.galleryImage
                    .setBackgroundColor(
                        ResourcesCompat.getColor(
                            feedbackFragment.requireActivity().resources,
                            R.color.smily_good,
                            null
                        )
                    )
            } else if (mListFeedBack[position].smileType == AppConstants.SMILE_TYPE_UNHAPPY) {
                holder.feedBackListBinding.galleryImage
                    .setBackgroundColor(
                        ResourcesCompat.getColor(
                            feedbackFragment.requireActivity().resources,
                            R.color.smily_bed,
                            null
                        )
                    )
                holder.feedBackListBinding.galleryImage
                    .setImageResource(R.drawable.unhappy)
            } else {
                holder.feedBackListBinding.galleryImage
                    .setBackgroundColor(
                        ResourcesCompat.getColor(
                            feedbackFragment.requireActivity().resources,
                            R.color.smily_nocomments,
                            null
                        )
                    )
                holder.feedBackListBinding.galleryImage
                    .setImageResource(R.drawable.neutral)
            }

            // Direction icon for outgoing or incoming forms. If activity is null, the drawable
            // passed is null and the view shows nothing.
            if (mListFeedBack[position].isOut) {
                holder.feedBackListBinding.cameraImage
                    .setImageDrawable(
                        activity?.resources?.let {
                            ResourcesCompat.getDrawable(
                                it,
                                R.drawable.outformicnsm,
                                null
                            )
                        }
                    )
            } else {
                holder.feedBackListBinding.cameraImage
                    .setImageDrawable(
                        activity?.resources?.let {
                            ResourcesCompat.getDrawable(
                                it,
                                R.drawable.informicnsm,
                                null
                            )
                        }
                    )
            }

            // Closed and resolved rows share the green tick. Other rows show a single grey tick
            // while outstanding and the plain grey tick otherwise. This icon is also the tap
            // target for onResolveClick.
            val answerStatus = mListFeedBack[position].answerStatus
            if (answerStatus == AppConstants.ANSWER_STATUS_CLOSED) {
                holder.feedBackListBinding.starImage
                    .setImageResource(R.drawable.greentick)
            } else if (mListFeedBack[position].answerStatus == AppConstants.ANSWER_STATUS_RESOLVED) {
                holder.feedBackListBinding.starImage
                    .setImageResource(R.drawable.greentick)
            } else {
                if (mListFeedBack[position]
                        .isOutStanding
                ) {
                    holder.feedBackListBinding.starImage
                        .setImageResource(R.drawable.single_tick_grey)
                } else {
                    holder.feedBackListBinding.starImage
                        .setImageResource(R.drawable.graytick)
                }
            }

            // IsFlag toggles attachImage with GONE, so unflagged rows give it no space.
            if (mListFeedBack[position].IsFlag) {
                holder.feedBackListBinding.attachImage.visibility =
                    View.VISIBLE
            } else {
                holder.feedBackListBinding.attachImage.visibility =
                    View.GONE
            }

            // Each helper below sets only its own views and reads the same list entry.
            bindStatusImage(position, holder)

            bindFailedCount(position, holder)

            bindDisplayText(position, holder)

            // For isInSync rows, strOutTime receives the shifted capture time and is reused for
            // the status subtitle further down, and newOutTime receives the shifted current time
            // for the date toast. Both stay empty for other rows.
            var strOutTime = ""

            var newOutTime = ""

            // TimeOffSet is a number of hours added with DateUtils.addHours, which returns a new
            // Date and leaves its input unchanged. Example: an offset of 2 turns 10:00 into 12:00,
            // and -3 gives 07:00.
            if (mListFeedBack[position].isInSync) {
                val establishmentId = mListFeedBack[position].establishmentId
                val queryest =
                    "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + establishmentId
                Log.i("Query", queryest)
                val db: SQLiteDatabase? = TalvaTecApp.database
                val cursorEst: Cursor? = db?.rawQuery(queryest, null)
                // -99 is kept when the Establishment row is missing. An offset of 0 or -99 leaves
                // the date untouched.
                var outTimeOffSet: Int = -99

                if (cursorEst != null && cursorEst.moveToFirst()) {
                    outTimeOffSet = cursorEst.getInt(cursorEst.getColumnIndex("TimeOffSet"))
                }
                cursorEst?.close()

                val cal = Calendar.getInstance()
                val date = cal.time
                val sdf = SimpleDateFormat(dateTimeFormat())

                // Current time plus the offset, written in UTC using utcDateFormat under
                // Locale.US. Any exception leaves newOutTime empty, so the toast falls back to
                // captureDate.
                newOutTime = try {
                    val targetTimeFormat =
                        SimpleDateFormat(utcDateFormat(), Locale.US)
                    targetTimeFormat.timeZone = TimeZone.getTimeZone("UTC")

                    var targetTime =
                        if (outTimeOffSet != 0 && outTimeOffSet != -99) DateUtils.addHours(date, outTimeOffSet) else date
                    targetTimeFormat.format(targetTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                sdf.timeZone = TimeZone.getTimeZone("UTC")

                // Parse the capture date using the capture date format
                val deviceFormat = SimpleDateFormat(captureDateFormat())
                val deviceDate = Date()

                try {

                    var outTimeStr = mListFeedBack[position].captureDate


                    // deviceFormat has no explicit zone, so the capture date is read in the
                    // device's default time zone while the output is written in UTC. The shown
                    // time is therefore the UTC form of that local time plus TimeOffSet. Example:
                    // on a device at UTC+2, a capture of 10:00 with an offset of 1 shows 09:00.
                    var outTime = deviceFormat.parse(outTimeStr)
                    println(outTime)
                    // Shift the capture date by the establishment time offset
                    val sdf = SimpleDateFormat(dateTimeFormat())
                    val targetTimeFormat =
                        SimpleDateFormat(captureDateFormat(), Locale.US)
                    targetTimeFormat.timeZone = TimeZone.getTimeZone("UTC")

                    val targetTime = if (outTimeOffSet != 0 && outTimeOffSet != -99) DateUtils.addHours(
                        outTime,
                        outTimeOffSet
                    ) else outTime
                    sdf.timeZone = TimeZone.getTimeZone("UTC")

                    // strOutTime keeps the captureDateFormat layout, and convertDateFormat then
                    // turns it into the utcDateFormat layout for display.
                    strOutTime = targetTimeFormat.format(targetTime)

                    holder.feedBackListBinding.nameText.text =
                        convertDateFormat(captureDateFormat(), utcDateFormat(), strOutTime)
                } catch (pe: ParseException) {
                    // An unparseable capture date is shown and kept exactly as stored, so the
                    // subtitle later converts the raw text.
                    pe.printStackTrace()
                    strOutTime = mListFeedBack[position].captureDate
                    holder.feedBackListBinding.nameText.text = strOutTime
                }


            } else {
                // Shown exactly as stored, with no offset applied.
                holder.feedBackListBinding!!.nameText.text = mListFeedBack[position].captureDate
            }

            // Called on every bind, so the fragment receives one call per bound row and decides
            // what to show.
            if (newOutTime.isNotEmpty()) {
                feedbackFragment.showDateToast(newOutTime)
            } else {
                feedbackFragment.showDateToast(mListFeedBack[position].captureDate)
            }
            bindTypeface(position, holder)


            // Reads the activity selected in preferences (default 0), and a missing activity row
            // makes the !! throw. Feedback-type activities hide codeText after it has been filled,
            // so only its visibility changes here.
            val activityModel = ActivityDao.getActivityById(getPreference(
                activity, activityIdKey(), 0) as Int)
            if (activityModel!!.activityType == feedbackActivityType()) {
                holder.feedBackListBinding.codeText.visibility = View.GONE
            } else {
                holder.feedBackListBinding.codeText.visibility = View.VISIBLE
            }

            // Taps read the row by the bind-time position. buttonLayout opens the chat list and
            // starImage toggles the resolved state.
            holder.feedBackListBinding.buttonLayout.setOnClickListener { v ->
                onChatClick(
                    position,
                    v
                )
            }
            holder.feedBackListBinding.starImage.setOnClickListener { v ->
                onResolveClick(
                    position,
                    v
                )
            }


            var statusIconEst = 0

            if (mListFeedBack[position].establishmentId != 0) {
                val estId: String = mListFeedBack[position].establishmentId.toString()
                val DatabaseAdapter: SQLiteDatabase? = TalvaTecApp.database
                val sql = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + estId
                Log.i("Query", sql)
                var GetCursorData: Cursor? = null
                if (null != DatabaseAdapter) {
                    GetCursorData = DatabaseAdapter.rawQuery(sql, null)
                }
                if (GetCursorData != null && GetCursorData.moveToFirst()) {
                    statusIconEst =
                        GetCursorData.getInt(GetCursorData.getColumnIndex("StatusIconEstablishment"))
                }
                GetCursorData?.close()


            }


            // Same preference id as above, read through queryActivityById. Its statusSettings
            // chooses between showing a status time and a status counter.
            val activity1: ActivityModel? = ActivityDao.queryActivityById(
                getPreference(activity, activityIdKey(), 0) as Int)
            // The subtitle and the status icon appear only when the row has both a non-empty
            // statusTime and a non-zero statusId.
            if (mListFeedBack[position].statusTime != "" && mListFeedBack[position].statusId != 0) {
                holder.feedBackListBinding.subtitleText.visibility = View.VISIBLE
                holder.feedBackListBinding.smileyImage.visibility = View.VISIBLE

                // activity1 must exist, because statusSettings is read through !!.
                if (activity1!!.statusSettings == 0) {
                    if (mListFeedBack[position].statusTime != "") {

                        // For isInSync rows, OfflineCapture rows with StatusInital 1 for this
                        // report decide which time is shown. With none, the subtitle shows the
                        // shifted capture time from strOutTime, which the isInSync block above has
                        // already set. With one or more, it shows the stored statusTime, converted
                        // between the same formats. rowNumber!! throws if no database is open.
                        if (mListFeedBack[position].isInSync) {
                            val PelreLinAnswerMaster_ID = mListFeedBack[position].reportId.toString()
                            val selectQuery =
                                "SELECT  * FROM " + "OfflineCapture" + " WHERE " + "StatusInital" + " = 1 and " + "PelreLinAnswerMasterId" + " = " + PelreLinAnswerMaster_ID
                            val db: SQLiteDatabase? = TalvaTecApp.database
                            val cc: Cursor? = db?.rawQuery(selectQuery, null)
                            val rowNumber: Int? = cc?.count
                            cc?.close()
                            if (rowNumber!! == 0) {
                                holder.feedBackListBinding.subtitleText.text =
                                    convertDateFormat(
                                        captureDateFormat(),
                                        utcDateFormat(),
                                        strOutTime
                                    )
                            } else {
                                holder.feedBackListBinding.subtitleText.text =
                                    convertDateFormat(
                                        captureDateFormat(),
                                        utcDateFormat(),
                                        mListFeedBack[position].statusTime
                                    )
                            }

                        } else {
                            // Rows that are not isInSync show statusTime as stored.
                            holder.feedBackListBinding.subtitleText.text = mListFeedBack[position].statusTime
                        }
                    }
                } else {

                    // Any statusSettings other than 0 shows the counter text, such as the
                    // "000:00:00" that onResolveClick sets.
                    holder.feedBackListBinding.subtitleText.text = mListFeedBack[position].statusCounter

                }

            } else {
                holder.feedBackListBinding.subtitleText.visibility = View.INVISIBLE
                holder.feedBackListBinding.smileyImage.visibility = View.INVISIBLE
            }

            // footerLayout and emailText run the same checks and open the same detail screen.
            holder.feedBackListBinding.footerLayout.setOnClickListener { v ->
                openFeedbackDetail(
                    position,
                    v
                )
            }
            holder.feedBackListBinding.emailText.setOnClickListener { v ->
                openFeedbackDetailOnRow(
                    position,
                    v
                )
            }
            // The background of the more-options button reflects the row's state; applyRowColor
            // sets the order of precedence.
            applyRowColor(mListFeedBack[position], holder.feedBackListBinding.rowInOutFormImgMore)
            holder.feedBackListBinding.rowInOutFormImgMore.setOnClickListener { v ->
                onRefreshClick(
                    position,
                    v
                )
            }
            // smileyImage opens the status flow. Tapping the subtitle forwards to it through
            // performClick, so both taps go through onSyncClick.
            holder.feedBackListBinding.smileyImage.setOnClickListener { v -> onSyncClick(position, v) }
            holder.feedBackListBinding.subtitleText.setOnClickListener { view ->
                onHolderClick(
                    holder,
                    view
                )
            }

            bindSectionList(position, holder)

            // The expand arrow is shown only for rows with at least one INForm entry. Rows without
            // entries are forced collapsed here, so the expand branch below never meets a null
            // INForm.
            if (mListFeedBack[position].INForm != null) {
                val inForm: List<OutDataModel> = mListFeedBack[position].INForm!!
                if (inForm.size > 0) {
                    holder.feedBackListBinding.iconImage.visibility = View.VISIBLE
                    holder.feedBackListBinding.iconImage.setOnClickListener { v ->
                        onToggleInForm(
                            position,
                            holder,
                            v
                        )
                    }
                } else {
                    mListFeedBack[position].isRowExpanded = false
                    holder.feedBackListBinding.iconImage.visibility = View.INVISIBLE
                }
            } else {
                mListFeedBack[position].isRowExpanded = false
                holder.feedBackListBinding.iconImage.visibility = View.INVISIBLE
            }
            // Expanded rows rebuild their nested FeedbackListAdapter2 on every bind, because the
            // holder may have shown a different row before. INForm must be an ArrayList for the
            // cast to succeed.
            if (mListFeedBack[position].isRowExpanded) {
                adapterInForm = FeedbackListAdapter2(
                    activity!!,
                    mListFeedBack[position].INForm as ArrayList<OutDataModel>,
                    feedbackFragment,
                    position, mListFeedBack[position]
                )
                holder.feedBackListBinding.feedbackList.adapter = (adapterInForm)
                expandInForm(holder, position)
            } else if (!mListFeedBack[position].isRowExpanded) {
                collapseInForm(holder)
            }
        } else if (holder is FooterViewHolder) {
            // Footer rows need no binding.
            val footerHolder: FooterViewHolder = holder
        }
    }

    /**
     * Rows that are still isInSync are refused. Other rows open the chat list with the row, its
     * position, its direction and SOURCE_FEEDBACK, and the result comes back to the fragment under
     * REQUEST_ACTION_CHAT.
     */
    fun onChatClick(position: Int, view: View?) {
        if (mListFeedBack[position].isInSync) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else {
            val i: Intent = Intent(activity, ActionChatListActivity::class.java)
            // Gson serialises the whole row into JSON, so the chat screen works on a copy rather
            // than on this list entry.
            i.putExtra(EXTRA_OUT_DATA, Gson().toJson(mListFeedBack[position]))
            i.putExtra(EXTRA_POSITION, position)
            i.putExtra(EXTRA_IS_OUT, mListFeedBack[position].isOut)
            i.putExtra(EXTRA_SOURCE_KEY, SOURCE_FEEDBACK)
            feedbackFragment.startActivityForResult(i, REQUEST_ACTION_CHAT)
        }
    }

    /**
     * Toggles the answer status of a row: offline into the local store, online through the API.
     * @param position row position
     * @param view1 clicked view
     */
    fun onResolveClick(
        position: Int,
        view1: View?
    ) {
        // An isInSync row is refused only while online; offline, such rows go on to the local
        // path. After that, the user needs resolve rights and no pending date filter, or the
        // rights toast at the end is shown.
        if (mListFeedBack[position].isInSync && isNetworkAvailable(activity)) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else
            if (hasResolveAllRights() && !feedbackFragment.isDateFilterPending) {

                // formData is the list entry itself, not a copy, so the field assignments below
                // change what the list shows.
                val formData = mListFeedBack[position]
                // Location services must be on before any change is made. The dialog offers the
                // system settings, and the method returns without touching the row.
                if (!isLocationEnabled(feedbackFragment.activity!!)) {
                    showOkDialog(feedbackFragment.activity!!, "", feedbackFragment.getString(R.string.msg_turn_on_gps)) {
                        dialog, which ->
                        FeedbackListFragment.openLocationSettings(
                            feedbackFragment,
                            dialog,
                            which
                        )
                    }
                    return

                }

                // Offline path. The new status is derived from the current answerStatus: in
                // progress or resolved becomes OFFLINE_STATUS_UNRESOLVED, and anything else,
                // closed included, becomes OFFLINE_STATUS_RESOLVED. Example: a resolved row is
                // written back as unresolved.
                if (!isNetworkAvailable(feedbackFragment.activity!!)) {
                    var ans: String
                    if (mListFeedBack[position]
                            .answerStatus == AppConstants.ANSWER_STATUS_IN_PROGRESS
                    ) {
                        ans = AppConstants.OFFLINE_STATUS_UNRESOLVED
                    } else if (mListFeedBack[position].answerStatus == AppConstants.ANSWER_STATUS_RESOLVED) {
                        ans = AppConstants.OFFLINE_STATUS_UNRESOLVED
                    } else {
                        ans = AppConstants.OFFLINE_STATUS_RESOLVED
                    }
                    // Rows with isInSync are keyed by pelreLinAnswerMasterId, and all other rows
                    // by reportId. The same id goes to Analytics.saveAnswerField below.
                    var reportId: Int =
                        if (formData!!.isInSync) formData!!.pelreLinAnswerMasterId else formData!!.reportId
                    // actionValue is 1 for outgoing rows and sync is 1 for isInSync rows. Both
                    // travel as 0/1 integers through ObjUpdateFormStatu into the insert below.
                    var actionValue: Int = 0
                    if (formData!!.isOut) actionValue = 1

                    var sync: Int = 0
                    if (formData!!.isInSync) sync = 1
                    val resolveStatusChangeTime = getCurrentTimestamp();
                    val objUpdateFormStatu = ObjUpdateFormStatu(
                        actionValue,
                        reportId,
                        ans,
                        sync,
                        resolveStatusChangeTime
                    )
                    val activityID = formData.activityId
                    var Status = objUpdateFormStatu.status
                    var ResolveStatusChangeTime =
                        objUpdateFormStatu.resolveStatusChangeTime
                    var isOut = objUpdateFormStatu.IsOut
                    var isOnline = objUpdateFormStatu.isOffline
                    var reportID = objUpdateFormStatu.reportId

                    val dbAdapter: SQLiteDatabase? = TalvaTecApp.database
                    // A single insert inside a transaction; calling setTransactionSuccessful
                    // before endTransaction makes it commit. The database must be open, because
                    // dbAdapter is dereferenced with !!.
                    dbAdapter!!.beginTransaction()
                    val values = ContentValues()

                    values.put("ActivityId", activityID)
                    values.put("ReportId", reportID)
                    values.put("ResolveStatus", Status)
                    values.put("IsOut", isOut)
                    values.put("IsOnline", isOnline)
                    values.put("ResolveStatusChangeTime", ResolveStatusChangeTime)
                    dbAdapter.insert("OfflineFormResolveStatus", null, values)

                    dbAdapter.setTransactionSuccessful()
                    dbAdapter.endTransaction()

                    // The same id chosen above updates the stored AnswerStatus, and the in-memory
                    // row is updated to match.
                    Analytics.updateFeedbackField("AnswerStatus", ans, reportId)
                    formData.answerStatus = ans
                    Log.d("ObjUpdateFormStatu", objUpdateFormStatu.toString())
                    // Statuses defined for the row's establishment. When there are none, only the
                    // answer status changes before the row is redrawn.
                    val objStatus =
                        StatusListDao.getStatusList(mListFeedBack[position].establishmentId)
                    if (objStatus.isNotEmpty()) {

                        var statusListModel: StatusListModel = StatusListModel()
                        // Unresolving picks the status flagged defaultStartStatus, and resolving
                        // picks the one flagged defaultEndStatus. The loops do not stop at a
                        // match, so when several rows are flagged the last one wins. When none is
                        // flagged, a blank StatusListModel is used.
                        if (ans == AppConstants.OFFLINE_STATUS_UNRESOLVED) {


                            for (statusListRow in objStatus) {

                                if (statusListRow.defaultStartStatus) {
                                    statusListModel = statusListRow
                                }
                            }
                        } else {
                            for (statusListRow in objStatus) {
                                if (statusListRow
                                        .defaultEndStatus
                                ) {
                                    statusListModel = statusListRow
                                }
                            }
                        }
                        val mObjStatus: ModelReqStatus = ModelReqStatus()
                        mObjStatus.lgReportId = (
                            mListFeedBack[position]
                                .reportId
                        );
                        mObjStatus.lgAppUserId = feedbackFragment.userId;
                        val dt = getCurrentTimestamp();
                        val c: Calendar = Calendar.getInstance();
                        val d: Date = c.getTime();
                        val ss: SimpleDateFormat = SimpleDateFormat(
                            DATE_TIME_FORMAT
                        );
                        val newdt: String = ss.format(AppUtils.parseDateSafe(dt));
                        mObjStatus.statusDateTime = newdt;
                        mObjStatus.strUserName = feedbackFragment.userName;
                        mObjStatus.strPassword = feedbackFragment.password;
                        mObjStatus.lgStatusId = statusListModel.statusId;
                        mObjStatus.message = ""
                        mObjStatus
                            .latitude = feedbackFragment.latitude.toString()
                        mObjStatus
                            .longitude = feedbackFragment.longitude.toString()
                        Log.d("FeedFrag", feedbackFragment.latitude.toString() + "");

                        val outDataModel = OutDataModel()


                        // Same TimeOffSet lookup as in the bind code. The value stays -99 when the
                        // Establishment row is missing, and then no shift is applied.
                        val establishmentId = mListFeedBack.get(position).establishmentId
                        // Fetch establishment TimeOffset from database
                        var outTimeOffSet = -99
                        val establishmentQuery =
                            "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=" + establishmentId
                        Log.i("Query", establishmentQuery)
                        val cursor: Cursor? = TalvaTecApp.database?.rawQuery(establishmentQuery, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            outTimeOffSet = cursor.getInt(cursor.getColumnIndex("TimeOffSet"))
                        }
                        cursor?.close()

                        // Get current device time
                        val deviceDate = Calendar.getInstance().time
                        val sdf = SimpleDateFormat(DATE_TIME_FORMAT)

                        // Format the device time in UTC, shifted by the TimeOffset when one is set
                        try {
                            val targetTimeFormat =
                                SimpleDateFormat(UTC_DATE_FORMAT, Locale.US)
                            targetTimeFormat.timeZone = TimeZone.getTimeZone("UTC")

                            // Current time plus the offset, written in UTC using UTC_DATE_FORMAT.
                            // If formatting throws, statusTime keeps whatever value a new
                            // OutDataModel starts with.
                            val targetTime =
                                if (outTimeOffSet != 0 && outTimeOffSet != -99) DateUtils.addHours(deviceDate, outTimeOffSet) else deviceDate
                            outDataModel.statusTime = targetTimeFormat.format(targetTime)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        outDataModel.statusTime = outDataModel.statusTime

                        // The status counter restarts at 000:00:00, and the chosen status's image,
                        // name and id are copied onto the list row, so the rebind requested below
                        // shows the new status.
                        outDataModel.statusCounter = "000:00:00"
                        outDataModel.statusImage = statusListModel.statusImage
                        outDataModel.statusName = statusListModel.statusName
                        outDataModel.statusId = statusListModel.statusId

                        mListFeedBack[position].statusTime = (outDataModel.statusTime)
                        mListFeedBack[position].statusCounter=("000:00:00")
                        mListFeedBack[position].statusImage=(outDataModel.statusImage)
                        mListFeedBack[position].statusName=(outDataModel.statusName)
                        mListFeedBack[position].statusId=(outDataModel.statusId)
                        mListFeedBack[position].answerStatus = ans
                        outDataModel.answerStatus = ans;
                        // The new status record is saved on its own only for rows that are not
                        // isInSync.
                        if (!formData.isInSync){
                            FormDataStore.saveOutForm(outDataModel)
                        }
                        // The updated row is then stored through Analytics and FormDataStore,
                        // whether or not it is isInSync.
                        Analytics.saveFeedbackUpdate(formData)

                        FormDataStore.saveOutForm(formData)

                    }

                    // Rebinds only this row through the fragment's adapter, which must be set
                    // because of the !!.
                    feedbackFragment.adapter!!.notifyItemRangeChanged(position, 1)

                    // Ends the offline path before the API call and before the save at the end of
                    // the method.
                    return;
                }
                // Online path. If offline resolve records are still queued for this activity and
                // report, the API call is skipped and the not-able-to-sync dialog is shown
                // instead.
                val answerStatus =
                    OfflineResolveStatusDao.getResolveStatuses(
                        mListFeedBack[position]
                            .activityId,
                        mListFeedBack[position].reportId
                    )

                // A null or empty result means nothing is queued offline for this row.
                if (answerStatus == null || answerStatus!!
                        .isEmpty()
                ) {
                    val ans: String
                    // Same toggle rule as offline, but using the ANSWER_STATUS_* values sent to
                    // the API: in progress or resolved becomes unresolved, and anything else
                    // becomes resolved.
                    if (mListFeedBack[position]
                            .answerStatus == AppConstants.ANSWER_STATUS_IN_PROGRESS
                    ) {
                        ans = AppConstants.ANSWER_STATUS_UNRESOLVED
                    } else if (mListFeedBack[position].answerStatus == AppConstants.ANSWER_STATUS_RESOLVED) {
                        ans = AppConstants.ANSWER_STATUS_UNRESOLVED
                    } else {
                        ans = AppConstants.ANSWER_STATUS_RESOLVED
                    }


                    // The loading dialog singleton is created on first use and shown before the
                    // request is queued. The fragment's activity must be non-null for the cast.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.showDialog(feedbackFragment.activity as Activity, "")

                    val viewModel = feedbackFragment.mViewModel
                    val liveData = MutableLiveData<MainModel>()
                    val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
                    if (api != null) {
                        // The request carries the fragment's user name, password, user id and
                        // location along with the row's report id and direction. It runs
                        // asynchronously, and MainModelRetryCallback is given liveData.
                        val call = api.resoveUnresolve(
                            feedbackFragment.userName, feedbackFragment.password, mListFeedBack[position]
                                .reportId, ans, feedbackFragment.userId,
                            mListFeedBack[position].isOut, feedbackFragment.latitude, feedbackFragment.longitude
                        )
                        call?.enqueue(MainModelRetryCallback(liveData))
                    }
                    // Each tap creates a new LiveData, stores it on the view model and observes it
                    // with the fragment as lifecycle owner. Whenever it receives a value while the
                    // fragment is active, onAnswerStatusUpdated gets the chosen status, the row,
                    // its position and that value.
                    viewModel.resolveStatusLiveData = liveData
                    liveData.observe(feedbackFragment, Observer {
                        feedbackFragment.onAnswerStatusUpdated(ans, formData, position, it)
                    })

                } else {
                    showMessageDialog(
                        feedbackFragment.activity!!,
                        feedbackFragment.resources.getString(R.string.app_name),
                        feedbackFragment.resources.getString(R.string.not_able_to_sync_status),
                        false,
                        DIALOG_TYPE_OK, null
                    )
                }
                // Runs right after the request is queued or the blocked dialog is shown, so it
                // saves the row as it is before any reply arrives.
                FormDataStore.saveOutForm(formData)

            } else {
                // Shown both when resolve rights are missing and when a date filter is pending.
                showToast(activity!!, activity!!.getString(R.string.msg_resolve_rights))
            }
    }


    /**
     * Opens the detail screen for synced rows while online. An outstanding row is cleared first
     * and the whole list is redrawn, so its outstanding typeface and tick change. The row is saved
     * through Analytics before launch, and the result returns to the fragment under
     * editRequestCode.
     */
    fun openFeedbackDetail(
        position: Int, view: View?
    ) {
        if (mListFeedBack[position].isInSync) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else if (!isNetworkAvailable(activity)) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else {
            val i: Intent = Intent(activity, FeedbackDetailActivity::class.java)
            i.putExtra(EXTRA_OUT_DATA, Gson().toJson(mListFeedBack[position]))
            i.putExtra(EXTRA_POSITION, position)
            // The position goes under both EXTRA_POSITION and the OutFormPosition key.
            i.putExtra("OutFormPosition", position)
            if (
                mListFeedBack[position]
                    .isOutStanding
            ) {
                mListFeedBack[position].isOutStanding = false
                notifyDataSetChanged()
            }

            Analytics.saveFeedbackUpdate(mListFeedBack[position])
            feedbackFragment.startActivityForResult(i, feedbackFragment.editRequestCode)
        }
    }

    /**
     * Same checks and launch as openFeedbackDetail, wired to the row's text instead of its footer.
     */
    fun openFeedbackDetailOnRow(
        position: Int, view: View
    ) {
        if (mListFeedBack[position].isInSync) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else if (!isNetworkAvailable(activity)) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else {
            val i: Intent = Intent(activity, FeedbackDetailActivity::class.java)
            i.putExtra(EXTRA_OUT_DATA, Gson().toJson(mListFeedBack[position]))
            i.putExtra(EXTRA_POSITION, position)
            i.putExtra("OutFormPosition", position)
            if (mListFeedBack[position]
                    .isOutStanding
            ) {
                mListFeedBack[position].isOutStanding = false
                notifyDataSetChanged()
            }

            Analytics.saveFeedbackUpdate(mListFeedBack[position])
            feedbackFragment.startActivityForResult(i, feedbackFragment.editRequestCode)
        }
    }

    /**
     * Opens the more-options dialog for synced rows while online. When a date filter is pending,
     * the tap does nothing.
     */
    private fun onRefreshClick(position: Int, view: View) {
        if (mListFeedBack[position].isInSync) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else if (!isNetworkAvailable(activity)) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else {
            if (!feedbackFragment.isDateFilterPending) {

                feedbackFragment.showMoreOptionsDialog(mListFeedBack[position], position, false, position)
            }
        }
    }


    /**
     * Same guards as onResolveClick: an isInSync row is refused only while online, and a pending
     * date filter makes the tap do nothing.
     */
    fun onSyncClick(
        position: Int, view: View?
    ) {
        if (mListFeedBack[position].isInSync && isNetworkAvailable(activity)) {
            showMessageDialog(
                activity!!,
                activity!!.resources.getString(R.string.app_name),
                activity!!.resources.getString(R.string.msg_form_not_sync_msg),
                false,
                DIALOG_TYPE_OK, null
            )
        } else if (!feedbackFragment.isDateFilterPending) {
            // Offline status changes queued for this activity and report. They are read on both
            // paths but checked only when online.
            val statusList = OfflineStatusSyncDao.getSyncRecords(
                mListFeedBack[position].activityId,
                mListFeedBack[position].reportId
            )

            // When online, queued offline changes block a new status change. When offline, the
            // status dialog opens regardless of the queue.
            if (isNetworkAvailable(activity!!)) {
                if (statusList == null || statusList.isEmpty()) {
                    feedbackFragment.showStatusDialog(
                        activity,
                        mListFeedBack[position],
                        position,
                        mListFeedBack[position].reportId.toString()
                    )

                } else {
                    showMessageDialog(
                        activity!!,
                        activity!!.resources.getString(R.string.app_name),
                        activity!!.resources.getString(R.string.not_able_to_sync_status),
                        false,
                        DIALOG_TYPE_OK, null
                    )
                }
            } else {
                feedbackFragment.showStatusDialog(
                    activity, mListFeedBack[position], position,
                    mListFeedBack[position].reportId.toString()
                )
            }
        }
    }


    /**
     * Forwards the tap to smileyImage, so its listener runs as if the icon itself had been tapped.
     */
    private fun onHolderClick(
        holder: RecyclerView.ViewHolder, view: View?
    ) {
        (holder as ItemViewHolder).feedBackListBinding.smileyImage.performClick()
    }


    /**
     * Expanding builds a new nested adapter for the row's INForm list and records isRowExpanded on
     * the model, which the bind code reads to restore the state after recycling. Collapsing only
     * hides the body and leaves the nested adapter on the list view.
     */
    private fun onToggleInForm(
        position: Int, holder: RecyclerView.ViewHolder, view: View?
    ) {
        if (!mListFeedBack[position].isRowExpanded) {
            adapterInForm = FeedbackListAdapter2(
                activity!!,
                mListFeedBack[position].INForm as ArrayList<OutDataModel>,
                feedbackFragment,
                position, mListFeedBack[position]
            )
            (holder as ItemViewHolder).feedBackListBinding
                .feedbackList.adapter = (adapterInForm)
            mListFeedBack[position].isRowExpanded = true
            expandInForm(holder, position)
        } else {
            mListFeedBack[position].isRowExpanded = false
            collapseInForm(holder as ItemViewHolder)
        }
    }


    /**
     * Footer rows are list entries too (reportId 0), so they are included in the count.
     */
    override fun getItemCount(): Int {
        return (mListFeedBack).size
    }


    /**
     * Example: an entry with reportId 0 becomes a footer, and one with reportId 512 becomes a
     * feedback row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mListFeedBack[position].reportId == 0) {
            0
        } else itemViewType
    }

    /**
     * Precedence follows the if chain: disabled is red, then closed or resolved is green, then
     * transferred is blue, then actioned is yellow, and everything else is grey. Example: a row
     * that is both transferred and resolved is green.
     */
    private fun applyRowColor(row: OutDataModel, view: AppCompatImageView) {
        if (row.isDisable) view.setBackgroundColor(
            ResourcesCompat.getColor(
                activity!!.resources,
                R.color.color_inoutmorebg_redbox,
                null
            )
        ) else if (row.answerStatus == AppConstants.ANSWER_STATUS_CLOSED || row.answerStatus == AppConstants.ANSWER_STATUS_RESOLVED
        ) view.setBackgroundColor(
            ResourcesCompat.getColor(
                activity!!.resources,
                R.color.color_inoutmorebg_greenbox,
                null
            )
        ) else if (row.isTransferred) view.setBackgroundColor(
            ResourcesCompat.getColor(
                activity!!.resources,
                R.color.color_inoutmorebg_bluebox,
                null
            )
        ) else if (row.isActioned) view.setBackgroundColor(
            ResourcesCompat.getColor(
                activity!!.resources,
                R.color.color_inoutmorebg_yellowbox,
                null
            )
        ) else view.setBackgroundColor(
            ResourcesCompat.getColor(
                activity!!.resources,
                R.color.color_inoutmorebg_greybox,
                null
            )
        )

    }

    /**
     * Hides the nested list, shows the action buttons and sets the right-pointing arrow.
     */
    private fun collapseInForm(holder: ItemViewHolder) {
        holder.feedBackListBinding.bodyLayout.visibility = View.GONE
        holder.feedBackListBinding.iconImage
            .setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity!!.resources,
                    R.drawable.rightarw_double,
                    null
                )
            )
        holder.feedBackListBinding.buttonLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the nested list in place of the action buttons and marks every INForm child
     * isInWithinOut. collapseInForm does not clear that flag.
     */
    private fun expandInForm(holder: ItemViewHolder, position: Int) {
        holder.feedBackListBinding.iconImage
            .setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity!!.resources,
                    R.drawable.downarw_double,
                    null
                )
            )
        holder.feedBackListBinding.buttonLayout.visibility = View.GONE
        holder.feedBackListBinding.bodyLayout.visibility = View.VISIBLE

        // INForm must be non-null here; the bind code expands only rows that have entries.
        for (row in mListFeedBack[position].INForm!!) {
            row.isInWithinOut = true
        }
    }

    /**
     * Rows with sections get a new SectionListAdapter on each bind, and rows without any hide the
     * list with GONE.
     */
    private fun bindSectionList(position: Int, holder: ItemViewHolder) {
        var sectionList = mListFeedBack[position].sectionList
        if (sectionList.isNullOrEmpty()) {
            holder.feedBackListBinding.optionList.visibility = View.GONE
        } else {
            holder.feedBackListBinding.optionList.visibility = View.VISIBLE

            sectionAdapter = SectionListAdapter(
                activity!!,
                feedbackFragment,
                mListFeedBack[position].sectionList,
                position,
                mListFeedBack[position]
            )
            holder.feedBackListBinding.optionList.adapter = (sectionAdapter)

        }

    }

    /**
     * Empty displayText hides the more link and clears emailText, so a recycled row shows nothing.
     */
    private fun bindDisplayText(position: Int, holder: ItemViewHolder) {
        if (TextUtils.isEmpty(mListFeedBack[position].displayText)) {
            holder.feedBackListBinding.commentText.visibility = View.GONE
            holder.feedBackListBinding.emailText.text = ""
        } else {
            // Literal backslash sequences become line breaks, and only the text before the first
            // asterisk is shown. Example: a stored "Great service*staff note" shows "Great
            // service". A value that starts with an asterisk shows empty text, and one made only
            // of asterisks falls back to the empty string from getOrElse.
            var value1 = mListFeedBack[position].displayText.replace("\\n", "\n")

            var removeNewLine = value1
                .replace("\\r\\n", "\n")
                .replace("\\r", "\n")
            // displayValue, with its extra carriage-return handling, is used only to count lines.
            // finalValue, built from value1, is the text the view shows.
            val displayValue = removeNewLine
                .split("\\*".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray().getOrElse(0) { "" }

            val finalValue = value1.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().getOrElse(0) { "" }
            // The more link appears when the text, after removeBrackets, has more than three lines
            // and emailText is still limited to three lines. Example: five lines with maxLines 3
            // show the link, but once expandText has set the limit to 50 the link stays hidden.
            if (AppUtils.removeBrackets(displayValue)
                    .split("\n")
                    .size > 3
            ) {
                if (holder.feedBackListBinding.emailText.getMaxLines() == 3) {
                    holder.feedBackListBinding.commentText.visibility = View.VISIBLE
                } else {
                    holder.feedBackListBinding.commentText.visibility = View.GONE
                }
            } else {
                holder.feedBackListBinding.commentText.visibility = View.GONE
            }
            holder.feedBackListBinding.commentText.setOnClickListener { v -> expandText(holder, v) }
            holder.feedBackListBinding.emailText.text =
                AppUtils.removeBrackets(finalValue.trim())
        }
    }

    /**
     * Raises the line limit to 50 and hides the link. The limit stays on the view, so a recycled
     * holder keeps it for later rows.
     */
    private fun expandText(holder: ItemViewHolder, view: View) {
        holder.feedBackListBinding.commentText.visibility =
            View.GONE
        holder.feedBackListBinding.emailText.maxLines =
            50
    }

    /**
     * The failure layout is shown only for a positive totalFailed, but the count text is set in
     * every case.
     */
    private fun bindFailedCount(position: Int, holder: ItemViewHolder) {
        if (mListFeedBack[position].totalFailed > 0) {
            holder.feedBackListBinding.ratingLayout.visibility =
                View.VISIBLE
        } else {
            holder.feedBackListBinding.ratingLayout.visibility =
                View.GONE
        }

        holder.feedBackListBinding.phoneText.text =
            mListFeedBack[position].totalFailed.toString()
    }

    /**
     * A non-empty statusImage is loaded by Glide with defaulticon as both placeholder and error
     * image. For an empty one, any pending Glide request on the view is cleared first, so a load
     * started for a previous row cannot land here, and then the default icon is set.
     */
    private fun bindStatusImage(position: Int, holder: ItemViewHolder) {
        if (mListFeedBack[position].statusImage != "") {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(R.drawable.defaulticon)
            requestOptions.error(R.drawable.defaulticon)
            Glide.with(feedbackFragment.requireActivity()).setDefaultRequestOptions(requestOptions)
                .load(
                    mListFeedBack[position]
                        .statusImage
                ).into(holder.feedBackListBinding.smileyImage)
        } else {
            Glide.with(feedbackFragment.requireActivity()).clear(holder.feedBackListBinding.smileyImage)
            holder.feedBackListBinding.smileyImage.setImageResource(R.drawable.defaulticon)
        }
    }

    /**
     * Outstanding rows use the font named by font_seg_uib and other rows use font_seg_ui, applied
     * to emailText, timeText and codeText. A Typeface is created from assets on each bind.
     */
    private fun bindTypeface(position: Int, holder: ItemViewHolder) {
        if (mListFeedBack[position].isOutStanding) {
            val custom_font = Typeface.createFromAsset(
                activity!!.assets,
                activity!!.resources.getString(R.string.font_seg_uib)
            )
            holder.feedBackListBinding.emailText.typeface =
                custom_font
            holder.feedBackListBinding.timeText.typeface = custom_font
            holder.feedBackListBinding.codeText.typeface = custom_font
            // setReferenceNumber receives the report id as text, the same outstanding flag and the
            // isInSync flag. The number is then coloured black for isInSync rows and with the tab
            // colour otherwise.
            setReferenceNumber(
                activity!!,
                holder.feedBackListBinding.rowInOutFormTxtRefNo,
                mListFeedBack[position].reportId.toString(),
                true, mListFeedBack[position].isInSync
            )
            if (mListFeedBack[position].isInSync) {
                holder.feedBackListBinding.rowInOutFormTxtRefNo.setTextColor(
                    Color.BLACK
                )
            } else holder.feedBackListBinding.rowInOutFormTxtRefNo.setTextColor(
                ContextCompat.getColor(activity!!,
                    R.color.tablayout_tab_color
                )
            )
        } else {
            val custom_font = Typeface.createFromAsset(
                activity!!.assets,
                activity!!.resources.getString(R.string.font_seg_ui)
            )
            holder.feedBackListBinding.emailText.typeface =
                custom_font
            holder.feedBackListBinding.timeText.typeface = custom_font
            holder.feedBackListBinding.codeText.typeface = custom_font
            setReferenceNumber(
                activity!!,
                holder.feedBackListBinding.rowInOutFormTxtRefNo, mListFeedBack[position]
                    .reportId.toString(), false, mListFeedBack[position].isInSync
            )
            if (mListFeedBack[position].isInSync) {
                holder.feedBackListBinding.rowInOutFormTxtRefNo.setTextColor(
                    Color.BLACK
                )
            } else holder.feedBackListBinding.rowInOutFormTxtRefNo.setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.tablayout_tab_color
                )
            )
        }
    }

}
