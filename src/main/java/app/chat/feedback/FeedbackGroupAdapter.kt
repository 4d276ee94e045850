/*
 * Shows one row per SectionGroupQuestion and nests a FeedbackDetailAdapter over each group's
 * questions inside that row's own recycler view. The compact flag is passed down to the nested
 * adapter and also picks the header style.
 */
package app.chat.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SectionGroupBinding2
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.SectionGroupQuestion

class FeedbackGroupAdapter(
    val mActivity: ActionChatListActivity,
    private val mList: ArrayList<SectionGroupQuestion>,
    private val isCompact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the binding inflated most recently; each holder keeps its own binding, which is
     * what binding uses.
     */
    lateinit var rowBinding: SectionGroupBinding2

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) {
            holder.mBinding.sectionGroup = mList[position]

            // Every bind applies exactly one of the two header styles, so a recycled row never
            // keeps the style of the group it showed before.
            if (isCompact) {
                AppUtils.applyBlur(holder.mBinding.rowFeedbackdetailSectionGroupHeader)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.rowFeedbackdetailSectionGroupHeader)
            }
            // A null or empty question list clears the adapter on this row's recyclerView.
            if (mList[position].lstQuestions != null && mList[position].lstQuestions.isNotEmpty()) {
                // A new nested adapter is built on every bind, so the questions shown always match
                // the current position.
                val detailsAdapter =
                    FeedbackDetailAdapter(mActivity, mList[position].lstQuestions, isCompact)
                holder.mBinding.recyclerView.adapter = detailsAdapter
            } else {
                holder.mBinding.recyclerView.adapter = null
            }
        }
    }

    inner class GroupViewHolder(val mBinding: SectionGroupBinding2) :
        RecyclerView.ViewHolder(mBinding.root) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        rowBinding = SectionGroupBinding2.inflate(
            LayoutInflater.from(mActivity),
            parent,
            false
        )
        return GroupViewHolder(rowBinding)
    }

}
