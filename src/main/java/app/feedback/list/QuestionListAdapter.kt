/*
 * Lists each question's short name as a RecyclerView row. When a row is tapped, it returns that
 * question to the hosting activity and finishes the activity. The question list is indexed by
 * position on every bind and click, so it must be non-null for as long as rows are shown.
 */
package app.feedback.list

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AdvanceSearchFormBinding
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormQuestionListActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

class QuestionListAdapter(var activity: AdvanceSearchFormQuestionListActivity, var questions: ArrayList<QuestionModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var rowBinding: AdvanceSearchFormBinding

    /**
     * Throws if questions is null; a null list is not treated as empty.
     */
    override fun getItemCount(): Int {
        return questions!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            val titleTextView = holder.binding.titleView
            titleTextView.text = questions!!.get(position).shortName
            // The position is captured when the row is bound, so a tap returns the question at
            // that index.
            holder.binding.root.setOnClickListener {
                onItemClick(this, position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The field only holds the most recently inflated row; each holder keeps its own binding.
        rowBinding = AdvanceSearchFormBinding.inflate(LayoutInflater.from(activity), parent, false)

        return QuestionViewHolder(rowBinding)

    }

    inner class QuestionViewHolder(val binding: AdvanceSearchFormBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        // Returns the chosen question to the calling activity as JSON
        fun onItemClick(mainApdater:QuestionListAdapter, mainPosition:Int, v:View){
            val activity1 = mainApdater.activity
            val questinModel = mainApdater.questions!![mainPosition]
            val intent = Intent()
            // Gson serialises the whole model, so the caller must parse the JSON back into a
            // QuestionModel.
            intent.putExtra(AppConstants.QUESTION_EXTRA, Gson().toJson(questinModel))
            // The result must be set before finish, or the caller would not receive it.
            activity1.setResult(Activity.RESULT_OK, intent)
            activity1.finish()
        }
    }
}
