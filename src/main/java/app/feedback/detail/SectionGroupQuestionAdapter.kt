/*
 * Lists section groups in a RecyclerView, each row showing one group's header and a nested list of
 * that group's questions built by FeedbackDetailAdapter3. The highlighted flag, fixed at
 * construction, picks the header style for every row. Each bind creates a fresh nested adapter
 * from the group's lstQuestions.
 */
package app.feedback.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SectionGroupBinding2
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.SectionGroupQuestion

class SectionGroupQuestionAdapter(
    private var mActivity: FeedbackDetailActivity,
    private var mList: ArrayList<SectionGroupQuestion>, private var highlighted: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the most recently inflated binding; binding reads each holder's own mBinding
     * instead.
     */
    private lateinit var rowBinding: SectionGroupBinding2

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionGroupViewHolder) {
            holder.mBinding.sectionGroup = mList[position]

            if(highlighted) {
                AppUtils.applyBlur(holder.mBinding.rowFeedbackdetailSectionGroupHeader)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.rowFeedbackdetailSectionGroupHeader)
            }

            val lstQuestions2 = mList[position].lstQuestions
            // A null or empty list clears the nested adapter, so a recycled row doesn't keep
            // showing another group's questions.
            if (lstQuestions2 != null && lstQuestions2.isNotEmpty()) {
                val adapter = FeedbackDetailAdapter3(mActivity, mList[position].lstQuestions, highlighted)
                holder.mBinding.recyclerView.adapter = adapter
            } else {
                holder.mBinding.recyclerView.adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = SectionGroupBinding2.inflate(LayoutInflater.from(mActivity), parent, false)
        return SectionGroupViewHolder(rowBinding)
    }

    inner class SectionGroupViewHolder(val mBinding: SectionGroupBinding2) :
        RecyclerView.ViewHolder(mBinding.root)
}
