/*
 * Recalculates a questionnaire's stored answers in the background after an answer field changes,
 * and redraws the changed rows at once on the calling thread. The listener keeps no state of its
 * own. It reads and writes the answer maps, question tree and adapter of the one PelreLin fragment
 * it is built with, and reads the static position maps of QuestionViewBinder. For repeat-type
 * questions it does one of two things: if the question is repetitive, it copies every nested
 * answer into the fragment's maps and saves each one; if not, it writes zeros into empty
 * arithmetic answers. A loading dialog is shown before the background work and dismissed on the
 * main thread after it.
 */
package app.pelrelin

import android.widget.EditText
import app.listeners.OnAnswerTextListener
import app.util2.AppConstants
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bound to a single fragment for its whole life; every map, list and flag it touches belongs to
 * that fragment.
 */
class SeenEditorActionListener(
    private val fragment: PelreLinFragment
) : OnAnswerTextListener {

    /**
     * The read-only flag only guards the final redraw, so on a read-only screen the dialog is
     * still shown and the background recalculation still runs.
     */
    override fun onTextChanged(queModel: QuestionModel, view: EditText) {
        // If the fragment has no host activity, no dialog is shown, and the dismissal step below
        // is skipped for the same reason.
        fragment.hostActivity?.let {
            LoadingDialogManager.getInstance().showDialog(it, "")
        }
        // Each call starts a new coroutine in a fresh scope on the IO dispatcher, so this method
        // returns before the work is done and the fragment's lifecycle does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            // For any other question type the coroutine does no recalculation and only dismisses
            // the dialog.
            if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_REPEAT) {
                if (queModel.isRepetitive) {
                    if (queModel.isRepetitiveGroupId > 0 || queModel.isRepetitive) {
                        // An empty answer is recorded as "0" under its question id. A non-empty
                        // answer is not written here; the walk below copies it if the question
                        // sits in the tree.
                        if (queModel.answer.isNullOrEmpty()) {
                            fragment.answers[queModel.questionId] = "0"
                        }
                        val ans = queModel.answer
                        // The key joins box id, then question id: box 3 and question 12 give
                        // "3_12". Both branches below store the raw answer under it, replacing any
                        // earlier value.
                        val key = queModel.boxId.toString() + "_" + queModel.questionId
                        if (fragment.answerKeys.containsKey(key)) {
                            try {
                                fragment.answerKeys[key] = ans
                            } catch (e: Exception) {
                                fragment.answerKeys[key] = ans
                            }
                        } else fragment.answerKeys[key] = ans
                        // Removing from the values view deletes only one entry whose value is an
                        // empty string, so at most one such entry goes per call.
                        if (fragment.answerKeys.values.contains("")) fragment.answerKeys.values.remove("")
                        val lsPelreLinAll = fragment.questionList
                        for (i in lsPelreLinAll.indices) {
                            // The shape of each top-level item is chosen by priority: section
                            // questions first; only when those are empty are mobi sections tried,
                            // then group questions.
                            if (lsPelreLinAll[i].sectionQuestions.isNullOrEmpty()) {
                                if (!lsPelreLinAll[i].mobiSectionQuestion.isNullOrEmpty()) {
                                    if (lsPelreLinAll[i].mobiSectionQuestion.size > 0) {
                                        for (j in lsPelreLinAll[i].mobiSectionQuestion.indices) {
                                            if (lsPelreLinAll[i].mobiSectionQuestion[j].questions.isNotEmpty()) {
                                                for (k in lsPelreLinAll[i].mobiSectionQuestion[j].questions.indices) {
                                                    if (!lsPelreLinAll[i].mobiSectionQuestion[j].questions[k].groupQuestions.isNullOrEmpty()) {
                                                        // In the mobi shape every nested question is
                                                        // recorded, with "0" for an empty answer, and then
                                                        // saved.
                                                        for (MobMessageGroupQuestionList in lsPelreLinAll[i].mobiSectionQuestion[j].questions[k].groupQuestions) {
                                                            for (MobMessageQuestionList in MobMessageGroupQuestionList.questions) {
                                                                if (MobMessageQuestionList.answer.isNullOrEmpty()) {
                                                                    fragment.answers[MobMessageQuestionList.questionId] =
                                                                        "0"
                                                                } else {
                                                                    fragment.answers[MobMessageQuestionList.questionId] =
                                                                        MobMessageQuestionList.answer
                                                                }
                                                                fragment.saveQuestion(
                                                                    MobMessageQuestionList
                                                                )
                                                                // The list is refreshed once per nested question, so
                                                                // a tree of 20 questions triggers 20 refreshes.
                                                                fragment.refreshAdapterItems()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (!lsPelreLinAll[i].groupQuestions.isNullOrEmpty()) {
                                    // In the group shape an empty answer is only recorded as "0";
                                    // only answered questions are saved and refreshed.
                                    if (lsPelreLinAll[i].groupQuestions.size != 0) {
                                        for (j in lsPelreLinAll[i].groupQuestions.indices) {
                                            if (lsPelreLinAll[i].groupQuestions[j].questions.isNotEmpty()) {
                                                for (k in lsPelreLinAll[i].groupQuestions[j].questions.indices) {
                                                    val questionModel =
                                                        lsPelreLinAll[i].groupQuestions[j].questions[k]
                                                    if (questionModel.answer.isNullOrEmpty()) {
                                                        fragment.answers[lsPelreLinAll[i].groupQuestions[j].questions[k].questionId] =
                                                            "0"
                                                    } else {
                                                        fragment.answers[questionModel.questionId] =
                                                            questionModel.answer
                                                        fragment.saveQuestion(questionModel)
                                                        fragment.refreshAdapterItems()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // In the section shape every section is walked, and every question
                                // in each section group is recorded and saved, answered or not.
                                if (lsPelreLinAll[i].sectionQuestions.size > 0) {
                                    for (index in lsPelreLinAll[i].sectionQuestions.indices) {
                                        if (lsPelreLinAll[i].sectionQuestions[index].lstQuestions.isNotEmpty()) {
                                            for (k in lsPelreLinAll[i].sectionQuestions[index].lstQuestions.indices) {
                                                if (!lsPelreLinAll[i].sectionQuestions[index].lstQuestions[k].SectionGroupQuestions.isNullOrEmpty()) {
                                                    for (sectionGroupModel in lsPelreLinAll[i].sectionQuestions[index].lstQuestions[k].SectionGroupQuestions) {
                                                        for (questionModel in sectionGroupModel.Questions) {
                                                            if (questionModel.answer.isNullOrEmpty()) {
                                                                fragment.answers[questionModel.questionId] =
                                                                    "0"
                                                            } else {
                                                                fragment.answers[questionModel.questionId] =
                                                                    questionModel.answer
                                                            }
                                                            fragment.saveQuestion(questionModel)
                                                            fragment.refreshAdapterItems()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Answers are cleaned here, after the walk, and again before the position
                        // lookup below.
                        fragment.cleanAllAnswers()
                        // This key puts the group id before the box id, the reverse of the
                        // answer-key order: group 2 and box 3 give "2_3".
                        val keyBox = queModel.isRepetitiveGroupId.toString() + "_" + queModel.boxId
                        // The group-box update runs only if the binder holds an entry for this
                        // key, and it is posted to the main thread.
                        if (QuestionViewBinder.listOFPositionGroup[keyBox] != null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                GroupBoxNotifyCoroutine(fragment, keyBox).performUpdate()
                            }
                        }
                        // This is the same string as the group key, looked up in the binder's
                        // plain position map.
                        val keyPos = queModel.isRepetitiveGroupId.toString() + "_" + queModel.boxId
                        fragment.cleanAllAnswers()
                        if (QuestionViewBinder.listOFPosition[keyPos] != null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                PositionNotifyCoroutine(fragment, keyPos).performUpdate()
                            }
                        }
                    }
                } else {
                    // Empty answers of arithmetic questions default to zero
                    val lsPelreLinAll = fragment.questionList
                    // This branch changes the answer fields of the question objects themselves,
                    // not the fragment's answer map; the maps are rebuilt from the objects
                    // afterwards.
                    for (i in lsPelreLinAll.indices) {
                        // The shapes are tried in a different order here: group questions first,
                        // then section questions, then mobi sections.
                        if (!lsPelreLinAll[i].groupQuestions.isNullOrEmpty()) {
                            if (lsPelreLinAll[i].groupQuestions.size != 0) {
                                // Every group is walked, but only empty answers of questions that
                                // allow arithmetic are changed.
                                for (groupQuestion in lsPelreLinAll[i].groupQuestions.indices) {
                                    for (j in 0 until lsPelreLinAll[i].groupQuestions[groupQuestion].questions.size) {
                                        val questionModel =
                                            lsPelreLinAll[i].groupQuestions[groupQuestion].questions[j]
                                        if (questionModel.answer.isNullOrEmpty() && questionModel.isAllowArithmeticOperation) {
                                            lsPelreLinAll[i].groupQuestions[groupQuestion].questions[j].answer =
                                                "0"
                                        }
                                    }
                                }
                            }
                        } else if (!lsPelreLinAll[i].sectionQuestions.isNullOrEmpty()) {
                            if (lsPelreLinAll[i].sectionQuestions.size > 0) {
                                // Only the first section is visited. With sections A and B, empty
                                // arithmetic answers in B stay empty.
                                val sectionQuestions = lsPelreLinAll[i].sectionQuestions[0]
                                for (j in 0 until sectionQuestions.lstQuestions.size) {
                                    val questionModel = sectionQuestions.lstQuestions[j]
                                    if (!questionModel.SectionGroupQuestions.isNullOrEmpty()) {
                                        // The section groups are copied into an array before
                                        // iterating, so the loop walks a snapshot of the list.
                                        for (sectionGroupModel in questionModel.SectionGroupQuestions.toTypedArray()) {
                                            if (sectionGroupModel.Questions.size > 0) {
                                                // The range 0..size-1 covers every question in the
                                                // group: size 4 gives k = 0, 1, 2, 3.
                                                val index = sectionGroupModel.Questions.size - 1
                                                for (k in 0..index) {
                                                    val questionModel1 = sectionGroupModel.Questions[k]
                                                    if (questionModel1.answer.isNullOrEmpty() && questionModel1.isAllowArithmeticOperation) {
                                                        questionModel1.answer = "0"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (!lsPelreLinAll[i].mobiSectionQuestion.isNullOrEmpty()) {
                            if (lsPelreLinAll[i].mobiSectionQuestion.size > 0) {
                                // As with sections, only the first mobi section is visited.
                                val mobiSectionQuestion = lsPelreLinAll[i].mobiSectionQuestion[0]
                                for (j in 0 until mobiSectionQuestion.questions.size) {
                                    val questionModel = mobiSectionQuestion.questions[j]
                                    if (!questionModel.groupQuestions.isNullOrEmpty()) {
                                        for (MobMessageGroupQuestionList in questionModel.groupQuestions) {
                                            if (MobMessageGroupQuestionList.questions.size > 0) {
                                                for (MobMessageQuestionList in MobMessageGroupQuestionList.questions) {
                                                    if (MobMessageQuestionList.answer.isNullOrEmpty() && MobMessageQuestionList.isAllowArithmeticOperation) {
                                                        MobMessageQuestionList.answer = "0"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after either branch of a repeat-type question. It rebuilds the fragment's
                // answer maps, then refreshes the list so it shows them.
                fragment.fillAnswerMaps()
                fragment.refreshAdapterItems()
            }
            // Hide the loading dialog once the work is done
            CoroutineScope(Dispatchers.Main).launch {
                // This is posted from the IO coroutine after all the work above, and the dismissal
                // is skipped while the fragment is detached or being removed.
                fragment.hostActivity?.let {
                    if (!fragment.isDetached && !fragment.isRemoving) LoadingDialogManager.getInstance()
                        .dismissDialog(it)
                }
            }
        }
        // Runs on the calling thread, usually before the background recalculation has finished.
        // No refreshAdapterItems: it rebuilds every row, so the field just tapped would lose its
        // focus. onQuestionAnswerUpdated redraws the rows whose display changed.
        if (!fragment.isReadOnly) {
            // Only the rows whose display changed are redrawn, using whatever values the fragment
            // holds at this moment.
            fragment.onQuestionAnswerUpdated(queModel)
        }
    }
}
