package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.app.DatePickerDialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.pelrelin.QuestionViewBinder
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.google.ical.values.DateValueImpl
import com.google.ical.values.Frequency
import com.google.ical.values.RRule
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Timer

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    var mActivity: Activity? = null
    var mPageCount: Int = 0
    var mCaptureId: Int = 0
    var mIsCancelCalling: Boolean = false
    var isCaptureSaved: Boolean = false
    var isReadOnly: Boolean = false
    var mIsAttachmentsAvailable: Boolean = false
    var clientID: String? = null
    var mClientId: String? = null
    var mClientIdFrom: String? = null
    var mIsFromParentEntries: Boolean = false
    val mTimer: Timer = Timer()
    var mRRuleString: String = ""
    var groupName: String? = null
    var contactName: String? = null
    var greyOutValue: String? = null

    fun buildRRule(rruleType: String?, endDate: String) {
        if (!rruleType.isNullOrEmpty()) {
            val untilDate = AppUtils.parseDate(endDate, AppConstants.dateFormat)
            val cal = Calendar.getInstance()
            cal.time = untilDate
            // DateValueImpl takes a 1-based month, so Calendar's January index 0 becomes 1.
            val dtUntil = intArrayOf(
                cal[Calendar.YEAR],
                cal[Calendar.MONTH] + 1, // Calendar months are zero-based
                cal[Calendar.DAY_OF_MONTH]
            )
            // end date of the recurrence
            val until =
                DateValueImpl(dtUntil[0], dtUntil[1], dtUntil[2])

            // Labels are matched case-insensitively against localized string resources, so the
            // incoming text must use the same language as the app's resources.
            if (rruleType.equals(
                    resources.getString(R.string.rrule_everyday),
                    ignoreCase = true
                )
            ) {
                val dailyRule = RRule()
                dailyRule.setFreq(Frequency.DAILY)
                dailyRule.setUntil(until)
                this.mRRuleString = dailyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_everyWeek),
                    ignoreCase = true
                )
            ) {
                val weeklyRule = RRule()
                weeklyRule.setFreq(Frequency.WEEKLY)
                weeklyRule.setUntil(until)
                this.mRRuleString = weeklyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_everymonth),
                    ignoreCase = true
                )
            ) {
                val monthlyRule = RRule()
                monthlyRule.setFreq(Frequency.MONTHLY)
                monthlyRule.setUntil(until)
                this.mRRuleString = monthlyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_every3month),
                    ignoreCase = true
                )
            ) {
                val quaterYearlyRule = RRule()
                // Every 3 months is expressed as a monthly rule with interval 3, not as its own
                // frequency. The 6-month branch below works the same way.
                quaterYearlyRule.setFreq(Frequency.MONTHLY)
                quaterYearlyRule.setInterval(3)
                quaterYearlyRule.setUntil(until)
                this.mRRuleString = quaterYearlyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_every6month),
                    ignoreCase = true
                )
            ) {
                val halfYearlyRule = RRule()
                halfYearlyRule.setFreq(Frequency.MONTHLY)
                halfYearlyRule.setInterval(6)
                halfYearlyRule.setUntil(until)
                this.mRRuleString = halfYearlyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_everyyear),
                    ignoreCase = true
                )
            ) {
                val yearlyRule = RRule()
                yearlyRule.setFreq(Frequency.YEARLY)
                yearlyRule.setUntil(until)
                this.mRRuleString = yearlyRule.toIcal().toString()
            }
            // The rule builder's iCal text starts with "RRULE:", and only the bare rule body is
            // kept. If no label matched above, the previous value of mRRuleString is kept and
            // stripped again.
            this.mRRuleString = mRRuleString.replace("RRULE:", "")
        }

        // This runs whether or not a rule was built, so an empty rruleType still cancels uploads.
        cancelUploads()
        Log.i("RRuleString", this.mRRuleString)
    }

    /** This method is used for whether its is qeustion is valid or not  */
    fun validateQuestion(
        mObjQuestionAnswerAPIItems: QuestionModel, mFormCounts: Int,
        mQuestionPageID: Int, mQuestionTypeId: Int, mPosition: Int,
        questionTypes: AppConstants.GroupKind
    ): Boolean {
        // Required-answer checks apply only to required questions that are not hidden. The email
        // and type 22 checks below run for every question.
        if (mObjQuestionAnswerAPIItems.required && mObjQuestionAnswerAPIItems.questionHide != 1) {
            // A read-only form skips every remaining check for a question that is not shown by
            // default, including the email and type 22 checks below.
            if (isReadOnly && !mObjQuestionAnswerAPIItems.isDefaultDisplay) {
                return true
            }
            if (mObjQuestionAnswerAPIItems.answer.isNullOrBlank()) {
                if (mObjQuestionAnswerAPIItems.questionTypeId == 1 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 2 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 5 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 6 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 7 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 8 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 9 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 17 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 18 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 26 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 21 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 22
                ) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources
                            .getString(R.string.msg_Please_select) + " " + mObjQuestionAnswerAPIItems.questionTitle + ".",
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                } else if (mObjQuestionAnswerAPIItems.questionTypeId == 3 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 4 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 10 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 11 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 12 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 13 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 19 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 20 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 24
                ) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources
                            .getString(R.string.msg_Please_enter) + " " + mObjQuestionAnswerAPIItems.questionTitle + ".",
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                }
                // The position is reported even when the type id is in neither list and no dialog
                // was shown. A blank required answer always fails.
                postQuestionType(
                    mFormCounts,
                    mQuestionPageID,
                    mQuestionTypeId,
                    mPosition,
                    questionTypes
                )
                return false
            }
            // This is reached only once a required answer is non-blank.
            getHelper()

            if ((QuestionViewBinder.formType != AppConstants.formTypeWithoutSelectCheck)) {
                if (mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeSelectOne) {
                    val s = mObjQuestionAnswerAPIItems.answer
                    val s1 = mActivity!!.resources.getString(R.string.selectone)
                    // An answer equal to the localized "select one" placeholder counts as
                    // unanswered, unless the form type turns this check off.
                    if (s == s1) {
                        AppUtils.showMessageDialog(
                            mActivity!!,
                            mActivity!!.resources.getString(R.string.app_name),
                            mActivity!!.resources
                                .getString(R.string.msg_Please_select) + " " + mObjQuestionAnswerAPIItems.questionTitle + ".",
                            false,
                            AppConstants.alertDialogType,
                            null
                        )
                        postQuestionType(
                            mFormCounts,
                            mQuestionPageID,
                            mQuestionTypeId,
                            mPosition,
                            questionTypes
                        )
                        return false
                    }
                }
            }

            if (mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeWithComment) {
                val answer =
                    if (mObjQuestionAnswerAPIItems.answer.isNullOrEmpty()) ArrayList<String>()
                    else mObjQuestionAnswerAPIItems.answer.split(",")
                        .mapTo(ArrayList()) { it.toString() }
                // A single element means only the choice was given, with no comment. For example,
                // "Yes" splits into 1 element and "Yes,late" into 2.
                if (answer.size == 1 && mObjQuestionAnswerAPIItems.IsCommentCompulsory) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources
                            .getString(R.string.msg_please_enter_commnet_for) + " " + mObjQuestionAnswerAPIItems.questionTitle + " .",
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                    postQuestionType(
                        mFormCounts,
                        mQuestionPageID,
                        mQuestionTypeId,
                        mPosition,
                        questionTypes
                    )
                    return false
                }
            }
        }
        if (mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeEmail ||
            mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeEmailAlternate
        ) {
            if (!mObjQuestionAnswerAPIItems.answer.isNullOrEmpty()) {
                // Email format is checked only when an answer exists, so an empty optional email
                // passes.
                if (!AppUtils.isValidEmail(mObjQuestionAnswerAPIItems.answer) &&
                    mObjQuestionAnswerAPIItems.questionHide != 1
                ) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources.getString(R.string.msg_enter_valid_email),
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                    postQuestionType(
                        mFormCounts,
                        mQuestionPageID,
                        mQuestionTypeId,
                        mPosition,
                        questionTypes
                    )
                    return false
                }
            }
        }

        if (mObjQuestionAnswerAPIItems.questionTypeId == 22) {
            // validation for Mobi questions
            if (!AppConstants.mobiGroupValue.isNullOrEmpty() && !AppConstants.mobiExpiryDate.isNullOrEmpty()) {
                if (!validateMobiDates(
                        AppConstants.mobiGroupValue,
                        AppConstants.mobiExpiryDate,
                        AppConstants.mobiGreyOutValue,
                        false
                    )
                ) {
                    return false
                }
                return true
            } else {
                // collecting the expiry date, grey out and group values
                if (!mObjQuestionAnswerAPIItems.answer.isNullOrEmpty() &&
                    mObjQuestionAnswerAPIItems.questionTitle == "Mobi expiry Date"
                ) {
                    // The answer of the question titled "Mobi expiry Date" is kept in contactName,
                    // and that is the value passed as the second argument to validateMobiDates.
                    contactName = mObjQuestionAnswerAPIItems.answer.toString()
                } else if (!mObjQuestionAnswerAPIItems.answer.isNullOrEmpty() &&
                    mObjQuestionAnswerAPIItems.questionTitle == "Grey out"
                ) {
                    greyOutValue = mObjQuestionAnswerAPIItems.answer
                } else {
                    // Any other type 22 question overwrites groupName. This includes the two
                    // titled questions when their answer is empty.
                    groupName = mObjQuestionAnswerAPIItems.answer
                }
                // These fields persist across calls, so values gathered from earlier questions
                // combine with later ones. Validation runs once all three are set.
                if (!groupName.isNullOrEmpty() && !contactName.isNullOrEmpty() && !greyOutValue.isNullOrEmpty()) {
                    if (!validateMobiDates(groupName, contactName, greyOutValue, true)) {
                        return false
                    }
                }
                // Type 22 questions return here, so no later check applies to them.
                return true
            }
        }
        return true
    }

    // Below code is to display date picker
    fun showDatePicker(
        from_date: AppCompatTextView,
        to_date: AppCompatTextView,
        endDate: Boolean
    ) {
        // The end-date picker opens on the current "to" date and the start-date picker on the
        // "from" date.
        val init: String = if (endDate) {
            to_date.text.toString()
        } else {
            from_date.text.toString()
        }

        val date = when {
            init.isNotEmpty() -> {
                parseDateString(init)
            }

            else -> {
                // With no text in the field, today is formatted and then parsed with the same
                // parser, so both paths yield a date in AppConstants.dateFormat.
                val timestamp = System.currentTimeMillis()
                val cDate = AppUtils.formatTimestamp(
                    timestamp,
                    AppConstants.dateFormat
                )
                parseDateString(cDate)
            }
        }

        val cal = Calendar.getInstance().apply {
            time = date
        }
        val year = cal.get(Calendar.YEAR)
        // Calendar's zero-based month matches the zero-based month that DatePickerDialog expects,
        // so no adjustment is made.
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(

            requireContext(),
            { picker, i, i2, i3 ->
                onDatePicked(
                    endDate,
                    to_date,
                    this,
                    from_date,
                    picker,
                    i,
                    i2,
                    i3
                )
            }, year, month, day
        ).apply {
            if (endDate) {
                // Picking an end date requires from_date to hold a parseable date, otherwise the
                // non-null assertion throws. End dates before the start date cannot be chosen.
                datePicker.minDate = parseDateString(from_date.text.toString())!!.time
            }

            show()
        }
    }

    fun matchesCondition(
        operator: String,
        conditionParts: List<String>,
        getQuestions: ArrayList<QuestionModel>
    ): Boolean {
        for (obj in getQuestions) {
            // conditionParts[0] holds the question id and conditionParts[1] the value to compare
            // against. Both must be present, or indexing throws.
            if (conditionParts[0].trim() != obj.questionId.toString()) continue

            when (operator) {
                "==" -> {
                    if (obj.questionTypeId == 18) {

                        val str = obj.answer.lowercase(Locale.getDefault())
                            .split(",")

                        // For type 18, each comma-separated part is stripped of quotes and
                        // compared whole. Parts are not trimmed, so in "red, blue" the second part
                        // is " blue" and does not equal "blue".
                        str.indices.forEach {
                            val replace =
                                str[it].toString().replace("\'", "").replace("\"", "").lowercase(
                                    Locale.getDefault()
                                )
                            val replace1 = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (replace == replace1) {
                                return true
                            }
                        }

                    } else {
                        // An empty answer skips this question and moves on to the next one with
                        // the same id, instead of ending the search like the break below.
                        if (TextUtils.isEmpty(obj.answer)) continue
                        val number = obj.answer
                        val replace = number.replace("\'", "").replace("\"", "")
                        val lowerCase = obj.answer.lowercase(Locale.getDefault())

                        // When the answer holds a comma, the test is substring containment, not
                        // equality. For example, answer "red,blue" with expected "blue" matches,
                        // and so does expected "e".
                        if (lowerCase.contains(",")) {
                            val cc = replace.lowercase(Locale.getDefault())
                            val ab2 = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (cc.contains(ab2)

                            ) {
                                return true
                            }
                        } else {
                            val answer = replace.lowercase(Locale.getDefault())
                            val expected = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (answer == expected
                            ) {

                                return true
                            }
                        }
                    }
                }

                "!=" -> {
                    if (obj.questionTypeId == 18) {

                        val str = obj.answer.lowercase(Locale.getDefault()).split(",")

                        for (value in str.indices) {
                            val replace =
                                str[value].toString().replace("\'", "").replace("\"", "")
                                    .lowercase(Locale.getDefault())
                            val replace1 =
                                conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (replace == replace1) {
                                return true
                            }
                        }

                    } else {
                        if (TextUtils.isEmpty(obj.answer)) continue
                        val number = obj.answer
                        val replace = number.replace("\'", "").replace("\"", "")
                        val lowerCase = obj.answer.lowercase(Locale.getDefault())

                        if (lowerCase.contains(",")) {
                            val cc = replace.lowercase(Locale.getDefault())
                            val ab2 = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (cc.contains(ab2)

                            ) {
                                return true
                            }
                        } else {
                            val answer = replace.lowercase(Locale.getDefault())
                            val expected = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (answer == expected
                            ) {

                                return true
                            }
                        }
                    }
                }


                "<" -> {
                    val equals =
                        if (obj.questionTypeId == 8 || obj.questionTypeId == 9 || obj.questionTypeId == 22) {

                            if (!TextUtils.isEmpty(
                                    obj.answer

                                ) && !TextUtils.isEmpty(conditionParts[1].trim())
                            ) {
                                val dates = getDateAnswers(obj, conditionParts[1].trim())
                                dates[0] < dates[1]
                            } else false

                        } else !TextUtils.isEmpty(obj.answer) && obj.answer.toFloat() < conditionParts[1].trim().toFloat()
                    if (equals) return true
                }

                ">" -> {
                    val greater = if (obj.questionTypeId == 8 || obj.questionTypeId == 9 || obj.questionTypeId == 22) {

                        if (!TextUtils.isEmpty(
                                obj.answer

                            ) && !TextUtils.isEmpty(conditionParts[1].trim())
                        ) {
                            val dates = getDateAnswers(obj, conditionParts[1].trim())
                            dates[0] > dates[1]
                        } else false

                    } else !TextUtils.isEmpty(obj.answer) && obj.answer.toFloat() > conditionParts[1].trim().toFloat()
                    if (greater) return true
                }

                "<=" -> {
                    val lessOrEqual = if (obj.questionTypeId == 8 || obj.questionTypeId == 9 || obj.questionTypeId == 22) {


                        if (!TextUtils.isEmpty(
                                obj.answer

                            ) && !TextUtils.isEmpty(conditionParts[1].trim())
                        ) {
                            val dates = getDateAnswers(obj, conditionParts[1].trim())
                            dates[0] <= dates[1]
                        } else false


                    } else !TextUtils.isEmpty(obj.answer) && obj.answer.toFloat() <= conditionParts[1].trim().toFloat()
                    if (lessOrEqual) return true
                }

                else -> continue
            }
            // Only the first question whose id matches is judged. If it fails the operator's test,
            // the loop stops here and the method returns false, even when a later question shares
            // the id.
            break
        }
        return false
    }
}
