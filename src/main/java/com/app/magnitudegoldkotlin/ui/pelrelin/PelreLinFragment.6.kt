package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MobiSectionQuestion
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import kotlinx.coroutines.Job
import ui.touch.helper.TouchHelperCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.regex.Matcher
import java.util.regex.Pattern

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, TouchHelperCallback {

    var isReadOnly2: Boolean = false
    private var establishmentId = "0"
    private var coroutineJob: Job? = null
    /**
     * validateDates shows its dialogs through activity!!, so this must be set before any
     * validation runs.
     */
    private var activity: Activity? = null
    var groupName: String? = null

    val timer = Timer()

    var hasChanged = false

    /**
     * Must be assigned before applyAnswerDependencies runs, or the lateinit access throws.
     */
    private lateinit var questionList: ArrayList<QuestionModel>
    var groupFieldsChanged = false


    /**
     * Returns false when a date check fails, showing one error dialog. Each later check runs only
     * while valid is still true, so at most one dialog appears. Null or empty expiry and gray-out
     * dates skip their checks.
     */
    private fun validateDates(
        releaseDate: String,
        mobiExpiryDate: String?,
        grayOutDate: String?,
        alternateDate: Boolean
    ): Boolean {
        val sdf = SimpleDateFormat()
        var valid = true
        try {
            // The release, expiry and gray-out dates are parsed with this same pattern, so all
            // three must be in the format chosen by alternateDate.
            val sdataFormat = if (!alternateDate) {
                SimpleDateFormat(AppConstants.datePatternDefault)
            } else
                SimpleDateFormat(AppConstants.datePatternAlt)


            val currentDate1 = Calendar.getInstance().time

            val sdf1 = SimpleDateFormat(AppConstants.datePatternUs, Locale.US)
            val currentDate = sdf1.format(currentDate1)
            val rdate = sdataFormat.parse(releaseDate)

            if (currentDate.toString().compareTo(groupName.toString()) < 0) {
                AppUtils.showMessageDialog(
                    activity!!,
                    activity!!.resources.getString(R.string.app_name),
                    "Current Date should not be lasser than Release Date",
                    false,
                    AppConstants.errorDialogType,
                    null
                )

                valid = false
            }

            if (!TextUtils.isEmpty(mobiExpiryDate) && valid && sdataFormat.parse(mobiExpiryDate)
                    .compareTo(rdate) < 0
            ) {
                AppUtils.showMessageDialog(
                    activity!!,
                    activity!!.resources.getString(R.string.app_name),
                    "Mobi expiry Date should not be lasser than Release Date",
                    false,
                    AppConstants.errorDialogType,
                    null
                )

                valid = false
            }
            if (!TextUtils.isEmpty(grayOutDate) && valid && sdataFormat.parse(grayOutDate)
                    .compareTo(rdate) < 0
            ) {
                AppUtils.showMessageDialog(
                    activity!!,
                    activity!!.resources.getString(R.string.app_name),
                    "Gray out should not be lasser than Release Date",
                    false,
                    AppConstants.errorDialogType,
                    null
                )

                return false
            }


        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return valid
    }

    /**
     * Shifts the date by month months, which may be negative, and writes it back in the same
     * pattern. Calendar clamps the day, so 31 Jan plus 1 gives 28 or 29 Feb. An unparseable value
     * leaves the view unchanged.
     */
    private fun setDateWithMonthOffset(view: AppCompatTextView, dateValue: String, month: Int) {
        try {
            // Parsing uses Locale.ENGLISH while formatting uses the default locale, so month names
            // can change language on the round trip if the pattern contains them.
            val sdf = SimpleDateFormat(AppConstants.datePatternShort, Locale.ENGLISH)
            val date = sdf.parse(dateValue)
            val c = Calendar.getInstance()
            c.clear()
            c.time = date
            c.add(Calendar.MONTH, month)
            view.text = SimpleDateFormat(AppConstants.datePatternShort).format(c.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    fun applyAnswerDependencies(model: QuestionModel) {
        val gson = Gson()
        // The snapshot must be taken before any flag below is changed, because positionHasChanged
        // diffs it against the mutated list to find the rows to refresh.
        val listGson = gson.toJson(questionList)
        // Marks only the first option that both queues a question and equals the answer. The
        // labelled return exits the forEach, and other options keep their isChecked value.
        run main@{
            model.questionOptions.forEach {
                if (it.queueQuestionId > 0 && model.answer == it.optionValue) {
                    it.isChecked = true
                    return@main
                }
            }
        }
        // For each checked option, its queued non-repetitive question is shown when the answer
        // selects that option. Otherwise it is hidden, its answer is cleared and its condition is
        // reset. The break ends the scan of questionList after the first shown match.
        model.questionOptions.forEach { questionOption ->
            if (questionOption.queueQuestionId > 0) {
                for (questionModelNew in questionList) {
                    if (!questionModelNew.isRepetitive && questionModelNew.questionId == questionOption.queueQuestionId
                        && questionOption.isChecked
                    ) {
                        if (model.answer == questionOption.optionValue) {
                            questionModelNew.isDefaultDisplay = true
                            break
                        } else {
                            questionModelNew.isDefaultDisplay = false
                            questionModelNew.answer = ""
                            questionModelNew.isConditionTrue = false
                        }
                    }

                }
            }
        }

        // Same rule for questions inside repetitive groups, limited to the group whose groupBoxId
        // equals the answered question's boxId. The break leaves only the innermost loop.
        model.questionOptions.forEach { questionOption ->
            if (questionOption.queueQuestionId > 0) {
                questionList.forEach { questionModelNew ->
                    if (questionModelNew.isRepetitive && !questionModelNew.groupQuestions.isNullOrEmpty()) {
                        questionModelNew.groupQuestions.forEach { groupQuestionModel ->
                            for (pushGroupQuestions in groupQuestionModel.questions) {
                                if (pushGroupQuestions.questionId == questionOption.queueQuestionId
                                    && questionOption.isChecked && groupQuestionModel.groupBoxId == model.boxId
                                ) {
                                    if (model.answer == questionOption.optionValue) {
                                        pushGroupQuestions.isDefaultDisplay = true

                                        break
                                    } else {
                                        pushGroupQuestions.isDefaultDisplay = false
                                        questionModelNew.answer = ""
                                        pushGroupQuestions.isConditionTrue = false

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Conditions are re-applied only after the option-driven visibility above is settled,
        // since they read the updated answers and flags.
        questionList.forEach { questionPartnerModel ->
            if (!questionPartnerModel.isRepetitive) {
                applyConditions(questionPartnerModel, questionList)
            }
        }

        // temGroupQue is never cleared between questions, so each removeAll receives every group
        // collected so far, including those from earlier questions.
        val temGroupQue = ArrayList<GroupQuestionModel>()
        val deleteSection = ArrayList<MobiSectionQuestion>()
        questionList.forEach { questionModelNew ->
            if (!questionModelNew.groupQuestions.isNullOrEmpty() && questionModelNew.isRepetitive) {
                questionModelNew.groupQuestions.forEach { group ->
                    collectGroupsToRemove(group, temGroupQue)
                }
                // Groups are removed only after the forEach over groupQuestions ends. Removing
                // inside the loop would throw ConcurrentModificationException.
                if (temGroupQue.isNotEmpty()) {
                    questionModelNew.groupQuestions.removeAll(temGroupQue)
                }
            } else if (!questionModelNew.mobiSectionQuestion.isNullOrEmpty()) {
                questionModelNew.mobiSectionQuestion.forEach { section ->
                    if (!section.condition.isNullOrEmpty()) {
                        // Every "&&" clause must hold. The first clause that fails hides the
                        // section and stops the loop. Quotes are stripped first, so "a == 'x'" is
                        // evaluated as "a == x".
                        if (!TextUtils.isEmpty(section.condition[0].AND)) {
                            val str = section.condition[0].AND.replace("'", "")
                                .replace("\"", "").trim().split("&&")
                            for (ex in str) {
                                val regex = getOperatorPattern(ex).toString()
                                // Split the expression around the operator pattern
                                val p: Pattern = Pattern.compile(regex)
                                val m: Matcher = p.matcher(ex)
                                val b: Boolean = m.find()
                                val list: List<String>
                                // This split keeps trailing empty pieces, which String.split would
                                // drop, so the list always holds one more piece than there are
                                // operator matches. With no match it holds the whole expression.
                                list = if (!b) {
                                    listOf(ex)
                                } else {
                                    val ret = ArrayList<String>(10)
                                    var p = 0
                                    do {
                                        ret.add(ex.subSequence(p, m.start()).toString())
                                        p = m.end()
                                    } while (m.find())
                                    ret.add(ex.subSequence(p, ex.length).toString())
                                    ret
                                }
                                if (isConditionMet(regex, list, questionList)) {
                                    section.isDefaultRepetitiveBoxDisplay = true
                                    section.isConditionTrue = true
                                } else {
                                    section.isDefaultRepetitiveBoxDisplay = false
                                    section.isConditionTrue = false
                                    break
                                }
                            }
                        }
                        // OR is evaluated after AND and overwrites its result whenever OR is
                        // non-empty. The first true clause shows the section and stops the loop.
                        if (!TextUtils.isEmpty(section.condition[0].OR)) {
                            val str = section.condition[0].OR.replace("'", "")
                                .replace("\"", "").trim().split("||")

                            for (ex in str) {
                                val regex = getOperatorPattern(ex).toString()
                                // Split the expression around the operator pattern
                                val p: Pattern = Pattern.compile(regex)
                                val m: Matcher = p.matcher(ex)
                                val b: Boolean = m.find()
                                val list: List<String>
                                list = if (!b) {
                                    listOf(ex)
                                } else {
                                    val ret = ArrayList<String>(10)
                                    var p = 0
                                    do {
                                        ret.add(ex.subSequence(p, m.start()).toString())
                                        p = m.end()
                                    } while (m.find())
                                    ret.add(ex.subSequence(p, ex.length).toString())
                                    ret
                                }
                                if (isConditionMet(regex, list, questionList)) {
                                    section.isDefaultRepetitiveBoxDisplay = true
                                    section.isConditionTrue = true
                                    break
                                } else {
                                    section.isDefaultRepetitiveBoxDisplay = false
                                    section.isConditionTrue = false
                                }
                            }
                        }
                    }

                    if (section.isDefaultRepetitiveBoxDisplay) {
                        section.questions.forEach { that ->
                            applyConditions(that, section.questions)
                        }
                    } else {
                        // A hidden section with groupBoxId 1 is kept with its answers cleared. Any
                        // other hidden section is queued for removal.
                        if (section.groupBoxId == 1) {
                            section.isDefaultRepetitiveBoxDisplay = false
                            section.isConditionTrue = false
                            section.questions.forEach {
                                it.answer = ""
                            }
                        } else deleteSection.add(section)
                    }
                    section.questions.forEach { quest ->
                        if (!quest.groupQuestions.isNullOrEmpty() && quest.isRepetitive) {
                            quest.groupQuestions.forEach { groups ->
                                if (groups.isRepetitive) {
                                    groups.questions.forEach { groupQuestionModel ->

                                        collectGroupsToRemove(groups, temGroupQue)
                                    }
                                }
                            }
                        } else {
                            applyConditions(quest, section.questions)
                        }
                    }
                }
                // Sections are removed after the forEach for the same reason. deleteSection also
                // keeps entries from earlier questions.
                if (deleteSection.isNotEmpty()) {
                    questionModelNew.mobiSectionQuestion.removeAll(deleteSection)
                }
            }
        }

        val positionsList = positionHasChanged(listGson)

        if (positionsList.isNotEmpty()) {
            // Posting to the main looper lets the adapter be notified on the UI thread, after this
            // call has returned, whatever thread ran it.
            Handler(Looper.getMainLooper()).post { notifyChangedPositions(positionsList, this) }
        }
    }


    // Compares the snapshot with the current list and returns the positions whose visibility changed
    private fun positionHasChanged(gson: String): ArrayList<Int> {
        var pos = 0
        val positionsList = ArrayList<Int>()

        // pos is the index in the snapshot. Top-level entries are never added or removed in
        // between, so it is also the adapter position of the current row.
        for (questionPartnerModelPrev in Gson().fromJson<List<QuestionModel>>(
            gson,
            object :
                TypeToken<List<QuestionModel>>() {}.type
        )) {
            // Each snapshot entry is matched by id against every current entry, not only the one
            // at the same index. One position can therefore be added several times.
            questionList.forEach { questionPartnerModel ->
                if (questionPartnerModelPrev.isRepetitive || questionPartnerModelPrev.isSection) {

                    if (!questionPartnerModel.mobiSectionQuestion.isNullOrEmpty()) {
                        // Runs only when the current entry has sections. Every snapshot section is
                        // compared with every current section, and questions are matched by id.
                        for (i in questionPartnerModelPrev.mobiSectionQuestion.indices)
                            for (j in questionPartnerModel.mobiSectionQuestion.indices) {
                                for (questionsPrev in questionPartnerModelPrev.mobiSectionQuestion[i].questions) {
                                    for (questions in questionPartnerModel.mobiSectionQuestion[j].questions) {
                                        // When the current question holds groups, groups are
                                        // matched on both groupId and groupBoxId. A change in
                                        // either the box flag or a member question's
                                        // isDefaultDisplay adds the position.
                                        if (!questions.groupQuestions.isNullOrEmpty()) {
                                            questionsPrev.groupQuestions.forEach { grpOld ->
                                                questions.groupQuestions.forEach { grp ->
                                                    if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId
                                                        && grp.isDefaultRepetitiveBoxDisplay != grpOld.isDefaultRepetitiveBoxDisplay
                                                    ) {
                                                        positionsList.add(pos)
                                                    }
                                                    grpOld.questions.forEach { questionOld ->
                                                        grp.questions.forEach { question ->
                                                            if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId && question.questionId == questionOld.questionId
                                                                && question.isDefaultDisplay != questionOld.isDefaultDisplay
                                                            ) {
                                                                positionsList.add(pos)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (questions.questionId == questionsPrev.questionId &&
                                                questions.isDefaultDisplay != questionsPrev.isDefaultDisplay
                                            ) {
                                                positionsList.add(pos)
                                            }
                                        }
                                    }
                                }
                            }


                    } else if (!questionPartnerModel.groupQuestions.isNullOrEmpty()) {
                        questionPartnerModelPrev.groupQuestions.forEach { grpOld ->
                            questionPartnerModel.groupQuestions.forEach { grp ->
                                if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId
                                    && grp.isDefaultRepetitiveBoxDisplay != grpOld.isDefaultRepetitiveBoxDisplay
                                ) {
                                    positionsList.add(pos)
                                }
                                grpOld.questions.forEach { questionOld ->
                                    grp.questions.forEach { question ->
                                        if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId && question.questionId == questionOld.questionId
                                            && question.isDefaultDisplay != questionOld.isDefaultDisplay
                                        ) {
                                            positionsList.add(pos)
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    if (questionPartnerModel.questionId == questionPartnerModelPrev.questionId
                        && questionPartnerModel.isDefaultDisplay != questionPartnerModelPrev.isDefaultDisplay
                    ) {
                        positionsList.add(pos)
                    }
                }
            }
            pos++
        }
        return positionsList
    }
}
