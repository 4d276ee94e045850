/*
 * Lists OutDataModel rows for ActionChatListActivity. Each bind fills status icon and time,
 * transfer lines, a smiley chosen by smileType, nested form details, and a background colour on
 * the voice icon picked from the row's state. Tapping the status icon runs showStatusDialog, which
 * checks location before opening a dialog backed by StatusListAdapter. Tapping the status text
 * forwards to the icon's click. Tapping the voice icon opens more options only when a network is
 * available. The in-form list is read only when deciding camera visibility.
 */
package app.chat.feedback

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActionChatOutFormBinding
import app.databinding2.ImageRecyclerBinding
import app.form.ActivityDao
import app.form.OfflineStatusSyncDao
import app.form.StatusListDao
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

class FeedbackOutDataAdapter(
    val mActivity: ActionChatListActivity,
    val mList: ArrayList<OutDataModel>,
    private val mInFormList: ArrayList<OutDataModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the latest inflated binding is kept here; each OutDataViewHolder carries its own.
     */
    lateinit var rowBinding: ActionChatOutFormBinding
    /** The rows, as the status dialog reaches them. */
    val outDataList: ArrayList<OutDataModel> get() = mList

    companion object {
        @JvmStatic
        fun showStatusDialog(
            model: OutDataModel,
            adapter: FeedbackOutDataAdapter,
            position: Int,
            view: View
        ) {
            OfflineStatusSyncDao.getSyncRecords(
                model.activityId, model.reportId
            )

            // Permission is requested before the location check, so the check below may run before
            // the user has answered.
            adapter.mActivity.requestLocationPermission()

            val chatActivity = adapter.mActivity

            // With location services off, the user gets an OK dialog whose button routes to
            // openGpsSettingsFromPrompt, and no status dialog is opened.
            if (!AppUtils.isLocationEnabled(chatActivity.thisActivity)) {
                AppUtils.showOkDialog(
                    chatActivity.thisActivity,
                    "",
                    chatActivity.getString(R.string.msg_turn_on_gps)
                ) { dialog, which ->
                    ActionChatListActivity.openGpsSettingsFromPrompt(chatActivity, dialog, which)
                }
                return
            }
            // A location check runs before the dialog is shown.
            chatActivity.getLocationAndCheck(
                false
            )

            val mDialog = Dialog(chatActivity.thisActivity)
            //setting custom layout to dialog
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The inflated binding is cast to ImageRecyclerBinding, so the dialog layout's binding
            // must be of that type or the cast throws.
            val mBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(chatActivity.thisActivity),
                R.layout.dialog_feedbackstatus,
                mDialog.findViewById<ConstraintLayout?>(R.id.statusDialog),
                false
            ) as ImageRecyclerBinding
            // The size and gravity are set on the dialog window itself, making it full width and
            // as tall as its content.
            mDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mDialog.window!!.setGravity(Gravity.CENTER)
            mDialog.setContentView(mBinding.root)
            mDialog.show()

            // Statuses stored for the establishment take precedence. If none are stored, for
            // example none for establishmentId 7, the model's own establishmentStatus list is
            // used.
            var statusList =
                StatusListDao.getStatusList(model.establishmentId)
            if (statusList.size <= 0) {
                statusList = model.establishmentStatus
            }


            // The status adapter gets the dialog and the row position along with the activity's
            // report model.
            val statusAdapter = StatusListAdapter(
                statusList,
                chatActivity.reportModel,
                position,
                mDialog,
                chatActivity.thisActivity
            )
            mBinding.listView.adapter = statusAdapter

            // set values for dialog button
            mBinding.iconView.setOnClickListener { v: View? ->
                ActionChatListActivity.dismissDialogAction(
                    mDialog,
                    v
                )
            }
        }

        @JvmStatic
        fun performItemClick(holder: OutDataViewHolder, view: View) {
            // Tapping the status text simulates a tap on the status icon, so both open the same
            // status dialog.
            holder.mBinding.iconClose.performClick()
        }

        @JvmStatic
        fun openOutDataDetail(
            adapter: FeedbackOutDataAdapter,
            modelDetails: OutDataModel,
            view: View
        ) {
            // Without a network only a message dialog appears; showMoreOptions runs only when a
            // network is available.
            if (!AppUtils.isNetworkAvailable(adapter.mActivity)) {
                AppUtils.showMessageDialog(
                    adapter.mActivity,
                    adapter.mActivity.resources
                        .getString(R.string.app_name), adapter
                        .mActivity.resources
                        .getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.defaultRequestCode,
                    null
                )
            } else {
                adapter.mActivity.showMoreOptions(modelDetails)
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OutDataViewHolder) {
            holder.mBinding.outModel = mList[position]
            val outData: OutDataModel = mList[position]
            val statusTime = outData.statusTime
            // Status icon and text are shown only when statusTime is non-empty and statusId is
            // positive; otherwise both are hidden.
            if (statusTime != null && statusTime.isNotEmpty() && outData.statusId > 0) {
                holder.mBinding.iconClose.visibility = View.VISIBLE
                holder.mBinding.textStatus.visibility = View.VISIBLE
                val activityModel =
                    ActivityDao.getActivityById(outData.activityId)
                // The activity is looked up by the row's activityId and forced non-null, so a
                // missing activity throws here. A statusSettings value of 0 shows the status time
                // converted from the input date format to the output format; any other value shows
                // statusCounter.
                if (activityModel!!.statusSettings == 0) {
                    if (statusTime.isNotEmpty()) {
                        val statusDate =
                            AppUtils.convertDateFormat(
                                AppConstants.dateFormatIn,
                                AppConstants.dateFormatOut, statusTime
                            )
                        holder.mBinding.textStatus.text = statusDate
                    }
                } else {
                    if (outData.statusCounter.isNotEmpty()) {
                        holder.mBinding.textStatus.text = outData.statusCounter
                    }
                }
            } else {
                holder.mBinding.textStatus.visibility = View.GONE
                holder.mBinding.iconClose.visibility = View.GONE
            }
            // The status image loads even when the icon is hidden, with the default icon as
            // placeholder and both source and transformed images cached on disk.
            Glide.with(mActivity).load(outData.statusImage).placeholder(R.drawable.defaulticon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mBinding.iconClose)

            // Transferred rows show two lines, each a label, a space and a name, for example the
            // "transferred from" label followed by transferFrom.
            if (outData.isTransfered) {
                holder.mBinding.textMessage.visibility = View.VISIBLE
                holder.mBinding.textTime.visibility = View.VISIBLE
                val strTransferFrom = mActivity.resources
                    .getString(R.string.common_TransferredFrom)
                val strTransferTo = mActivity.resources
                    .getString(R.string.common_TransferredTo)
                holder.mBinding.textMessage.text =
                    strTransferFrom + ' ' + outData.transferFrom
                holder.mBinding.textTime.text =
                    strTransferTo + ' ' + outData.transferTo
            } else {
                holder.mBinding.textMessage.visibility = View.GONE
                holder.mBinding.textTime.visibility = View.GONE
            }
            // The click lambdas capture this bind's model and position, so they act on the row as
            // it was when last bound.
            holder.mBinding.iconClose.setOnClickListener { v: View ->
                showStatusDialog(
                    outData, this, position, v
                )
            }
            holder.mBinding.textStatus.setOnClickListener { v: View ->
                performItemClick(
                    holder, v
                )
            }
            // The voice icon's tag carries the row position.
            holder.mBinding.iconVoice.tag = position
            holder.mBinding.iconVoice.setOnClickListener { v: View ->
                openOutDataDetail(
                    this,
                    outData,
                    v
                )
            }
            holder.mBinding.iconDelete.visibility = View.GONE
            // The voice icon is forced to a square of the _30sdp dimension on every bind.
            val defaultValue = holder.mBinding.iconVoice.resources
                .getDimensionPixelSize(R.dimen._30sdp)
            var layoutParams = holder.mBinding.iconVoice.layoutParams
            layoutParams.width = defaultValue
            layoutParams.height = defaultValue
            // INVISIBLE keeps the send icon's space in the layout, unlike GONE.
            holder.mBinding.iconSend.visibility = View.INVISIBLE
            //SmileType
            val smileType = outData.smileType
            // Any smileType other than good or bad falls through to the neutral colour and image.
            if (smileType == AppConstants.smileGood) {
                holder.mBinding.iconGallery.setBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.smily_good
                    )
                )
                holder.mBinding.iconGallery.setImageResource(R.drawable.happy)
            } else if (smileType == AppConstants.smileBad) {
                holder.mBinding.iconGallery.setBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.smily_bed
                    )
                )
                holder.mBinding.iconGallery.setImageResource(R.drawable.unhappy)
            } else {
                holder.mBinding.iconGallery.setBackgroundColor(
                    ContextCompat.getColor(
                        mActivity, R.color.smily_nocomments
                    )
                )
                holder.mBinding.iconGallery.setImageResource(R.drawable.neutral)
            }

            //Check FeedbackOnce
            var feedbackOnce = false
            // FeedbackOnce is read only for a positive establishmentId, from the first matching
            // Establishment row, and counts as true when the stored value is above zero.
            if (outData.establishmentId > 0) {
                val db = TalvaTecApp.database
                val mQuery =
                    ("Select * from " + "Establishment"
                            + " where " + "EstablishmentId" + '='
                            + outData.establishmentId)
                Log.i("Query", mQuery)
                val cursor = db?.rawQuery(mQuery, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val flag = cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0
                    if (flag) {
                        feedbackOnce = true
                    }
                }
                cursor?.close()
            }
            if (!TextUtils.isEmpty(outData.mobiLink)) {
                // With a mobiLink present, the camera is hidden only when the in-form list has
                // entries, the row is outgoing and the establishment is feedback-once. The camera
                // is then set invisible unconditionally on the next statement.
                if (mInFormList.isNotEmpty() && mInFormList.size > 0 && outData.isOut && feedbackOnce) {
                    holder.mBinding.iconCamera.visibility = View.INVISIBLE
                } else {
                    holder.mBinding.iconCamera.visibility = View.VISIBLE
                }
            } else {
                holder.mBinding.iconCamera.visibility = View.INVISIBLE
            }
            //to disable camera
            holder.mBinding.iconCamera.visibility = View.INVISIBLE
            // The attach icon follows IsFlag and stays INVISIBLE rather than GONE when unset.
            if (outData.IsFlag) {
                holder.mBinding.iconAttach.visibility = View.VISIBLE
            } else {
                holder.mBinding.iconAttach.visibility = View.INVISIBLE
            }
            // formDetailsv2 is preferred when non-empty; otherwise formDetails is shown, with
            // compact mode always off.
            if (outData.formDetailsv2 != null && outData.formDetailsv2.isNotEmpty()) {
                val detailsAdapter =
                    FeedbackDetailAdapter(mActivity, outData.formDetailsv2, false)
                holder.mBinding.recyclerContent.adapter = detailsAdapter
            } else {
                val detailsAdapter =
                    FeedbackDetailAdapter(mActivity, outData.formDetails, false)
                holder.mBinding.recyclerContent.adapter = detailsAdapter
            }


            // Colours follow a fixed priority: disabled red, then approved or accepted green, then
            // transferred blue, actioned yellow, and grey otherwise. A row that is both disabled
            // and approved shows red. The blue case reads isTransferred, a different property from
            // the isTransfered used for the transfer lines.
            if (outData.IsDisabled) {
                holder.mBinding.iconVoice.setBackgroundColor(
                    ResourcesCompat.getColor(
                        mActivity.resources, R.color.color_inoutmorebg_redbox, null
                    )
                )
            } else if (outData.answerStatus == AppConstants.answerStatusApproved || outData.answerStatus == AppConstants.answerStatusAccepted) {
                holder.mBinding.iconVoice.setBackgroundColor(
                    ResourcesCompat.getColor(
                        mActivity.resources, R.color.color_inoutmorebg_greenbox, null
                    )
                )
            } else {
                if (outData.isTransferred) {
                    holder.mBinding.iconVoice.setBackgroundColor(
                        ResourcesCompat.getColor(
                            mActivity.resources, R.color.color_inoutmorebg_bluebox, null
                        )
                    )
                } else if (outData.isActioned) {
                    holder.mBinding.iconVoice.setBackgroundColor(
                        ResourcesCompat.getColor(
                            mActivity.resources, R.color.color_inoutmorebg_yellowbox, null
                        )
                    )
                } else {
                    holder.mBinding.iconVoice.setBackgroundColor(
                        ResourcesCompat.getColor(
                            mActivity.resources, R.color.color_inoutmorebg_greybox, null
                        )
                    )
                }
            }
        }
    }

    inner class OutDataViewHolder(val mBinding: ActionChatOutFormBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        rowBinding = ActionChatOutFormBinding.inflate(
            LayoutInflater.from(mActivity),
            parent,
            false
        )
        return OutDataViewHolder(rowBinding)
    }

}
