/*
 * Adds and removes repeated question-group boxes inside the PelreLinFragment form, working
 * directly on the fragment's lists, maps and adapters. onAddMore looks in
 * fragment.mListQuestionsOrignal for a repetitive template whose groupId matches the box the user
 * acted on. It copies that template, clears the copy's answers, appends it to the item, and then
 * asks the fragment to post the new box's views. onRemove first asks for confirmation, then drops
 * the box's stored answers, removes the box and moves the answers of the later boxes to their new
 * keys before refreshing the adapters. Both paths mutate the shared fragment state (answers,
 * answerKeys, boxIds, lastBoxId), so they depend on the fragment still holding the same item lists
 * the adapter shows.
 */
package app.pelrelin

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionActionListener
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.google.gson.Gson
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.hulamin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds and deletes repeatable group boxes for PelreLinFragment. Boxes are numbered 1..n in list
 * order, and stored answers are keyed as "<boxId>_<questionId>", so both actions renumber the
 * boxes afterwards to keep the ids contiguous.
 */
class SeenGroupActionListener(val fragment:PelreLinFragment) : OnQuestionActionListener {
    /**
     * Handles a request for one more box of a repeatable group. position is the adapter row of
     * item, and itemPosition is the index of the existing box whose groupId selects the template.
     * CaptureSectionGroup works on SectionGroupQuestions, Questions and GroupBoxId; every other
     * type works on groupQuestions, questions and groupBoxId.
     */
    override fun onAddMore(
        typeOfGroup: AppConstants.GroupType,
        position: Int, item: QuestionModel,
        itemPosition: Int
    ) {
        // The flag is set before any list changes and is not reset anywhere in this listener.
        fragment.isAddMoreMode = true
        val activity = fragment.activity
        activity?.let {
            LoadingDialogManager.instance!!.showDialog(activity,"")
        }
        // The template search and copy run on the main thread, so the adapter-backed lists are
        // only changed there. Nothing in this block touches views.
        CoroutineScope(Dispatchers.Main).launch {
            // These defaults stay in place when no template matches, so postQuestionType is then
            // still called with group 0, question 0 and NormalGroup.
            var found = false
            var pos_group = 0
            var pos_group_question = 0
            var actionType = AppConstants.GroupKind.NormalGroup
            // The capture branch only looks at the first sectionQuestions entry of each section.
            // It only proceeds when item already has at least one box to take the groupId from.
            if (typeOfGroup == AppConstants.GroupType.CaptureSectionGroup) {
                if (!item.SectionGroupQuestions.isNullOrEmpty() && item.SectionGroupQuestions.size > 0) {
                    // found only stops this outer loop over sections. The inner loop below still
                    // checks the rest of the current section's questions after a match.
                    for (section in fragment.mListQuestionsOrignal) {
                        if (!section.sectionQuestions.isNullOrEmpty() && section.sectionQuestions.size > 0) {
                            if (!section.sectionQuestions[0].lstQuestions.isNullOrEmpty() && section.sectionQuestions[0].lstQuestions.size > 0) {
                                for (i in 0 until section.sectionQuestions[0].lstQuestions.size) {
                                    // A template matches when the first group of a question is
                                    // repetitive and its groupId equals that of the box at
                                    // itemPosition. The size check keeps itemPosition from
                                    // indexing past the existing boxes.
                                    if (!section.sectionQuestions[0].lstQuestions.get(i).SectionGroupQuestions.isNullOrEmpty()
                                        && section.sectionQuestions[0].lstQuestions.get(i).SectionGroupQuestions.size > 0
                                        && section.sectionQuestions[0].lstQuestions.get(i).SectionGroupQuestions[0].IsRepetitive
                                        && item.SectionGroupQuestions.size > itemPosition
                                        && section.sectionQuestions[0].lstQuestions.get(i).SectionGroupQuestions[0].groupId == item.SectionGroupQuestions.get(
                                            itemPosition
                                        ).groupId
                                    ) {
                                        // Copy the repetitive group template and append it as a new box
                                        val json = Gson().toJson(
                                            section.sectionQuestions[0].lstQuestions.get(i).SectionGroupQuestions[0]
                                        )
                                        // Serialising to JSON and parsing back gives a new object
                                        // graph, so setting box ids and answers on the copy leaves
                                        // the template untouched. Fields Gson skips, such as
                                        // transient ones, are not carried into the copy.
                                        val group: SectionGroupQuestion =
                                            Gson().fromJson(json, SectionGroupQuestion::class.java)
                                        // The new box id is one past the current count. For
                                        // example, with boxes 1 and 2 present the copy gets id 3
                                        // and is appended at index 2.
                                        group.GroupBoxId = item.SectionGroupQuestions.size + 1
                                        for (question in group.Questions) {
                                            question.boxId = item.SectionGroupQuestions.size + 1
                                            fragment.lastBoxId = question.boxId
                                            // Questions that allow arithmetic start at "0" rather
                                            // than blank, presumably so the values can be summed
                                            // without a parse step.
                                            if (question.isAllowArithmeticOperation)
                                                question.answer = "0"
                                            else
                                                question.answer = ""
                                        }
                                        // Inserting at index size is the same as appending, so the
                                        // new box is always last.
                                        item.SectionGroupQuestions.add(
                                            item.SectionGroupQuestions.size,
                                            group
                                        )
                                        // lastBoxId is only set inside the question loop, so a
                                        // template with no questions adds whatever lastBoxId held
                                        // before.
                                        fragment.boxIds.add(fragment.lastBoxId)
                                        // Renumber all group boxes in order
                                        var counter = 0
                                        // Ids restart at 1 in list order. Existing boxes numbered
                                        // 1, 2 and a new 3 are rewritten as 1, 2, 3, and each
                                        // question's boxId follows its box.
                                        for (groupReorder in item.SectionGroupQuestions) {
                                            ++counter;
                                            groupReorder.GroupBoxId = counter
                                            for (question in groupReorder.Questions) {
                                                question.boxId = counter
                                            }
                                        }
                                        // pos_group_question is the template's index within the
                                        // section's question list, and pos_group is the index of
                                        // the box just appended.
                                        pos_group_question = i
                                        pos_group = item.SectionGroupQuestions.size - 1
                                        actionType = AppConstants.GroupKind.SectionGroup
                                        found = true
                                    }
                                }
                            }
                        }
                        if (found) break
                    }
                }
            } else if (typeOfGroup == AppConstants.GroupType.MobiSectionGroup) {
                // The Mobi branch mirrors the capture branch but reads
                // mobiSectionQuestion[0].questions and their groupQuestions.
                if (!item.groupQuestions.isNullOrEmpty() && item.groupQuestions.size > 0) {
                    for (section in fragment.mListQuestionsOrignal) {
                        if (!section.mobiSectionQuestion.isNullOrEmpty() && section.mobiSectionQuestion.size > 0) {
                            if (!section.mobiSectionQuestion[0].questions.isNullOrEmpty() && section.mobiSectionQuestion[0].questions.size > 0) {
                                for (i in 0 until section.mobiSectionQuestion[0].questions.size) {
                                    if (!section.mobiSectionQuestion[0].questions.get(i).groupQuestions.isNullOrEmpty()
                                        && section.mobiSectionQuestion[0].questions.get(i).groupQuestions.size > 0
                                        && section.mobiSectionQuestion[0].questions.get(i).groupQuestions[0].IsRepetitive
                                        && item.groupQuestions.size > itemPosition
                                        && section.mobiSectionQuestion[0].questions.get(i).groupQuestions[0].groupId == item.groupQuestions.get(
                                            itemPosition
                                        ).groupId
                                    ) {
                                        // Copy the repetitive group template and append it as a new box
                                        val json = Gson().toJson(
                                            section.mobiSectionQuestion[0].questions[i].groupQuestions[0]
                                        )
                                        val group: GroupQuestionModel =
                                            Gson().fromJson(json, GroupQuestionModel::class.java)
                                        // The new id comes from the count before the append. Three
                                        // existing boxes give the copy id 4, and the renumber loop
                                        // keeps it at 4.
                                        group.groupBoxId = item.groupQuestions.size + 1
                                        for (question in group.questions) {
                                            question.boxId = item.groupQuestions.size + 1
                                            fragment.lastBoxId = question.boxId
                                            if (question.isAllowArithmeticOperation)
                                                question.answer = "0"
                                            else
                                                question.answer = ""
                                        }
                                        item.groupQuestions.add(item.groupQuestions.size, group)
                                        fragment.boxIds.add(fragment.lastBoxId)
                                        // Renumber all group boxes in order
                                        var counter = 0
                                        for (groupReorder in item.groupQuestions) {
                                            ++counter;
                                            groupReorder.groupBoxId = counter
                                            for (question in groupReorder.questions) {
                                                question.boxId = counter
                                            }
                                        }
                                        pos_group_question = i
                                        pos_group = item.groupQuestions.size - 1
                                        // Both the capture and the Mobi branch report
                                        // GroupKind.SectionGroup to postQuestionType.
                                        actionType = AppConstants.GroupKind.SectionGroup
                                        found = true
                                    }
                                }
                            }
                        }
                        if (found) break
                    }
                }
            } else {
                // This branch matches top-level questions flagged isRepetitive against the first
                // box of item rather than the box at itemPosition. found is not set here, so the
                // scan runs over every question in the list.
                for (question in fragment.mListQuestionsOrignal) {
                    // item.groupQuestions.get(0) is read for each candidate whose first group is
                    // non-empty and repetitive.
                    if (!question.groupQuestions.isNullOrEmpty()
                        && question.isRepetitive
                        && question.groupQuestions[0].groupId == item.groupQuestions.get(0).groupId
                    ) {
                        // Copy the repetitive group template and append it as a new box
                        val json = Gson().toJson(question.groupQuestions[0])
                        val group: GroupQuestionModel =
                            Gson().fromJson(json, GroupQuestionModel::class.java)
                        group.groupBoxId = item.groupQuestions.size + 1
                        for (question in group.questions) {
                            question.boxId = item.groupQuestions.size + 1
                            fragment.lastBoxId = question.boxId
                            if (question.isAllowArithmeticOperation)
                                question.answer = "0"
                            else
                                question.answer = ""
                        }
                        item.groupQuestions.add(item.groupQuestions.size, group)
                        fragment.boxIds.add(fragment.lastBoxId)
                        // Renumber all group boxes in order
                        var counter = 0
                        for (groupReorder in item.groupQuestions) {
                            ++counter;
                            groupReorder.groupBoxId = counter
                            for (question in groupReorder.questions) {
                                question.boxId = counter
                            }
                        }
                        // For a plain group the template index is not tracked, so 0 is passed
                        // together with the index of the appended box.
                        pos_group_question = 0
                        pos_group = item.groupQuestions.size - 1
                        actionType = AppConstants.GroupKind.NormalGroup
                    }
                }
            }
            // Adapter and view updates run on the main thread, where this coroutine already is.
            // refreshGroup and the dialog dismissal are posted to the main looper, so they run in
            // a later message, after notifyItemChanged has been issued.
            withContext(Dispatchers.Main) {
                fragment.adapterPelreLin.notifyItemChanged(position)
                Handler(Looper.getMainLooper())
                    .post {
                        // The fragment gets the row, the template question index, the new box
                        // index and the kind of group, so it can build views for that box.
                        fragment.postQuestionType(
                            position,
                            pos_group_question,
                            pos_group,
                            0,
                            actionType
                        )
                        // The activity is read again because the fragment may have detached before
                        // the posted message runs.
                        val activity = fragment.activity
                        activity?.let {
                            LoadingDialogManager.instance!!.dismissDialog(activity)
                        }
                    }
            }
        }
    }

