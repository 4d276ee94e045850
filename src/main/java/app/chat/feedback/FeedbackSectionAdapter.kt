/*
 * Shows one collapsible row per SectionQuestion. Each row has a header, a failure indicator and a
 * nested QuestionAdapter over the section's questions. Tapping the row's content layout toggles
 * the question list, and every bind resets the row to expanded.
 */
package app.chat.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedbackSectionBinding
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.SectionQuestion
import com.talvatec.hulamin.R

class FeedbackSectionAdapter(
    val mActivity: ActionChatListActivity,
    val mList: List<SectionQuestion>,
    val isCompact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the latest inflated binding is kept; each SectionViewHolder carries its own.
     */
    lateinit var mBinding: FeedbackSectionBinding

    companion object {
        /**
         * The holder must be a SectionViewHolder or the cast throws. Collapsing shows the up icon
         * and expanding shows the down icon.
         */
        @JvmStatic
        fun toggleSectionVisibility(holder: RecyclerView.ViewHolder, view: View) {
            val action = holder as SectionViewHolder
            if (action.mBinding.questionsList.visibility == View.VISIBLE) {
                action.mBinding.expandIcon.setImageResource(R.drawable.sel_btn_upwhite)
                action.mBinding.questionsList.visibility = View.GONE
            } else {
                action.mBinding.expandIcon.setImageResource(R.drawable.sel_btn_downwhite)
                action.mBinding.questionsList.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.mBinding.section = mList[position]
            // Each bind resets the row to expanded with the down icon, so a collapsed state does
            // not survive recycling or rebinding.
            holder.mBinding.expandIcon.setImageResource(R.drawable.sel_btn_downwhite)
            holder.mBinding.questionsList.visibility = View.VISIBLE
            // One header style is always applied, so a recycled row cannot keep the other.
            if (isCompact) {
                AppUtils.applyBlur(holder.mBinding.rowFeedbackdetailSectionHeader)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.rowFeedbackdetailSectionHeader)
            }
            // The title text is shown only when at least one question in the section failed.
            if (mList[position].noofQuestionFail > 0) {
                holder.mBinding.titleText.visibility = View.VISIBLE
            } else {
                holder.mBinding.titleText.visibility = View.GONE
            }

            // A null or empty question list clears the nested adapter on this row.
            if (mList[position].lstQuestions != null && mList[position].lstQuestions.isNotEmpty()) {
                // A fresh QuestionAdapter is created for each bind, sharing the compact flag.
                val attachmentsAdapter =
                    QuestionAdapter(mActivity, mList[position].lstQuestions, isCompact)
                holder.mBinding.questionsList.adapter = attachmentsAdapter
            } else {
                holder.mBinding.questionsList.adapter = null
            }

            // The listener toggles the list of the holder that was bound, so it follows whatever
            // section that holder shows.
            holder.mBinding.contentLayout.setOnClickListener {
                toggleSectionVisibility(holder, it)
            }


        }
    }

    inner class SectionViewHolder(val mBinding: FeedbackSectionBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mBinding = FeedbackSectionBinding.inflate(
            LayoutInflater.from(mActivity),
            parent,
            false
        )
        return SectionViewHolder(mBinding)
    }

}
