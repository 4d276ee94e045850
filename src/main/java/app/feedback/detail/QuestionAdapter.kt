/*
 * Lists each QuestionModel as one rich-text line, with the title in bold, a colon and then the
 * detail. Editable screens underline the detail for the detail-popup and detail-info question
 * types. They then pass the raw detail to an AppUtils binder together with the text view.
 * Read-only screens show only the plain bold-title form.
 */
package app.feedback.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedbackContactBinding
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.QuestionModel
import androidx.core.text.HtmlCompat

/**
 * Recyclerview Adapter for the question list
 */
internal class QuestionAdapter(
    var activity: FeedbackDetailActivity,
    var questions: ArrayList<QuestionModel>,
    var isReadOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the last inflated binding is kept here; each QuestionHolder carries its own binding for
     * binding.
     */
    lateinit var rowBinding: FeedbackContactBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = FeedbackContactBinding.inflate(LayoutInflater.from(activity), parent, false)
        return QuestionHolder(rowBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionHolder) {
            // Flag 0 is the legacy HTML mode; title and detail are inserted as-is, so any markup
            // they contain is parsed as well. For example, title "Qty" and detail "5" render as
            // bold "Qty" followed by ": 5".
            holder.binding.nameText.text = HtmlCompat.fromHtml(
                StringBuilder("<b>")
                    .append(questions[position].questionTitle).append("</b>: ")
                    .append(questions[position].detail).toString(), 0
            )

            // In read-only mode no binder is attached and the bold-title text set above stays.
            if (!isReadOnly) {
                // In editable mode the detail is underlined, for example "<b>Qty</b>: <u>5</u>".
                // The popup binding receives the detail itself.
                if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_DETAIL_POPUP) {
                    // This replaces the text set above, so editable popup questions show the
                    // underlined form instead.
                    holder.binding.nameText.text = HtmlCompat.fromHtml(
                        StringBuilder("<b>")
                            .append(questions[position].questionTitle).append("</b>: <u>")
                            .append(questions[position].detail).append("</u>").toString(), 0
                    )
                    AppUtils.bindDetailPopup(
                        activity,
                        holder.binding.nameText,
                        questions[position].detail
                    )
                }
                // This check is separate from the popup check, not an else branch, so each type
                // constant is tested on its own.
                if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_DETAIL_INFO) {
                    holder.binding.nameText.text = HtmlCompat.fromHtml(
                        StringBuilder("<b>")
                            .append(questions[position].questionTitle).append("</b>: <u>")
                            .append(questions[position].detail).append("</u>").toString(), 0
                    )
                    // As in the popup case, the info binding receives the raw detail string.
                    AppUtils.bindDetailInfo(
                        activity,
                        holder.binding.nameText,
                        questions[position].detail
                    )
                }
            }
        }
    }

    /**
     * Row count follows the questions list passed in at construction.
     */
    override fun getItemCount(): Int {
        return questions.size
    }

    internal inner class QuestionHolder(val binding: FeedbackContactBinding) :
        RecyclerView.ViewHolder(binding.root)
}
