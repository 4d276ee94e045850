/*
 * Binds a list of question groups into rows, each showing one group and a nested list of its
 * questions. For each bound row it sets the group on the row binding, blurs or removes glow on the
 * group title depending on showRepetitive, and builds a FeedbackDetailAdapter3 for the nested list
 * from that group's questions. The activity and the showRepetitive flag are passed through to
 * every nested adapter.
 */
package app.feedback.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.FeedbackDetailBinding3
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.GroupQuestionModel

class FeedbackGroupAdapter(
    private val activity: FeedbackDetailActivity,
    private val groupList: ArrayList<GroupQuestionModel>,
    private val showRepetitive: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds only the most recently inflated row binding; each view holder keeps its own, so bind
     * code reads the holder's binding instead.
     */
    private lateinit var rowBinding: FeedbackDetailBinding3


    override fun getItemCount() = groupList.size


    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {

        if (mHolder is GroupViewHolder) {
            val holder = mHolder as GroupViewHolder
            holder.binding.groupQuestion = groupList[position]
            if (showRepetitive)
                AppUtils.applyBlur(holder.binding.groupTitle)
            else
                AppUtils.disableTextGlow(holder.binding.groupTitle)

            // lstQuestionsWithGroup wins over lstQuestions. When both are null or empty, the
            // nested adapter is cleared on this bind.
            if (!groupList[position].lstQuestionsWithGroup.isNullOrEmpty()) {
                // A new nested adapter is built each time the row is bound rather than reused from
                // the previous bind.
                val adapter = FeedbackDetailAdapter3(
                    activity, groupList[position].lstQuestionsWithGroup!!,
                    showRepetitive
                )
                holder.binding.questionsList.adapter = adapter
            } else if (!groupList[position].lstQuestions.isNullOrEmpty()) {
                val adapter = FeedbackDetailAdapter3(
                    activity, groupList[position].lstQuestions!!,
                    showRepetitive
                )
                holder.binding.questionsList.adapter = adapter
            } else {
                holder.binding.questionsList.adapter = null
            }
        }
    }


    /**
     * The int parameter is not read; every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, payload: Int): ViewHolder {
        rowBinding = FeedbackDetailBinding3.inflate(LayoutInflater.from(activity), parent, false)
        return GroupViewHolder(rowBinding)
    }


    inner class GroupViewHolder(val binding: FeedbackDetailBinding3) :
        ViewHolder(binding.root)
}
