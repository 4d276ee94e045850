package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding2.FragmentPelreLinBinding
import app.form.ContactQueries
import app.form.EstablishmentRepository
import app.form.HeaderDao
import app.listeners.OnQuestionViewsListener
import app.common.base.ui.adapter.SeenContactInfoAdapter
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    var outDataList = arrayListOf<OutDataModel>()

    var mActivity: Activity? = null
    lateinit var mListQuestions: ArrayList<QuestionModel>
    lateinit var adapterSeenContactInfo: SeenContactInfoAdapter
    var isReadOnly: Boolean = false
    var isReadOnly2: Boolean = false
    var isCaptureSaved: Boolean = false
    var allQuestions: ArrayList<QuestionModel>? = null
    var pelreLinId: Int = 0
    var mobileCaptureId: Int = 0
    var contactMasterId: Int = 0
    var selectedIds = arrayListOf<Int>()
    var establishmentId: String = "0"
    var hasChanged = false
    var isRecurring: Boolean = false
    var operatorSymbols: Array<String>? = null

    var isFiltered: Boolean = false

    /**
     * This walks every question and returns false at the first one that fails validateQuestion. A
     * type id of 0 marks a container, either a section or a repetitive group, whose children are
     * validated instead of the container.
     */
    fun validateQuestions(): Boolean {
        for (i in 0 until mListQuestions.size) {
            val queModel = mListQuestions[i]
            if (queModel.questionTypeId == 0) {

                //Section
                if (queModel.isSection) {
                    if (!queModel.sectionQuestions.isNullOrEmpty() && queModel.sectionQuestions.size > 0) {
                        for (j in 0 until queModel.sectionQuestions.size) {
                            if (!queModel.sectionQuestions[j].lstQuestions.isNullOrEmpty()) {
                                for (k in 0 until queModel.sectionQuestions[j].lstQuestions.size) {
                                    if (queModel.sectionQuestions[j].lstQuestions[k].questionTypeId == 0) {

                                        if (!queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions.isNullOrEmpty()) {
                                            for (l in 0 until queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions.size) {
                                                if (!queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions[l].Questions.isNullOrEmpty()) {
                                                    for (m in 0 until queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions[l].Questions.size) {
                                                        // Section group children pass the top-level index,
                                                        // then row, group and question indices.
                                                        if (!validateQuestion(
                                                                queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions[l].Questions[m],
                                                                i, k, l, m,
                                                                AppConstants.GroupKind.SectionGroup
                                                            )
                                                        ) {
                                                            return false
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A plain section child passes zeros for the two group
                                        // slots and its own index last.
                                        if (!validateQuestion(
                                                queModel.sectionQuestions[j].lstQuestions[k], i,
                                                0, 0, k,
                                                AppConstants.GroupKind.Section
                                            )
                                        ) {
                                            return false
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!queModel.mobiSectionQuestion.isNullOrEmpty() && queModel.mobiSectionQuestion.size > 0) {
                        for (j in 0 until queModel.mobiSectionQuestion.size) {
                            if (!queModel.mobiSectionQuestion[j].questions.isNullOrEmpty()) {
                                for (k in 0 until queModel.mobiSectionQuestion[j].questions.size) {
                                    if (queModel.mobiSectionQuestion[j].questions[k].questionTypeId == 0) {

                                        if (!queModel.mobiSectionQuestion[j].questions[k].groupQuestions.isNullOrEmpty()) {
                                            for (l in 0 until queModel.mobiSectionQuestion[j].questions[k].groupQuestions.size) {
                                                if (!queModel.mobiSectionQuestion[j].questions[k].groupQuestions[l].questions.isNullOrEmpty()) {
                                                    for (m in 0 until queModel.mobiSectionQuestion[j].questions[k].groupQuestions[l].questions.size) {
                                                        if (!validateQuestion(
                                                                queModel.mobiSectionQuestion[j].questions[k].groupQuestions[l].questions[m],
                                                                i, k, l, m,
                                                                AppConstants.GroupKind.SectionGroup
                                                            )
                                                        ) {
                                                            return false
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (!validateQuestion(
                                                queModel.mobiSectionQuestion[j].questions[k],
                                                i,
                                                0, 0, k,
                                                AppConstants.GroupKind.Section
                                            )
                                        ) {
                                            return false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //Group
                else if (queModel.isRepetitive) {
                    if (!queModel.groupQuestions.isNullOrEmpty()) {
                        for (j in 0 until queModel.groupQuestions.size) {
                            for (k in 0 until queModel.groupQuestions[j].questions.size) {
                                //If default display repetitive box enabled

                                if (queModel.groupQuestions[j].isDefaultRepetitiveBoxDisplay) {
                                    if (!validateQuestion(
                                            queModel.groupQuestions[j].questions[k], i,
                                            0, j, k,
                                            AppConstants.GroupKind.NormalGroup
                                        )
                                    ) {
                                        return false
                                    }
                                } else if (!isReadOnly) {
                                    if (!validateQuestion(
                                            queModel.groupQuestions[j].questions[k], i,
                                            0, j, k,
                                            AppConstants.GroupKind.NormalGroup
                                        )
                                    ) {
                                        return false
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // A top-level question passes its own index both as its position and as the last
                // index.
                if (!validateQuestion(queModel, i, 0, 0, i, AppConstants.GroupKind.NormalQuestion))
                    return false
            }
        }

        return true
    }

    fun applyConditions(model: QuestionModel, allQuestion: ArrayList<QuestionModel>) {
        // Only the first Condition entry is read; any further entries are ignored.
        if (!model.Condition.isNullOrEmpty() && model.Condition.size > 0) {
            //And condition
            if (!TextUtils.isEmpty(model.Condition[0].AND)) {
                val removeSingleQuotesAndSp: String =
                    model.Condition[0].AND.replace("'", "").replace("\"", "").trim()

                // The Kotlin split on a String delimiter is literal, so "&&" is not treated as a
                // regex here. Quotes were stripped first, so tokens compare without them.
                val arrCondition: List<String> = removeSingleQuotesAndSp.split("&&")

                // Every AND clause must pass. The first failing clause hides the question and
                // stops, and the question stays shown only if all clauses matched.
                for (j in arrCondition.indices) {
                    val operand: String = getConditionOperator(arrCondition[j])
                    val input: CharSequence = arrCondition[j]

                    // The operator text is compiled as a regular expression, not matched
                    // literally, so any regex metacharacters in it take their regex meaning. When
                    // no operator is found, the whole clause becomes the single token.
                    val p = Pattern.compile(operand)
                    val m: Matcher = p.matcher(input)
                    val tokens: MutableList<String> = ArrayList()
                    if (!m.find()) {
                        tokens.add(input.toString())
                    } else {
                        // Split the original string around each match of the operator.
                        var nextStart = 0
                        do {
                            // Store the part before the match.
                            tokens.add(input.subSequence(nextStart, m.start()).toString())
                            nextStart = m.end()
                        } while (m.find())
                        // The tail after the last match is always added, even when empty. For
                        // example "12==Yes" with "==" gives ["12", "Yes"], and "12==" gives ["12",
                        // ""].
                        tokens.add(input.subSequence(nextStart, input.length).toString())
                    }
                    //check And condition
                    if (!matchesCondition(operand, tokens, allQuestion)) {
                        model.isDefaultDisplay = false
                        model.isConditionTrue = false
                        break
                    } else {
                        model.isDefaultDisplay = true
                        model.isConditionTrue = true
                    }
                }
            }
            //No And condition: hide the question if it was shown by an earlier condition
            else if (model.isConditionTrue && model.isDefaultDisplay) {
                model.isDefaultDisplay = false
                model.isConditionTrue = false
            }

            //Or condition
            if (!TextUtils.isEmpty(model.Condition[0].OR)) {
                val removeSingleQuotesAndSp1: String =
                    model.Condition[0].OR.replace("'", "").replace("\"", "").trim()

                val arrCondition: List<String> = removeSingleQuotesAndSp1.split("||")

                for (j in arrCondition.indices) {
                    val operand: String = getConditionOperator(arrCondition[j])
                    val input: CharSequence = arrCondition[j]

                    val p = Pattern.compile(operand)
                    val m: Matcher = p.matcher(input)
                    val tokens: MutableList<String> = ArrayList()
                    if (!m.find()) {
                        tokens.add(input.toString())
                    } else {
                        // Split the original string around each match of the operator.
                        var nextStart = 0
                        do {
                            // Store the part before the match.
                            tokens.add(input.subSequence(nextStart, m.start()).toString())
                            nextStart = m.end()
                        } while (m.find())
                        tokens.add(input.subSequence(nextStart, input.length).toString())
                    }

                    // OR clauses run only while the question is still hidden, so a passing AND
                    // skips OR entirely and a failing AND can still be overridden by OR. In effect
                    // the question shows when AND or OR holds.
                    if (!model.isConditionTrue) {
                        //check Or condition
                        if (matchesCondition(operand, tokens, allQuestion)) {
                            model.isDefaultDisplay = true
                            model.isConditionTrue = true
                            break
                        } else {
                            model.isDefaultDisplay = false
                            model.isConditionTrue = false
                        }
                    }
                }
            }

            //Clear answer
            if (!model.isDefaultDisplay && !model.isDisable) {
                model.answer = ""
            }
        }
    }

    /**
     * This handles question types 8, 9 and 22 only; any other type returns an empty list. The
     * model's own answer is added first and ans second, but a value that fails to parse is
     * skipped. So the order is only certain when the list has two entries.
     */
    fun getDateAnswers(model: QuestionModel, ans: String): ArrayList<Date> {
        val dates = arrayListOf<Date>()
        when {
            model.questionTypeId == 8 -> {
                val toDate = AppUtils.parseDate(model.answer, AppConstants.DATE_FORMAT)
                val fromDate = AppUtils.parseDate(ans, AppConstants.DATE_FORMAT)
                if (toDate != null) {
                    dates.add(toDate)
                }
                if (fromDate != null) {
                    dates.add(fromDate)
                }
            }

            model.questionTypeId == 9 -> {
                val toDate =
                    AppUtils.parseDate(model.answer, "hh:mm a")
                val fromDate =
                    AppUtils.parseDate(ans, "hh:mm a")
                if (toDate != null) {
                    dates.add(toDate)
                }
                if (fromDate != null) {
                    dates.add(fromDate)
                }
            }

            model.questionTypeId == 22 -> {
                val toDate = AppUtils.parseDate(model.answer, AppConstants.DATE_PERIOD_FORMAT)
                val fromDate = AppUtils.parseDate(ans, AppConstants.DATE_PERIOD_FORMAT)
                if (toDate != null) {
                    dates.add(toDate)
                }
                if (fromDate != null) {
                    dates.add(fromDate)
                }
            }
        }

        return dates
    }

    fun setupQuestionList() {
        try {
            // The list is made visible first so an earlier GONE is undone whenever there is data.
            binding.rvQuestions.visibility = View.VISIBLE

            // A null or empty list hides the view and returns before the establishment row is
            // added.
            if (allQuestions == null || allQuestions!!.isEmpty()) {
                binding.rvQuestions.visibility = View.GONE
                return
            }

            QuestionModel().apply {
                questionTitle = HeaderDao.queryHeaderDisplayName(
                    mActivity!!,
                    AppConstants.ListConfig.Select_Establishment.value
                )

                //Label establishment
                if (AppConstants.ListConfig.Select_Establishment.value == 8) {
                    if (questionTitle.isNullOrBlank()) {
                        questionTitle = resources.getString(R.string.label_establishment)
                    }
                }

                detail = EstablishmentRepository.getEstablishmentNamesByIds(EstablishmentId)
                isDisplayInList = true
                // This inserts into allQuestions itself, so each call to this method prepends one
                // more establishment row.
                allQuestions!!.add(0, this)
            }

            val tempList = arrayListOf<QuestionModel>()
            var contactDetails = ContactQueries.getContactDetailValues(
                contactMasterId
            )
            // A filtered view with no changes shows every question, including those with
            // IsDisplayInList false.
            if (isFiltered && !hasChanged) {
                for (i in allQuestions!!.indices) {
                    tempList.add(allQuestions!![i])
                }
            } else {

                //Display in profile card
                val detailList: ArrayList<QuestionModel> = if (hasChanged || (isFiltered && contactDetails[0] != AppUtils.getUserEmail())) {
                    allQuestions!!
                } else {
                    allQuestions!!.filter { it.IsDisplayInList } as ArrayList<QuestionModel>
                } as ArrayList<QuestionModel>

                for (i in detailList.indices) {
                    tempList.add(detailList[i])
                }
            }

            adapterSeenContactInfo =
                SeenContactInfoAdapter(
                    mActivity as FragmentActivity?,
                    hasChanged,
                    tempList,
                    isFiltered,
                    AppUtils.isNetworkAvailable(mActivity)
                )

            binding.rvQuestions.adapter = adapterSeenContactInfo

            // Only email and phone rows react to a click, using Detail as the address or number.
            // Other rows ignore clicks.
            adapterSeenContactInfo.setmListener(object : SeenContactInfoAdapter.OnItemClickListener {
                override fun onItemClick(queModel: QuestionModel) {
                    if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL) {
                        AppUtils.sendEmail(mActivity!!, queModel.detail)
                    } else if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_PHONE) {
                        AppUtils.showContactDialog(mActivity!!, queModel.detail)
                    }
                }

            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
