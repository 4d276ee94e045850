/*
 * Shows a list of question groups: each row gets its group model, a title style chosen by
 * isRepetitive, and a nested question list. onCreateViewHolder inflates a row binding and
 * onBindViewHolder fills it by position. The same activity and isRepetitive flag are handed to
 * each nested FeedbackDetailAdapter.
 */
package app.chat.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedbackDetailBinding3
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.GroupQuestionModel

class GroupQuestionAdapter(private val activity: ActionChatListActivity, private val groupQuestions: ArrayList<GroupQuestionModel>,
                           private val isRepetitive: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every inflation, so it holds only the most recently created row's binding.
     */
    lateinit var rowBinding: FeedbackDetailBinding3

    override fun getItemCount(): Int {
        return groupQuestions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {
            holder.binding.groupQuestion = groupQuestions[position]

            // Both branches run on every bind, so a recycled row never keeps the title style of
            // its previous group.
            if (isRepetitive)
                AppUtils.applyBlur(holder.binding.groupTitle)
            else
                AppUtils.disableTextGlow(holder.binding.groupTitle)

            if (!groupQuestions[position].lstQuestions.isNullOrEmpty()) {

                // A fresh nested adapter is built on each bind, even when a recycled row shows the
                // same group again.
                val adapter = FeedbackDetailAdapter(activity,groupQuestions[position].lstQuestions,isRepetitive)
                holder.binding.questionsList.adapter = adapter
            } else {
                // Clearing the adapter for a null or empty list stops a recycled row from still
                // showing the previous group's questions.
                holder.binding.questionsList.adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = FeedbackDetailBinding3.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(rowBinding)
    }


    inner class ViewHolder(val binding: FeedbackDetailBinding3) : RecyclerView.ViewHolder(binding.root) {

    }
}
