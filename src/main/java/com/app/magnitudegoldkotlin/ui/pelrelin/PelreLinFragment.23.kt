package com.app.magnitudegoldkotlin.ui.pelrelin

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.gms.location.LocationRequest
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.RepetitiveDetailModel
import com.talvatec.hulamin.R

import app.form.OfflineContactDao
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.draft.sync.DraftViewModel
import app.pelrelin.QuestionAdapterHelper
import app.util2.BaseBindingFragment
import app.util2.AppUtils
import app.util2.AppConstants
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

import pub.devrel.easypermissions.EasyPermissions
import com.udojava.evalex.Expression

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    lateinit var viewCache10: MutableMap<Int, View>
    var captureId = 0

    var locationRequest: LocationRequest? = null
    lateinit var adapterSeenContactInfo: QuestionAdapterHelper
    lateinit var answerLabels: HashMap<Int, String>
    var formulaMode = 0
    var outDataList: ArrayList<OutDataModel> = ArrayList()
    var isReadOnly2 = false
    lateinit var contactViewModel: DraftViewModel
    /**
     * Records the answer for questionId, then evaluates the question's arithmetic formula using
     * every recorded answer. The rounded result is written to queModel.answer, or "0" on a zero or
     * failing result.
     */
    fun calculateAnswer(questionId: Int, answer: Double, queModel: QuestionModel) {
        // The answer is always stored as its Double text, for example 3.0 becomes "3.0", whether
        // or not an entry already exists.
        if (answerLabels.containsKey(questionId)) {
            try {
                answerLabels[questionId] = answer.toString()
            } catch (e: Exception) {
                answerLabels[questionId] = answer.toString()
            }
        } else {
            answerLabels[questionId] = answer.toString()
        }
        var formula = queModel.arithmeticFormula
        if (formula != null) {
            // When both prefixes are present, only the prefixes are removed and any parentheses
            // stay in the formula.
            formula = if (formula.contains("Sum_") && formula.contains("Sub_")) {
                formula.replace("Sum_", "").replace("Sub_", "")
            } else if (formula.contains(
                    "Sum_"
                )
            ) {
                formula.replace("Sum_", "")
            } else if (formula.contains(
                    "Sub_"
                ) && formulaMode == 0
            ) {
                formula.replace("\\(", "").replace("\\)", "").replace("Sub_", "")
            } else if (formula.contains("Sub_") && formulaMode > 1) {
                // The regex removes every "(" and ")" before the prefix is stripped. For example,
                // "Sub_(12-13)" becomes "12-13".
                val pat = Pattern.compile("\\(")
                val mat = pat.matcher(formula)
                var fo = mat.replaceAll("")
                val pat1 = Pattern.compile("\\)")
                val mat1 = pat1.matcher(fo)
                fo = mat1.replaceAll("")
                fo.replace("Sub_", "")
            } else {
                queModel.arithmeticFormula
            }
        }
        if (formula != null) {
            if (answerLabels.size > 0) {
                for ((key, value) in answerLabels) {

                    if (key > 0) {
                        // Each positive question id is replaced as plain text with that question's
                        // stored answer. For example, with {12: "4.0", 13: "2.5"}, the formula
                        // "12+13" becomes "4.0+2.5".
                        formula = formula!!.replace(key.toString(), value)
                    }
                }
            }
            // Only the evaluation below is inside the try. A failure while building the expression
            // here propagates to the caller.
            val expression = Expression(formula)
            try {
                var result = expression.eval().toPlainString()

                if (queModel.isDecimal) {
                    // The check reads the answer already stored on the question, not the new
                    // result. If that answer is "0.00" or "0.0", or the result is "0.0", the
                    // question gets "0" and no rounding happens.
                    if (queModel.answer != "0.00" && result != "0.0" && queModel.answer != "0.0") {
                        // Decimal results are rounded to two places with HALF_UP, then passed
                        // through Double. For example, 7.125 becomes 7.13, and 2.5 becomes "2.50",
                        // then 2.5, then "2.5", so trailing zeros are dropped.
                        result =
                            BigDecimal(result).setScale(2, RoundingMode.HALF_UP).toDouble().toString()
                        // toPlainString keeps a large Double's exponent text out of the answer.
                        // For example, "1.0E7" becomes "10000000".
                        result = BigDecimal(result).toPlainString()
                        queModel.answer = result.toString()
                    } else {
                        queModel.answer = "0"
                    }
                } else {
                    if (queModel.answer != "0.00" && result != "0.0" && queModel.answer != "0.0") {
                        // Whole-number questions round with HALF_UP to scale 0. For example, 2.5
                        // gives "3" and -2.5 gives "-3".
                        result = BigDecimal(result).setScale(0, RoundingMode.HALF_UP).toPlainString()
                        queModel.answer = result.toString()
                    } else {
                        queModel.answer = "0"
                    }
                }
            } catch (e: Exception) {
                queModel.answer = "0"
            }
        }
    }

    /**
     * Does nothing unless captureId is positive. Rows with GroupId -1 are the ungrouped questions,
     * and rows with a positive GroupId are loaded per repeat instance.
     */
    fun loadCaptureDetails() {

        if (captureId > 0) {

            // The database must already be open, because the "!!" below throws if it is null.
            val db = TalvaTecApp.database
            var formDetails = ArrayList<QuestionModel>()
            var sql =
                "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId=-1"

            val cursor = db!!.rawQuery(sql, null)

            if (cursor != null && cursor.moveToFirst()) {
                formDetails = ArrayList()

                while (true) {
                    val offlineContactDetails = QuestionModel()
                    offlineContactDetails.id = cursor.getInt(cursor.getColumnIndex("Id"))

                    offlineContactDetails.captureId =
                        cursor.getInt(cursor.getColumnIndex("CaptureId"))
                    // The Question column is read as text and must hold an integer, otherwise
                    // toInt throws.
                    offlineContactDetails.questionId =
                        cursor.getString(cursor.getColumnIndex("Question")).toInt()
                    offlineContactDetails.answer =
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    // Ungrouped rows get "" instead of null for detail when Answer is null.
                    offlineContactDetails.detail =
                        if (cursor.getString(cursor.getColumnIndex("Answer")) != null)
                            cursor.getString(
                                cursor.getColumnIndex(
                                    "Answer"
                                )
                            ) else ""
                    offlineContactDetails.fileName =
                        cursor.getString(cursor.getColumnIndex("FileName"))
                    offlineContactDetails.isAttachment =
                        cursor.getInt(cursor.getColumnIndex("IsAttachment"))
                    val questionType =
                        cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
                    if (questionType == AppConstants.QUESTION_TYPE_MULTIPLE_SELECT && cursor.getInt(
                            cursor.getColumnIndex("IsAttachment")
                        ) > 0
                    ) {
                        offlineContactDetails.questionTypeId = 0

                    } else {
                        offlineContactDetails.questionTypeId = 0

                    }
                    offlineContactDetails.isOption =
                        cursor.getInt(cursor.getColumnIndex("IsOption"))
                    offlineContactDetails.questionTypeId =
                        cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))

                    offlineContactDetails.isDisplayInDetail =
                        cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0

                    // The title must split into at least two parts, because index 1 is read below.
                    val splitedName = AppUtils.splitByDelimiter(
                        cursor.getString(cursor.getColumnIndex("QuestionTitle"))
                    )
                    offlineContactDetails.questionTitle = splitedName[0]
                    offlineContactDetails.shortName = splitedName[1]
                    offlineContactDetails.isDisplayInList =
                        cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0
                    offlineContactDetails.isDefaultDisplay =
                        cursor.getInt(cursor.getColumnIndex("IsDefaultDisplay")) > 0
                    offlineContactDetails.isDraftEdited =
                        cursor.getInt(cursor.getColumnIndex("IsDraftEdited")) > 0
                    offlineContactDetails.repeatGroupCount =
                        cursor.getInt(cursor.getColumnIndex("repeatGroupCount"))
                    offlineContactDetails.imageHeight =
                        cursor.getString(cursor.getColumnIndex("ImageHeight"))
                    offlineContactDetails.imageWidth =
                        cursor.getString(cursor.getColumnIndex("ImageWidth"))
                    offlineContactDetails.imageAlign =
                        cursor.getString(cursor.getColumnIndex("ImageAlign"))
                    offlineContactDetails.selectedContactModel =
                        OfflineContactDao.findOfflineContact(
                            offlineContactDetails.captureId,
                            offlineContactDetails.questionId
                        )
                    formDetails.add(offlineContactDetails)
                    // The loop reads every row before the cursor is closed. With no rows,
                    // formDetails stays empty.
                    if (!cursor.moveToNext()) {
                        break
                    }
                }
                cursor.close()
            }

            var repeatationDetails = ArrayList<RepetitiveDetailModel>()
            sql =
                "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId> 0 group by GroupId,repeatGroupCount"
            val cur = db.rawQuery(sql, null)

            if (cur != null && cur.moveToFirst()) {
                repeatationDetails = ArrayList()
                while (true) {

                    val repetitiveDetailModel = RepetitiveDetailModel()
                    repetitiveDetailModel.repetitiveGroupCount =
                        cur.getInt(cur.getColumnIndex("repeatGroupCount"))
                    repetitiveDetailModel.groupId =
                        cur.getInt(cur.getColumnIndex("GroupId"))
                    repetitiveDetailModel.groupName =
                        cur.getString(cur.getColumnIndex("GroupName"))
                    repetitiveDetailModel.isDefaultRepetitiveBoxDisplay =
                        cur.getInt(cur.getColumnIndex("isDefaultRepetitiveBoxDisplay")) > 0

                    // A group instance with no matching rows keeps an empty question list.
                    var formDetailRepetitive = ArrayList<QuestionModel>()
                    sql =
                        "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId=" + repetitiveDetailModel.groupId + " and repeatGroupCount=" + repetitiveDetailModel.repetitiveGroupCount
                    val curRepetitive = db.rawQuery(sql, null)

                    if (curRepetitive != null && curRepetitive.moveToFirst()) {
                        formDetailRepetitive = ArrayList()
                        while (true) {
                            val questionModel = QuestionModel()
                            questionModel.id =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("Id"))

                            questionModel.captureId =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("CaptureId"))

                            questionModel.questionId =
                                curRepetitive.getString(curRepetitive.getColumnIndex("Question")).toInt()
                            questionModel.answer =
                                curRepetitive.getString(curRepetitive.getColumnIndex("Answer"))
                            questionModel.detail =
                                curRepetitive.getString(curRepetitive.getColumnIndex("Answer"))
                            questionModel.fileName =
                                curRepetitive.getString(curRepetitive.getColumnIndex("FileName"))
                            questionModel.isAttachment =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsAttachment"))

                            val questionType =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("QuestionTypeId"))
                            if (questionType == AppConstants.QUESTION_TYPE_MULTIPLE_SELECT && curRepetitive.getInt(
                                    curRepetitive.getColumnIndex("IsAttachment")
                                ) > 0
                            ) {
                                questionModel.questionTypeId = 0

                            } else {
                                questionModel.questionTypeId = 0

                            }
                            questionModel.isOption =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsOption"))
                            questionModel.questionTypeId =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("QuestionTypeId"))
                            questionModel.isDisplayInDetail =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDisplayInDetail")) > 0


                            val splitedNameRep = AppUtils.splitByDelimiter(
                                curRepetitive.getString(curRepetitive.getColumnIndex("QuestionTitle"))
                            )
                            questionModel.questionTitle = splitedNameRep[0]
                            questionModel.shortName = splitedNameRep[1]
                            questionModel.isDisplayInList =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDisplayInList")) > 0
                            questionModel.isDefaultDisplay =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDefaultDisplay")) > 0
                            questionModel.isDraftEdited =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDraftEdited")) > 0
                            questionModel.repeatGroupCount =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("repeatGroupCount"))
                            questionModel.imageHeight =
                                curRepetitive.getString(curRepetitive.getColumnIndex("ImageHeight"))
                            questionModel.imageWidth =
                                curRepetitive.getString(curRepetitive.getColumnIndex("ImageWidth"))
                            questionModel.imageAlign =
                                curRepetitive.getString(curRepetitive.getColumnIndex("ImageAlign"))

                            questionModel.selectedContactModel = OfflineContactDao.findOfflineContact(
                                questionModel.captureId,
                                questionModel.questionId
                            )
                            formDetailRepetitive.add(questionModel)
                            if (curRepetitive.moveToNext()) {
                                continue
                            }
                            break
                        }
                        curRepetitive.close()
                    }
                    repetitiveDetailModel.formDetails = formDetailRepetitive
                    repeatationDetails.add(repetitiveDetailModel)
                    if (!cur.moveToNext()) {
                        break
                    }
                }
                cur.close()
            }

            // Repeat groups are added before the saved answers are loaded.
            addRepetitiveGroups(repeatationDetails)
            for (item in formDetails) {
                if (item.questionTypeId == AppConstants.QUESTION_TYPE_MULTIPLE_SELECT) {
                    // Trim the spaces around the comma-separated values
                    val answerText = item.answer?.split(",")?.map { it.trim() }.orEmpty().toString()
                    // The first and last characters of the joined text are dropped and ", "
                    // becomes ",". Text shorter than two characters makes substring throw.
                    item.answer = answerText.substring(1, answerText.length - 1)
                        .replace(", ", ",")
                    val detailText = item.detail?.split(",")?.map { it.trim() }.orEmpty().toString()
                    item.detail = detailText.substring(1, detailText.length - 1)
                        .replace(", ", ",")
                }
            }

            // Saved answers are loaded after the multi-select values are normalised, so they see
            // the comma-joined form.
            loadSavedAnswers(formDetails, repeatationDetails)

        }
    }

    override fun setupViews(view: View, screenTitle: AppCompatTextView, captureId: AppCompatTextView) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_seen_client

    override fun clearViewCache() {
        // The lateinit map must be assigned before this runs, otherwise access throws.
        viewCache10.clear()
    }

}
