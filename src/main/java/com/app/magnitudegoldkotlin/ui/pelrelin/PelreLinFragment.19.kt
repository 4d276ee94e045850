package com.app.magnitudegoldkotlin.ui.pelrelin

import android.view.View
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.BaseBindingFragment
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MobiSectionQuestion
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.data.SectionQuestion
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, OnQuestionViewsListener,
    EasyPermissions.PermissionCallbacks {
    private var groupEnabled: Boolean = false
    lateinit var mListQuestions : ArrayList<QuestionModel>
    var isCameraRequest: Boolean = false
    var hasAttachments: Boolean = false
    var isReadOnly2: Boolean = false
    private var answerLabels: HashMap<Int, String> = HashMap()
    private var answerMap: HashMap<String, String> = HashMap()

    // Collects the answers of all questions (empty ones as "0") into answerLabels and answerMap.
    fun fillAnswerMaps() {
        // Each top-level question is walked once per outer iteration, but the maps are keyed, so
        // repeated passes overwrite the same entries instead of adding more.
        mListQuestions.forEach { queModel ->
            mListQuestions.forEach { q ->
                if (q.answer == null || q.answer!!.isEmpty()) {
                    // A null questionId throws here, so every top-level question needs one. A null
                    // or empty answer is stored as "0", which a reader cannot tell apart from a
                    // real answer of "0".
                    answerLabels[q.questionId!!] = "0"
                } else {
                    answerLabels[q.questionId!!] = q.answer!!
                }
                if (!q.groupQuestions.isNullOrEmpty()) {
                    if (q.groupQuestions.size != 0) {
                        // Top-level group answers are only recorded here while groupEnabled is
                        // set. The fallback below records them regardless, but only when there are
                        // no section or mobi-section questions.
                        if (groupEnabled) {
                            for (i in q.groupQuestions.indices) {
                                for (j in q.groupQuestions[i].questions.indices) {
                                    if (q.groupQuestions[i].questions[j].answer == null || q.groupQuestions[i].questions[j].answer!!.isEmpty()) {
                                        // Keys have the form "groupBoxId_questionId"; box 7 with
                                        // question 12 gives "7_12".
                                        answerMap[q.groupQuestions[i].groupBoxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = "0"
                                    } else {
                                        answerMap[q.groupQuestions[i].groupBoxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                    }
                                }
                            }
                        }
                    }
                }


                if (!q.sectionQuestions.isNullOrEmpty())  {
                    if ((q.sectionQuestions.size) > 0) {
                        // Only the first section's lstQuestions are read; any later sections are
                        // ignored.
                        q.sectionQuestions[0].lstQuestions.forEach {

                            if (!it.sectionGroupQuestions.isNullOrEmpty()) {
                                for (i in it.sectionGroupQuestions.indices) {
                                    if (it.sectionGroupQuestions[i].questions.size > 0) {
                                        it.sectionGroupQuestions[i].questions.forEach { sq ->
                                            if (sq.answer == null || sq.answer!!.isEmpty()) {
                                                // An empty answer is keyed by the parent's
                                                // groupBoxId, while a non-empty one is keyed by the
                                                // child's own boxId. The two keys match only when
                                                // those ids are equal.
                                                answerMap[it.groupBoxId.toString() + "_" + sq.questionId] = "0"
                                            } else {
                                                if (answerMap.contains(sq.boxId.toString() + "_" + sq.questionId)) {
                                                    try {
                                                        answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!

                                                    } catch (e: java.lang.Exception) {
                                                        answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                    }
                                                } else {
                                                    answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A section question without group children gets a label under its
                                // own questionId and is saved and refreshed on its own.
                                if (it.answer == null || it.answer!!.isEmpty()) {
                                    answerLabels[it.questionId!!] = "0"
                                } else {
                                    answerLabels[it.questionId!!] = it.answer!!
                                }

                                saveQuestion(it)
                                refreshCalculationItem(queModel)
                            }
                        }


                    }

                } else {
                    // Mobi-section questions are only considered when sectionQuestions is null or
                    // empty.
                    if (!q.mobiSectionQuestion.isNullOrEmpty()) {
                        if ((q.mobiSectionQuestion.size) > 0) {
                            // As with sections, only the first mobi section's questions are read.
                            q.mobiSectionQuestion[0].questions.forEach {

                                if (!it.groupQuestions.isNullOrEmpty()) {
                                    for (i in it.groupQuestions.indices) {
                                        if (it.groupQuestions[i].questions.size > 0) {
                                            it.groupQuestions[i].questions.forEach { sq ->
                                                if (sq.answer == null || sq.answer!!.isEmpty()) {
                                                    answerMap[it.groupBoxId.toString() + "_" + sq.questionId] = "0"
                                                } else {
                                                    if (answerMap.contains(sq.boxId.toString() + "_" + sq.questionId)) {
                                                        try {
                                                            answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!

                                                        } catch (e: java.lang.Exception) {
                                                            answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                        }
                                                    } else {
                                                        answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A mobi-section question without group children is labelled
                                    // under its own questionId, then saved and refreshed
                                    // individually.
                                    if (it.answer == null || it.answer!!.isEmpty()) {
                                        answerLabels[it.questionId!!] = "0"
                                    } else {
                                        answerLabels[it.questionId!!] = it.answer!!
                                    }

                                    saveQuestion(it)
                                    refreshCalculationItem(it)
                                }
                            }


                        }

                    } else {
                        // This branch is reached only when the question has neither section nor
                        // mobi-section questions, and it does not check groupEnabled.
                        if (!q.groupQuestions.isNullOrEmpty()) {
                            if (q.groupQuestions.size != 0) {
                                for (i in q.groupQuestions.indices) {
                                    for (j in q.groupQuestions[i].questions.indices) {
                                        if (q.groupQuestions[i].questions[j].answer == null || q.groupQuestions[i].questions[j].answer!!.isEmpty()) {
                                            answerMap[q.groupQuestions[i].groupBoxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = "0"
                                        } else {
                                            // Whether or not the key already exists, the answer is
                                            // written to the same key. An existing value is always
                                            // replaced.
                                            if (answerMap.contains(q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId)) {
                                                try {
                                                    answerMap[q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                                } catch (ex: java.lang.Exception) {
                                                    answerMap[q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                                }
                                            } else {
                                                answerMap[q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The outer question is saved only after the full inner pass has filled both maps.
            saveQuestion(queModel)
        }
    }

    fun postQuestionType(sectionIdx: Int, queIdx: Int, groupIdx: Int, childIdx: Int, questionType: AppConstants.GroupKind)
    {
        // Posting puts the scroll on the view's message queue, so it runs after work already
        // queued, such as a pending layout of the question rows.
        binding.questionsView.post { scrollToQuestion(sectionIdx, queIdx, groupIdx, childIdx, questionType) }
    }
}
