package com.app.magnitudegoldkotlin.ui.pelrelin

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.pelrelin.ContactBinder
import app.util2.AppConstants
import app.util2.BaseBindingFragment
import com.google.gson.Gson
import com.talvatec.data.GroupContactDetail
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.RepetitiveDetailModel
import com.talvatec.data.SectionGroupQuestion
import pub.devrel.easypermissions.EasyPermissions

/**
 * An entry in mListQuestions is either a plain question, a group container with questionId 0, or a
 * section carrying sectionQuestions or mobiSectionQuestion. The methods below walk all of these
 * shapes.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    var captureStep: Int = 0
    lateinit var adapterPelreLin: ContactBinder
    lateinit var mListQuestions: ArrayList<QuestionModel>
    var allQuestions: ArrayList<QuestionModel>? = null
    var isReadOnly2: Boolean = false
    lateinit var progressBar: ProgressBar
    lateinit var statusText: TextView
    var groupFieldsChanged: Boolean = false
    var hasChanged: Boolean = false
    var outDataList: ArrayList<OutDataModel> = arrayListOf()
    var contactName: String? = null
    var greyOutValue: String? = null
    var isReadOnly: Boolean = false

    /**
     * Copies the answer of questionModel into every matching question at whatever nesting level it
     * sits, then refreshes the adapter row of the top-level entry. Any exception, including
     * mListQuestions not yet set, is printed and swallowed, and onQuestionAnswerUpdated is then
     * skipped.
     */
    fun updateQuestionAnswer(questionModel: QuestionModel) {
        try {
            for (i in mListQuestions.indices) {
                val model = mListQuestions[i]
                if (!model.sectionQuestions.isNullOrEmpty()) {
                    for (sectionQuestion in model.sectionQuestions!!) {
                        if (sectionQuestion.lstQuestions.size > 0) {
                            for (section in sectionQuestion.lstQuestions) {
                                if (!section.sectionGroupQuestions.isNullOrEmpty()) {
                                    if (section.sectionGroupQuestions.size > 0) {
                                        // Group matches do not break, so every group holding this
                                        // boxId and questionId is updated, and the same row may be
                                        // notified more than once.
                                        for (groupQuestion in section.sectionGroupQuestions) {
                                            if (groupQuestion.questions.size > 0) {
                                                val question =
                                                    groupQuestion.questions.firstOrNull { it.boxId == questionModel.boxId && it.questionId == questionModel.questionId }

                                                if (question != null) {
                                                    question.answer = questionModel.answer
                                                    adapterPelreLin.notifyItemChanged(i)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (section.boxId == questionModel.boxId && section.questionId == questionModel.questionId) {
                                        section.answer = questionModel.answer
                                        adapterPelreLin.notifyItemChanged(i)
                                        // This break leaves only the lstQuestions loop. Scanning
                                        // continues with the next sectionQuestion and with later
                                        // entries.
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else if (!model.mobiSectionQuestion.isNullOrEmpty()) {
                    for (mobiSectionQuestion in model.mobiSectionQuestion!!) {
                        if (mobiSectionQuestion.questions.size > 0) {
                            for (section in mobiSectionQuestion.questions) {
                                if (!section.groupQuestions.isNullOrEmpty()) {
                                    if (section.groupQuestions.size > 0) {
                                        for (group in section.groupQuestions) {
                                            if (group.questions.size > 0) {
                                                val question =
                                                    group.questions.firstOrNull { it.boxId == questionModel.boxId && it.questionId == questionModel.questionId }

                                                if (question != null) {
                                                    question.answer = questionModel.answer
                                                    copySelectedContact(question, questionModel)
                                                    adapterPelreLin.notifyItemChanged(i)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (section.boxId == questionModel.boxId && section.questionId == questionModel.questionId) {
                                        section.answer = questionModel.answer
                                        copySelectedContact(section, questionModel)
                                        adapterPelreLin.notifyItemChanged(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else if (model.questionId == 0) {
                    if (!model.groupQuestions.isNullOrEmpty()) {
                        for (groupQuestion in model.groupQuestions) {
                            // Here boxId is compared with the group's groupBoxId. Inside the
                            // group, only questionId is compared.
                            if (groupQuestion.groupBoxId == questionModel.boxId) {
                                val question =
                                    groupQuestion.questions.firstOrNull { it.questionId == questionModel.questionId }

                                if (question != null) {
                                    question.answer = questionModel.answer
                                    copySelectedContact(question, questionModel)
                                    adapterPelreLin.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                } else {
                    if (questionModel.questionId == model.questionId) {
                        model.answer = questionModel.answer
                        copySelectedContact(model, questionModel)
                        adapterPelreLin.notifyItemChanged(i)
                        // This is the only break that ends the whole scan. A plain question stops
                        // at the first entry with this questionId.
                        break
                    }
                }
            }
            // This runs after the scan, and only in read-only mode.
            if (isReadOnly)
                onQuestionAnswerUpdated(questionModel)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Removes "null" entries from the comma-separated answer of multi-value question types.
    fun cleanMultiAnswer(questionModel: QuestionModel) {
        when (questionModel.questionTypeId) {
            AppConstants.MULTI_SELECT_TYPE, AppConstants.CHECKBOX_TYPE, AppConstants.MULTI_DROPDOWN_TYPE, AppConstants.MULTI_IMAGE_TYPE -> {
                var answers = arrayListOf<String>()
                if (!questionModel.answer.isNullOrEmpty()) {
                    // Parts are trimmed as well as split. For example, " a, null ,b" becomes
                    // "a,b".
                    answers = questionModel.answer!!.split(",").map { it.trim() } as ArrayList<String>
                }

                if (answers.contains("null")) {
                    // remove drops only the first "null", so "null,null" becomes "null".
                    answers.remove("null")
                }

                if (!questionModel.answer.isNullOrEmpty()) {
                    questionModel.answer = answers.joinToString(",")
                } else {
                    // A null or empty answer is stored as "".
                    questionModel.answer = ""
                }
            }
        }
    }

    /**
     * For each repetitive detail, appends blank copies of the first group to list entries whose
     * groups carry that groupId. Nothing happens until mListQuestions has been set.
     */
    fun addRepetitiveGroups(repetitiveDetailModels: ArrayList<RepetitiveDetailModel>) {
        repetitiveDetailModels.forEach { repetitive ->
            if (this::mListQuestions.isInitialized && mListQuestions.isNotEmpty()) {
                for (i in mListQuestions.indices) {
                    val modell = mListQuestions[i]
                    if (modell.questionId == 0 && modell.isRepetitive && !modell.isSection) {
                        var item: GroupQuestionModel? = null

                        for (model in modell.groupQuestions) {
                            if (repetitive.groupId == model.groupId) {
                                val maxCount = repetitive.repetitiveGroupCount

                                // A copy is built whenever any group with this groupId has a
                                // groupBoxId below repetitiveGroupCount. For example, ids 1 and 2
                                // with a count of 3 qualify.
                                if (maxCount > model.groupBoxId) {
                                    // The Gson round trip makes a deep copy. The new group's
                                    // questions are separate objects from those of group 0, so
                                    // blanking their answers leaves the originals intact.
                                    val model1 = Gson().toJson(modell.groupQuestions[0])
                                    item = Gson().fromJson(model1, GroupQuestionModel::class.java)
                                    // New ids assume the existing groupBoxIds run from 1 to size.
                                    // For example, with 2 groups the new group and all its
                                    // questions get id 3.
                                    item.groupBoxId = modell.groupQuestions.size + 1
                                    for (model2 in item.questions) {
                                        model2.boxId = modell.groupQuestions.size + 1
                                        model2.answer = ""
                                    }
                                }
                            }
                        }

                        // The copy is appended only after the loop, because adding to
                        // groupQuestions while iterating it would throw
                        // ConcurrentModificationException. If several groups qualify, only the
                        // last copy built is added, so each call adds at most one group to each
                        // entry.
                        if (item != null)
                            modell.groupQuestions.add(item)
                    } else if (modell.isSection && modell.questionId == 0) {
                        if (!modell.sectionQuestions.isNullOrEmpty()) {
                            for (sectionQuestion in modell.sectionQuestions!!) {
                                for (model in sectionQuestion.lstQuestions) {
                                    var item1: SectionGroupQuestion? = null
                                    for (group in model.sectionGroupQuestions) {
                                        if (repetitive.groupId == group.groupId) {
                                            val maxCount = repetitive.repetitiveGroupCount

                                            if (maxCount > group.groupBoxId) {
                                                val model1 = Gson().toJson(model.sectionGroupQuestions[0])
                                                item1 = Gson().fromJson(model1, SectionGroupQuestion::class.java)
                                                item1.GroupBoxId = model.sectionGroupQuestions.size + 1

                                                for (model2 in item1.Questions) {
                                                    model2.boxId = model.sectionGroupQuestions.size + 1
                                                    model2.answer = ""
                                                }
                                            }
                                        }
                                    }

                                    if (item1 != null)
                                        model.sectionGroupQuestions.add(item1)
                                }
                            }
                        } else if (!modell.mobiSectionQuestion.isNullOrEmpty()) {
                            for (sectionQuestion in modell.mobiSectionQuestion!!) {
                                for (model in sectionQuestion.questions) {
                                    var item1: GroupQuestionModel? = null
                                    if (!model.groupQuestions.isNullOrEmpty()) {
                                        for (group in model.groupQuestions) {
                                            if (repetitive.groupId == group.groupId) {
                                                val maxCount = repetitive.repetitiveGroupCount

                                                if (maxCount > group.groupBoxId) {
                                                    val model1= Gson().toJson(model.groupQuestions[0])
                                                    item1 = Gson().fromJson(model1, GroupQuestionModel::class.java)
                                                    item1.groupBoxId = model.groupQuestions.size + 1

                                                    for (model2 in item1.questions) {
                                                        model2.boxId = model.groupQuestions.size + 1
                                                        model2.answer = ""
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (item1 != null) {
                                        model.groupQuestions.add(item1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the answers of contact-linked questions, those with contactQuestionId other than 0.
     * While hasChanged is false, lookups go through findContactQuestion and run only if
     * allQuestions is non-empty. Otherwise they use the contacts gathered from groupDetails.
     */
    fun applyContactDetails(groupDetails: List<GroupContactDetail>?) {
        if (!hasChanged) {
            if (!allQuestions.isNullOrEmpty()) {
                mListQuestions.forEach { modell ->
                    if (modell.contactQuestionId != 0) {
                        // Every linked question gets 1. It changes to 2 when the question is
                        // required and no non-empty detail is found.
                        modell.questionHide = 1
                        val contactQuestion = findContactQuestion(modell.contactQuestionId)
                        if (contactQuestion != null) {
                            modell.answer = contactQuestion.detail
                            if (modell.required && TextUtils.isEmpty(contactQuestion.detail)) {
                                modell.questionHide = 2
                            }
                        } else {
                            // contactQuestion is always null here, and TextUtils.isEmpty(null) is
                            // true, so a required question with no matching contact always gets 2.
                            if (modell.required && TextUtils.isEmpty(contactQuestion?.detail)) {
                                modell.questionHide = 2
                            }
                        }
                    }
                }
            }
        } else {
            val allContacts = arrayListOf<QuestionModel>()
            if (!groupDetails.isNullOrEmpty()) {
                groupDetails.forEach { detail ->
                    detail.contactInfo.forEach { contact ->
                        if (!allContacts.contains(contact)) {
                            allContacts.add(contact)
                        }
                    }
                }
            }

            // With no contacts gathered, nothing changes, and earlier answers and questionHide
            // values stay as they were.
            if (allContacts.isNotEmpty()) {
                mListQuestions.forEach { modell ->
                    if (modell.contactQuestionId != 0) {
                        modell.questionHide = 1

                        val contactQuestion = findContactQuestionInList(modell.contactQuestionId, allContacts)
                        if (contactQuestion != null) {
                            modell.answer = contactQuestion.detail
                            if (modell.required && TextUtils.isEmpty(contactQuestion.detail)) {
                                modell.questionHide = 2
                            }
                        } else {
                            if (modell.required && TextUtils.isEmpty(contactQuestion?.detail)) {
                                modell.questionHide = 2
                            }
                        }
                    }
                }
            }
        }
    }
}
