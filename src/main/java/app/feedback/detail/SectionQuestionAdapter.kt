/*
 * Shows sections as collapsible RecyclerView rows. Each bind styles the header from the
 * construction-time highlighted flag, shows the title only when the section has failed questions,
 * and fills a nested FeedbackDetailAdapter with that section's questions. Tapping a row's content
 * area hides or shows its question list and swaps the arrow drawable; that expanded state is held
 * only by the list's visibility.
 */
package app.feedback.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedbackSectionBinding
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.SectionQuestion
import com.talvatec.hulamin.R

class SectionQuestionAdapter(
    private var mActivity: FeedbackDetailActivity,
    private var mList: ArrayList<SectionQuestion>, private var highlighted: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the most recently inflated binding; binding reads each holder's own mBinding.
     */
    private lateinit var rowBinding: FeedbackSectionBinding

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.mBinding.section = mList[position]

            if(highlighted) {
                AppUtils.applyBlur(holder.mBinding.rowFeedbackdetailSectionHeader)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.rowFeedbackdetailSectionHeader)
            }

            // For example, 2 failed questions show the title and 0 hides it; both branches set
            // visibility because rows are recycled.
            if (mList[position].noofQuestionFail > 0) {
                holder.mBinding.titleText.visibility = View.VISIBLE
            } else {
                holder.mBinding.titleText.visibility = View.GONE
            }

            val lstQuestions = mList[position].lstQuestions
            // Clearing the adapter on null or empty stops a recycled row from showing another
            // section's questions.
            if (lstQuestions != null && lstQuestions.isNotEmpty()) {
                val adapter = FeedbackDetailAdapter(mActivity, mList[position].lstQuestions, highlighted)
                holder.mBinding.questionsList.adapter = adapter
            } else {
                holder.mBinding.questionsList.adapter = null
            }

            // Each bind sets a new listener, replacing the one from the row's previous position.
            holder.mBinding.contentLayout.setOnClickListener { v -> toggleSection(holder, v) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = FeedbackSectionBinding.inflate(LayoutInflater.from(mActivity), parent, false)
        return SectionViewHolder(rowBinding)
    }

    // Collapses or expands the section's question list and swaps the arrow icon
    private fun toggleSection(holder: RecyclerView.ViewHolder, view: View) {
        val sectionViewHolder = holder as SectionViewHolder
        // VISIBLE collapses to GONE with the up arrow; any other visibility expands with the down
        // arrow.
        if (sectionViewHolder.mBinding.questionsList.visibility == View.VISIBLE) {
            sectionViewHolder.mBinding.expandIcon
                .setImageResource(R.drawable.sel_btn_upwhite)
            sectionViewHolder.mBinding.questionsList.visibility = View.GONE
        } else {
            sectionViewHolder.mBinding.expandIcon
                .setImageResource(R.drawable.sel_btn_downwhite)
            sectionViewHolder.mBinding.questionsList.visibility = View.VISIBLE
        }
    }

    inner class SectionViewHolder(val mBinding: FeedbackSectionBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