    /**
     * Handles deleting the box at itemPosition of item. Nothing changes until the user answers the
     * confirmation dialog shown below. If the fragment has no activity, no dialog is shown and
     * nothing is removed.
     */
    override fun onRemove(
        typeOfGroup: AppConstants.GroupType,
        position: Int, item: QuestionModel,
        itemPosition: Int
    ) {
        // The callback object is given to AppUtils.showMessageDialog, and all of the removal work
        // happens inside its setupViews.
        fragment.activity
            ?.let { activity ->
                AppUtils.showMessageDialog(
                    activity,
                    "",
                    fragment.resources.getString(R.string.msg_group_confirm_delete),
                    false,
                    AppConstants.DIALOG_CONFIRM,
                    object : OnQuestionViewsListener {
                        // Each of the three branches acts only when the clicked view is
                        // btnNegative and btnNeutral is null. Any other call leaves the data and
                        // adapters unchanged.
                        override fun setupViews(
                            view: View,
                            btnNegative: AppCompatTextView?,
                            btnNeutral: AppCompatTextView?
                        ) {
                            // The capture branch checks that itemPosition is inside the box list
                            // before indexing it. The plain-group branch further down indexes
                            // without that check.
                            if (typeOfGroup == AppConstants.GroupType.CaptureSectionGroup) {
                                if (!item.SectionGroupQuestions.isNullOrEmpty()
                                    && item.SectionGroupQuestions.size > 0
                                    && item.SectionGroupQuestions.size > itemPosition
                                ) {
                                    if (view == btnNegative && btnNeutral == null) {
                                        val groupQuestion: SectionGroupQuestion =
                                            item.SectionGroupQuestions[itemPosition]
                                        // answers is keyed by questionId alone, while answerKeys
                                        // is keyed by "<boxId>_<questionId>". This loop clears the
                                        // entries that belong to the box being deleted.
                                        for (question in groupQuestion.Questions) {
                                            // When an answer is stored and both the stored answer
                                            // and the question's own answer are non-empty, the box
                                            // key and the answer are both removed. Both the
                                            // read-only and the editable path remove the same two
                                            // entries. When no answer is stored yet, the
                                            // question's own answer is recorded under its
                                            // questionId.
                                            if (fragment.answers.containsKey(question.questionId)) {
                                                val answer =
                                                    fragment.answers[question.questionId]
                                                if (!question.answer.isNullOrEmpty() && !answer.isNullOrEmpty()) {
                                                    if (fragment.isReadOnly) {
                                                        fragment.answerKeys.remove(groupQuestion.GroupBoxId.toString() + "_" + question.questionId)
                                                        fragment.answers.remove(question.questionId)
                                                    } else {
                                                        fragment.answerKeys.remove(groupQuestion.GroupBoxId.toString() + "_" + question.questionId)
                                                        fragment.answers.remove(question.questionId)
                                                    }
                                                }
                                            } else {
                                                fragment.answers[question.questionId] =
                                                    question.answer
                                            }
                                        }
                                        // These refreshes run before the box is removed from the
                                        // list. The notifyItemChanged call after renumbering is
                                        // what reports the removal for this row. editListener is
                                        // dereferenced with !!, while optionListener is checked
                                        // first.
                                        fragment.binding.recyclerView.adapter!!.notifyDataSetChanged()
                                        fragment.refreshList()
                                        if (QuestionViewBinder.optionListener != null) QuestionViewBinder.optionListener?.notifyDataSetChanged()
                                        fragment.refreshList()
                                        QuestionViewBinder.editListener!!.notifyDataSetChanged()
                                        // Removing the box shifts every later box down one index,
                                        // which the loop below uses to give each box the id i + 1.
                                        item.SectionGroupQuestions.removeAt(
                                            itemPosition
                                        )
                                        // Renumber the remaining boxes and move their stored answers to the new keys
                                        if (!item.SectionGroupQuestions.isNullOrEmpty()) {
                                            // Boxes are handled in ascending order, so a key
                                            // written for a box is never deleted by a later box. A
                                            // later box only removes its own old key, which is
                                            // always higher. Example with boxes 1, 2, 3 and the
                                            // first deleted: old 2 drops "2_q" and writes "1_q",
                                            // then old 3 drops "3_q" and writes "2_q".
                                            for (i in 0 until item.SectionGroupQuestions.size) {
                                                item.SectionGroupQuestions[i].GroupBoxId =
                                                    i + 1
                                                for (question in item.SectionGroupQuestions[i].Questions) {
                                                    // Only questions that already have a keyed answer
                                                    // are moved. Questions without one just get their
                                                    // boxId updated below.
                                                    if (fragment.answerKeys.containsKey(question.boxId.toString() + "_" + question.questionId)) {
                                                        try {
                                                            // The old key is only removed when the number
                                                            // changes, so a box that keeps its id has its entry
                                                            // overwritten in place. The entry is rewritten with
                                                            // question.answer, not with the value held under the
                                                            // old key.
                                                            if (question.boxId != i + 1) {
                                                                fragment.answerKeys.remove(question.boxId.toString() + "_" + question.questionId)
                                                            }
                                                            fragment.answerKeys[(i + 1).toString() + "_" + question.questionId] =
                                                                question.answer
                                                        } catch (ex: Exception) {
                                                            ex.printStackTrace()
                                                        }
                                                    }
                                                    // boxId is updated after the key lookup, because the
                                                    // lookup needs the box's old number.
                                                    question.boxId = i + 1
                                                }
                                            }
                                        }
                                        fragment.adapterPelreLin.notifyItemChanged(
                                            position
                                        )
                                        // Answer maps and adapter items are rebuilt only when the
                                        // form is editable. In read-only mode the view update
                                        // rests on the notifications above.
                                        if (!fragment.isReadOnly) {
                                            fragment.fillAnswerMaps()
                                            fragment.refreshAdapterItems()
                                        }
                                    }
                                }
                            } else if (typeOfGroup == AppConstants.GroupType.MobiSectionGroup) {
                                // The Mobi branch has the same bounds check as the capture branch,
                                // on groupQuestions.
                                if (!item.groupQuestions.isNullOrEmpty()
                                    && item.groupQuestions.size > 0
                                    && item.groupQuestions.size > itemPosition
                                ) {
                                    if (view == btnNegative && btnNeutral == null) {
                                        val groupQuestion: GroupQuestionModel =
                                            item.groupQuestions[itemPosition]
                                        // Answers for the deleted Mobi box are cleared with the
                                        // same rules as the capture branch, using groupBoxId and
                                        // questionId to build the keys.
                                        for (question in groupQuestion.questions) {
                                            if (fragment.answers.containsKey(question.questionId)) {
                                                val answer =
                                                    fragment.answers[question.questionId]
                                                if (!question.answer.isNullOrEmpty() && !answer.isNullOrEmpty()) {
                                                    if (fragment.isReadOnly) {
                                                        fragment.answerKeys.remove(groupQuestion.groupBoxId.toString() + "_" + question.questionId)
                                                        fragment.answers.remove(question.questionId)
                                                    } else {
                                                        fragment.answerKeys.remove(groupQuestion.groupBoxId.toString() + "_" + question.questionId)
                                                        fragment.answers.remove(question.questionId)
                                                    }
                                                }
                                            } else {
                                                fragment.answers[question.questionId] =
                                                    question.answer
                                            }
                                        }
                                        fragment.binding.recyclerView.adapter!!.notifyDataSetChanged()
                                        fragment.refreshList()
                                        if (QuestionViewBinder.optionListener != null) QuestionViewBinder.optionListener?.notifyDataSetChanged()
                                        fragment.refreshList()
                                        QuestionViewBinder.editListener!!.notifyDataSetChanged()
                                        item.groupQuestions.removeAt(itemPosition)
                                        // This branch passes the remaining boxes to
                                        // fragment.renumberGroups instead of the inline loop the
                                        // capture branch uses.
                                        fragment.renumberGroups(item.groupQuestions)
                                        fragment.adapterPelreLin.notifyItemChanged(
                                            position
                                        )
                                        if (!fragment.isReadOnly) {
                                            fragment.fillAnswerMaps()
                                            fragment.refreshAdapterItems()
                                        }
                                    }
                                }
                            } else {
                                // The plain-group branch has no size or null check before indexing
                                // groupQuestions at itemPosition.
                                if (view == btnNegative && btnNeutral == null) {
                                    val groupQuestion: GroupQuestionModel =
                                        item.groupQuestions[itemPosition]
                                    // The same answer clean-up as the other branches, keyed by
                                    // this box's groupBoxId.
                                    for (question in groupQuestion.questions) {
                                        if (fragment.answers.containsKey(question.questionId)) {
                                            val answer =
                                                fragment.answers[question.questionId]
                                            if (!question.answer.isNullOrEmpty() && !answer.isNullOrEmpty()) {
                                                if (fragment.isReadOnly) {
                                                    fragment.answerKeys.remove(groupQuestion.groupBoxId.toString() + "_" + question.questionId)
                                                    fragment.answers.remove(question.questionId)
                                                } else {
                                                    fragment.answerKeys.remove(groupQuestion.groupBoxId.toString() + "_" + question.questionId)
                                                    fragment.answers.remove(question.questionId)
                                                }
                                            }
                                        } else {
                                            fragment.answers[question.questionId] =
                                                question.answer
                                        }
                                    }
                                    fragment.binding.recyclerView.adapter!!.notifyDataSetChanged()
                                    fragment.refreshList()
                                    // Only optionListener is notified here, and it is dereferenced
                                    // with !!. editListener is not notified in this branch.
                                    QuestionViewBinder.optionListener!!.notifyDataSetChanged()
                                    // The box is removed after the adapter refreshes above and
                                    // before renumbering, matching the order of the Mobi branch.
                                    item.groupQuestions.removeAt(itemPosition)
                                    fragment.renumberGroups(item.groupQuestions)
                                    fragment.adapterPelreLin.notifyItemChanged(position)
                                    // As in the other branches, the maps and adapter items are
                                    // rebuilt only in editable mode, after notifyItemChanged for
                                    // the row.
                                    if (!fragment.isReadOnly) {
                                        fragment.fillAnswerMaps()
                                        fragment.refreshAdapterItems()
                                    }
                                }
                            }
                        }
                    })
            }
    }
}
