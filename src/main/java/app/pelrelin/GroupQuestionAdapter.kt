package app.pelrelin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.QuestionModel

/**
 * Lists the questions nested in one row of the capture form (a group box or a section part).
 * Each question is laid out and bound by QuestionViewBinder, like the rows of the form itself.
 */
open class GroupQuestionAdapter(val questions: List<QuestionModel>) :
    RecyclerView.Adapter<GroupQuestionAdapter.QuestionHolder>() {

    class QuestionHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = questions[position].questionTypeId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), QuestionViewBinder.layoutFor(viewType), parent, false
        )
        return QuestionHolder(binding)
    }

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        QuestionViewBinder.bindQuestion(holder.binding, questions[position], holder.itemView.context)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = questions.size
}

// Each nested list registers itself with QuestionViewBinder, whose group actions refresh the latest
// one (and the ones cached by key in factoryCache, editCache and optionCache).

/** The questions of a section's normal part. */
class QuestionFactory(questions: List<QuestionModel>) : GroupQuestionAdapter(questions) {
    init { QuestionViewBinder.factory = this }
}

/** The questions of a repeated section box. */
class QuestionEditListener(questions: List<QuestionModel>) : GroupQuestionAdapter(questions) {
    init { QuestionViewBinder.editListener = this }
}

/** The questions of a group box. */
class QuestionOptionListener(questions: List<QuestionModel>) : GroupQuestionAdapter(questions) {
    init { QuestionViewBinder.optionListener = this }
}
