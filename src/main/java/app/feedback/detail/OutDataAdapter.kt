/*
 * Shows one card per OutDataModel on the feedback detail screen. The card shows its transfer text,
 * a smiley status colour and icon, contact and direction icons, a flag icon and a failed-sync
 * count. Each row also builds a nested FeedbackDetailAdapter2 for its form details. Binding a row
 * can call back into FeedbackDetailActivity: readFormData and an analytics update for outstanding
 * rows, and showOptionsMenu when the attach icon is tapped. isReadOnly is fixed at construction.
 * It blurs three text fields, makes the attach icon unclickable and is passed on to every nested
 * adapter.
 */
package app.feedback.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedbackDetailBinding2
import app.form.Analytics
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

/**
 * Recyclerview Adapter for OutData Model List
 */
class OutDataAdapter(
    var activity: FeedbackDetailActivity,
    var outDataList: ArrayList<OutDataModel>,
    var isReadOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The rows, as the detail screen reaches them. */
    val mList: ArrayList<OutDataModel> get() = outDataList

    /**
     * Holds only the binding from the most recent onCreateViewHolder call; each OutDataHolder
     * keeps its own binding, which is what onBindViewHolder uses.
     */
    lateinit var rowBinding: FeedbackDetailBinding2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = FeedbackDetailBinding2.inflate(LayoutInflater.from(activity), parent, false)
        return OutDataHolder(rowBinding)
    }

    /**
     * Every view is set in both branches of each check, so a recycled holder shows nothing left
     * over from the row it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OutDataHolder) {
            holder.binding.data = outDataList[position]
            val modelDetails = outDataList[position]
            // Runs on every bind of an outstanding row, including rebinds after scrolling, so
            // readFormData and the IsOutStanding update to 0 for that reportId can happen more
            // than once per row.
            if (modelDetails.isOutStanding) {
                activity.readFormData(modelDetails, false)
                Analytics.updateFeedbackField(
                    "IsOutStanding",
                    0,
                    modelDetails.reportId
                )
            }
            // Transferred rows reuse amountText and statusText for the two transfer lines, for
            // example "<TransferredFrom text> <transferFrom>"; other rows hide both views with
            // GONE so they take no space.
            if (modelDetails.isTransfered) {
                holder.binding.amountText.visibility = View.VISIBLE
                holder.binding.statusText.visibility = View.VISIBLE
                val transferFrom = activity.resources.getString(R.string.common_TransferredFrom)
                val transferTo = activity.resources.getString(R.string.common_TransferredTo)
                holder.binding.amountText.text =
                    StringBuilder(transferFrom).append(' ')
                        .append(modelDetails.transferFrom).toString()
                holder.binding.statusText.text =
                    StringBuilder(transferTo).append(' ').append(modelDetails.transferTo)
                        .toString()
            } else {
                holder.binding.amountText.visibility = View.GONE
                holder.binding.statusText.visibility = View.GONE
            }
            // The click listener reads the position back from the tag at click time, so it passes
            // the position the holder had when it was last bound.
            holder.binding.iconAttach.tag = position
            holder.binding.iconAttach.setOnClickListener { v: View ->
                activity.showOptionsMenu(
                    modelDetails, v.tag as Int, true
                )
            }
            // Any smileType that is neither SMILE_GOOD nor SMILE_BAD, including unknown values,
            // falls through to the neutral colour and icon.
            if (modelDetails.smileType == AppConstants.SMILE_GOOD) {
                holder.binding.iconStatus.setBackgroundColor(activity.resources.getColor(R.color.smily_good))
                holder.binding.iconStatus.setImageResource(R.drawable.happy)
            } else {
                if (modelDetails.smileType == AppConstants.SMILE_BAD) {
                    holder.binding.iconStatus.setBackgroundColor(activity.resources.getColor(R.color.smily_bed))
                    holder.binding.iconStatus.setImageResource(R.drawable.unhappy)
                } else {
                    holder.binding.iconStatus.setBackgroundColor(activity.resources.getColor(R.color.smily_nocomments))
                    holder.binding.iconStatus.setImageResource(R.drawable.neutral)
                }
            }
            // A non-empty group name selects the group icon, and an empty one selects the
            // single-contact icon; iconEdit is visible in both cases.
            if (modelDetails.contactGropName.length > 0) {
                holder.binding.iconEdit.visibility = View.VISIBLE
                holder.binding.iconEdit.setImageDrawable(activity.resources.getDrawable(R.drawable.groupicon))
            } else {
                holder.binding.iconEdit.visibility = View.VISIBLE
                holder.binding.iconEdit.setImageDrawable(activity.resources.getDrawable(R.drawable.singlecontact))
            }
            if (modelDetails.IsFlag) {
                holder.binding.iconShare.visibility = View.VISIBLE
            } else {
                holder.binding.iconShare.visibility = View.GONE
            }
            // This must come after setOnClickListener, because setting a listener makes the view
            // clickable again and would undo the read-only setting.
            holder.binding.iconAttach.isClickable = !isReadOnly
            // formDetailsv1 takes precedence, and formDetailsv2 is used only when v1 is null or
            // empty. If both are empty, the list's adapter is cleared.
            if (modelDetails.formDetailsv1 != null && !modelDetails.formDetailsv1!!.isEmpty()) {
                // A new nested adapter is built on every bind, so the comment list always reflects
                // the row's current form details.
                val adapter = FeedbackDetailAdapter2(
                    activity, modelDetails.formDetailsv1!!,
                    isReadOnly
                )
                holder.binding.commentList.adapter = adapter
            } else if (modelDetails.formDetailsv2 != null && !modelDetails.formDetailsv2!!.isEmpty()) {
                val adapter = FeedbackDetailAdapter2(
                    activity, modelDetails.formDetailsv2!!,
                    isReadOnly
                )
                holder.binding.commentList.adapter = adapter
            } else {
                holder.binding.commentList.adapter = null
            }
            // The isOut flag picks the outgoing or incoming form icon shown in iconDelete.
            if (outDataList[position].isOut) {
                holder.binding.iconDelete.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        R.drawable.outformicnsm,
                        null
                    )
                )
            } else {
                holder.binding.iconDelete.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        R.drawable.informicnsm,
                        null
                    )
                )
            }

            // Read-only rows blur the three text fields, while editable rows have the text glow
            // switched off on the same fields, so a recycled holder never keeps the other mode's
            // effect.
            if (isReadOnly) {
                AppUtils.applyBlur(holder.binding.rowInOutFormTxtPI)
                AppUtils.applyBlur(holder.binding.rowInOutFormTxtCaptureDate)
                AppUtils.applyBlur(holder.binding.rowInOutFormTxtUserName)
            } else {
                AppUtils.disableTextGlow(holder.binding.rowInOutFormTxtPI)
                AppUtils.disableTextGlow(holder.binding.rowInOutFormTxtCaptureDate)
                AppUtils.disableTextGlow(holder.binding.rowInOutFormTxtUserName)
            }

            //Show sync failed orders.
            if (outDataList.get(position).totalFailed > 0) {
                holder.binding.failedCountLayout.visibility = View.VISIBLE
            } else {
                holder.binding.failedCountLayout.visibility = View.GONE
            }
            // The count text is set even when the layout is hidden; for example, totalFailed 3
            // shows the layout with "3", and 0 hides it.
            holder.binding.valueText.text = outDataList.get(position).totalFailed.toString()
        }
    }

    /**
     * The count reads outDataList directly, so replacing or changing that list needs a matching
     * notify call for the view to update.
     */
    override fun getItemCount(): Int {
        return outDataList.size
    }

    /**
     * Gives onBindViewHolder typed access to the row binding; holders of other types are skipped
     * there.
     */
    internal inner class OutDataHolder(val binding: FeedbackDetailBinding2) :
        RecyclerView.ViewHolder(binding.root)
}
