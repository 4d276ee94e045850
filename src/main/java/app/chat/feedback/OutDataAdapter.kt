/*
 * Binds each OutDataModel in items to a feedback card and hands parts of that card to nested
 * adapters. Every bind first sets the model on the data binding. It then adjusts the transfer
 * labels, mood icon, flag and the treatment of three text fields, and builds a new
 * FeedbackDetailAdapter for the form details plus, when present, an ActionChatListAdapter for the
 * repetitive details. The more button calls back into ActionChatListActivity with the bound model.
 * Two switches apply to every row: readOnly blurs three text fields and disables the more button's
 * click, and hideActions hides the actions layout.
 */
package app.chat.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedbackDetailBinding2
import app.form.Analytics
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R
import androidx.core.content.ContextCompat

/**
 * items is read by position on every bind; the adapter never notifies itself, so callers that
 * change items must.
 */
class OutDataAdapter (
    var activity: ActionChatListActivity, var items: ArrayList<OutDataModel>,
    var hideActions:Boolean,
    private val readOnly: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the most recently created binding. Each holder keeps its own binding, and that is
     * the one onBindViewHolder uses.
     */
    private lateinit var rowBinding: FeedbackDetailBinding2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        rowBinding = FeedbackDetailBinding2.inflate(inflater, parent, false)
        return RowViewHolder(rowBinding)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    inner class RowViewHolder(val binding: FeedbackDetailBinding2) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The type check always passes here, because onCreateViewHolder only ever returns
     * RowViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            // Setting the model lets the layout's binding expressions run; everything below sets
            // views directly.
            holder.binding.setModel(items[position])
            val modelDetails = items[position]
            // Outstanding report
            if (modelDetails.isOutStanding) {
                // For an outstanding report, each bind passes "IsOutStanding", 0 and the report id
                // to Analytics.updateFeedbackField, so scrolling the row back into view repeats
                // the call.
                Analytics.updateFeedbackField("IsOutStanding", 0, modelDetails.reportId)
            }
            // Both transfer labels are shown or hidden together. The else branch matters because a
            // recycled holder may still show the labels from a transferred row.
            if (modelDetails.isTransfered) {
                holder.binding.rowInOutFormTxtTransferredFrom.visibility = View.VISIBLE
                holder.binding.rowInOutFormTxtTransferredTo.visibility = View.VISIBLE
                val transferedFrom =
                    activity.resources.getString(
                        R.string.common_TransferredFrom
                    )
                val transferedTo =
                    activity.resources.getString(R.string.common_TransferredTo)
                // Each label joins the resource string and the model value with a single space,
                // for example the TransferredFrom string, then " ", then transferFrom.
                holder.binding.rowInOutFormTxtTransferredFrom.text =
                    "$transferedFrom ${modelDetails.transferFrom}"
                holder.binding.rowInOutFormTxtTransferredTo.text =
                    "$transferedTo ${modelDetails.transferTo}"
            } else {
                holder.binding.rowInOutFormTxtTransferredFrom.visibility = View.GONE
                holder.binding.rowInOutFormTxtTransferredTo.visibility = View.GONE
            }
            // The position tag is set, but the click handler below uses the captured model
            // instead.
            holder.binding.rowInOutFormImgMore.tag = position
            holder.binding.rowInOutFormImgMore.setOnClickListener {
                activity.showMoreOptions(
                    modelDetails
                )
            }
            // SMILE_GOOD and SMILE_BAD each get their own colour and face. Any other value,
            // including an unset one, falls through to the neutral face and colour.
            if (modelDetails.smileType == AppConstants.SMILE_GOOD) {
                holder.binding.rowInOutFormImgSmile.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.smily_good
                    )
                )
                holder.binding.rowInOutFormImgSmile.setImageResource(R.drawable.happy)
            } else if (modelDetails.smileType == AppConstants.SMILE_BAD) {
                holder.binding.rowInOutFormImgSmile.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.smily_bed
                    )
                )
                holder.binding.rowInOutFormImgSmile.setImageResource(R.drawable.unhappy)
            } else {
                holder.binding.rowInOutFormImgSmile.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.smily_nocomments
                    )
                )
                holder.binding.rowInOutFormImgSmile.setImageResource(R.drawable.neutral)
            }
            val length: Int = modelDetails.contactGropName.length
            if (length > 0) {
                holder.binding.rowInOutFormImgContact.visibility = View.VISIBLE
                holder.binding.rowInOutFormImgContact.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.groupicon
                    )
                )
            } else {
                holder.binding.rowInOutFormImgContact.visibility = View.VISIBLE
                holder.binding.rowInOutFormImgContact.setImageDrawable(activity.resources.getDrawable(R.drawable.singlecontact))
            }
            holder.binding.rowInOutFormImgContact.visibility = View.GONE
            // Flag visibility is set in both directions so a recycled row never keeps the previous
            // row's flag.
            if (modelDetails.IsFlag) holder.binding.rowInOutFormImgFlag.visibility = View.VISIBLE else holder.binding.rowInOutFormImgFlag.visibility =
                View.GONE
            // This must run after setOnClickListener, which makes the view clickable, so that the
            // readOnly value decides whether the click fires.
            holder.binding.rowInOutFormImgMore.isClickable = !readOnly
            // formDetailsv2 is used when it has entries; when it is null or empty, the adapter
            // falls back to formDetails.
            if (modelDetails.formDetailsv2?.isNotEmpty() == true) {
                val detailsAdapter =
                    FeedbackDetailAdapter(
                        activity,
                        modelDetails.formDetailsv2,
                        readOnly
                    )
                holder.binding.rowInOutFormRvFormDetails.adapter = detailsAdapter
            } else {
                val detailsAdapter =
                    FeedbackDetailAdapter(
                        activity,
                        modelDetails.formDetails,
                        readOnly
                    )
                holder.binding.rowInOutFormRvFormDetails.adapter = detailsAdapter
            }
            holder.binding.rowInOutFormImgInfo.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.binding.rowInOutFormImgInfo.context,
                    R.drawable.inform
                )
            )
            // hideActions only ever hides the layout; nothing here sets it back to visible.
            if (hideActions) {
                holder.binding.rowInOutFormLayoutActions.visibility = View.GONE
            }
            // In readOnly mode the user name, capture date and PI text are blurred; otherwise
            // disableTextGlow is applied to the same three views.
            if (readOnly) {
                AppUtils.applyBlur(holder.binding.rowInOutFormTxtPI)
                AppUtils.applyBlur(holder.binding.rowInOutFormTxtCaptureDate)
                AppUtils.applyBlur(holder.binding.rowInOutFormTxtUserName)
            } else {
                AppUtils.disableTextGlow(holder.binding.rowInOutFormTxtPI)
                AppUtils.disableTextGlow(holder.binding.rowInOutFormTxtCaptureDate)
                AppUtils.disableTextGlow(holder.binding.rowInOutFormTxtUserName)
            }
            // If repetitiveDetails is null or empty, the repetitive list is hidden.
            if (modelDetails.repetitiveDetails.isNullOrEmpty().not()) {
                val innerItems = modelDetails.repetitiveDetails
                holder.binding.rowInOutFormRvRepetitive.visibility = View.VISIBLE
                // Each bind builds a new nested adapter over this row's repetitiveDetails and
                // passes on readOnly, so nested rows follow the same mode.
                val adapter = ActionChatListAdapter(
                    activity,
                    innerItems,
                    readOnly
                )
                holder.binding.rowInOutFormRvRepetitive.adapter = adapter
            } else {
                holder.binding.rowInOutFormRvRepetitive.visibility = View.GONE
            }
        }
    }
}
