package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.draft.sync.DraftViewModel
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ConditionModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import kotlinx.coroutines.Job
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment :
    BaseBindingFragment<FragmentPelreLinBinding>(),
    View.OnClickListener,
    OnQuestionViewsListener,
    EasyPermissions.PermissionCallbacks {
    var mActivity: Activity? = null
    lateinit var viewModel: PelreLinViewModel
    lateinit var mListQuestions: ArrayList<QuestionModel>

    var activityId = 0
    var currentStep = 0
    var doneItemCount = 0

    var isReadOnly = false
    var isReadOnly2 = false
    var isLocked = false

    var hasPendingData = false
    var hasAttachments = false

    val timer = Timer()

    lateinit var asyncJob: Job
    lateinit var mainJob: Job

    lateinit var contactName: String
    lateinit var contactViewModel: DraftViewModel
    lateinit var mAttachQuestionModel: QuestionModel
    lateinit var attachments: LinkedHashMap<String, ArrayList<MediaModel>>
    var arithmeticOperationReptativeHashMap = HashMap<String, String>()

    /**
     * Schedules repeated saves every AutoSaveLimit seconds of this activity's row; otherwise the
     * timer is cancelled, and a cancelled java.util.Timer rejects any later schedule.
     */
    fun startAutoSave(autoSaveLimitInSeconds: Boolean) {

        val db: SQLiteDatabase = TalvaTecApp.database
        val query = "Select * from Activity where ActivityId=$activityId limit 1"
        val cursor: Cursor? = db.rawQuery(query, null)

        // the stored limit is in seconds
        val timeInMillis = (if (cursor != null && cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndex("AutoSaveLimit"))
        } else 0) * 1000

        if (autoSaveLimitInSeconds && timeInMillis > 0) {
            //save data if auto save enabled
            if (AppUtils.getPreference(mActivity, AppConstants.AUTO_SAVE_ENABLED, true) as Boolean && !hasPendingData && !isReadOnly
                && !hasAttachments
            ) {
                // TimerTask runs on the timer's background thread, so the save is posted to the
                // main looper.
                val task: TimerTask = object : TimerTask() {
                    override fun run() {
                        val mainHandler = Handler(Looper.getMainLooper())
                        val myRunnable = Runnable {
                            Log.e("timer", "timer Start")
                            AppConstants.isAutoSaveTriggered = true
                            // Progress counters restart on each tick, and the save runs only while
                            // the network is available.
                            currentStep = 0
                            doneItemCount = 0
                            if (AppUtils.isNetworkAvailable(mActivity)) {
                                countUnuploadedMedia()
                                saveAnswers(true)
                            }
                        }
                        mainHandler.post(myRunnable)
                    }
                }
                // The first save comes one full period after scheduling, not immediately.
                timer.scheduleAtFixedRate(task, timeInMillis.toLong(), timeInMillis.toLong())
            } else {
                timer.cancel()
            }
        } else timer.cancel()
    }

    fun applyArithmeticFormula(queModel: QuestionModel) {
        if (queModel.isAllowArithmeticOperation) {
            val formula = queModel.arithmeticFormula
            // Each operand between operators is handled alone, and each Sum or Sub operand calls
            // calculateAnswer on its own.
            val astArray = formula.split("[-+*/]".toRegex())
            astArray.forEach { ast ->
                when {
                    ast.contains("Sum") -> {
                        // With the parentheses removed, the column is the text after the first
                        // underscore, so "Sum(c_3)" becomes "Sumc_3" and gives column 3.
                        var new = ast.replace("\\(".toRegex(), "")
                        new = new.replace("\\)".toRegex(), "")
                        val colId = new.split("_")[1].trim().toInt()
                        var answer = 0.0

                        //sorting by key
                        val sortedOrder = arithmeticOperationReptativeHashMap.entries.sortedBy { it.key }

                        // Map keys read as "box_column"; every value in the matching column is
                        // added, and a value that is not a number is skipped.
                        for ((key, value) in sortedOrder) {
                            val split = key.split("_")
                            if (split[1].toInt() == colId) {
                                try {
                                    answer += (value.toDouble())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        calculateAnswer(colId, answer, queModel)
                    }
                    ast.contains("Sub") -> {
                        var new = ast.replace("\\(".toRegex(), "")
                        new = new.replace("\\)".toRegex(), "")
                        val colId = new.split("_")[1].trim().toInt()
                        var answer = 0.0

                        //sorting by key
                        val sortedOrder = arithmeticOperationReptativeHashMap.entries.sortedBy { it.key }

                        for ((key, value) in sortedOrder) {
                            val split = key.split("_")
                            // This overwrites queModel.boxId on every key, so it ends as the box
                            // of the last key in sorted order.
                            queModel.boxId = split[0].toInt()
                            if (split[1].toInt() == colId) {
                                // Box 1 is added and every other box is subtracted: with 1_3=10,
                                // 2_3=4 and 3_3=1 the result is 5.
                                if (queModel.boxId != 1) {
                                    try {
                                        answer -= (value.toDouble())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    try {
                                        answer += (value.toDouble())

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        }
                        calculateAnswer(colId, answer, queModel)
                    }
                    else -> {
                        // An operand that is neither Sum nor Sub reports column 0 with 0.0.
                        calculateAnswer(0, 0.0, queModel)
                    }
                }
            }
        }
    }

    /**
     * The media key is registered only when the group id matches, but the answer is always set and
     * pushed.
     */
    fun updateAttachmentAnswer(groupId: Int, key: String) {
        if (groupId == mAttachQuestionModel.questionId) {
            val mediaAnswerKey: String = AppUtils.getQuestionKey(mAttachQuestionModel)
            AppUtils.addMediaModel(mediaAnswerKey, key)
        }
        mAttachQuestionModel.answer = key
        updateQuestionAnswer(mAttachQuestionModel)
    }

    fun cancelJobs() {
        // The guards prevent an access to an uninitialized lateinit property when a job was never
        // started.
        if (::asyncJob.isInitialized) {
            asyncJob.cancel()
        }
        if (::mainJob.isInitialized) {
            mainJob.cancel()
        }
    }

    fun processGroupConditions(groupModel: GroupQuestionModel, enabledGroups: ArrayList<GroupQuestionModel>) {
        // With no condition, the group keeps its previous display flag.
        if (groupModel.condition != null) {
            val conditionModelList: ArrayList<ConditionModel> = groupModel.condition
            // Only the first condition is read, so the list must not be empty.
            if (!TextUtils.isEmpty(conditionModelList[0].AND)) {
                val conditionSplitQueIds = conditionModelList[0].AND.replace("'",
                    "").replace("\"",
                    "").trim().split("&&")
                // AND: every part must match, and the first failing part hides the group and stops
                // the loop.
                for (i in conditionSplitQueIds.indices) {
                    // The escaped text serves as the pattern that splits the part into its
                    // operands.
                    val newline = escapeRegex(conditionSplitQueIds[i])
                    val condition = conditionSplitQueIds[i]
                    //split the string on the every symbol
                    val symbols: List<String> =
                        newline.toRegex().split(condition)

                    //check the condition for say yes or no
                    if (matchesCondition(newline, symbols, mListQuestions)) {
                        groupModel.isDefaultRepetitiveBoxDisplay = true
                        groupModel.conditionTrue = true
                    } else {
                        groupModel.isDefaultRepetitiveBoxDisplay = false
                        groupModel.conditionTrue = false
                        break
                    }
                }
            }
            // OR runs after AND, so when both are set the OR result replaces the AND result; the
            // first matching part stops the loop.
            if (!TextUtils.isEmpty(conditionModelList[0].OR)) {
                val conditionSplitQueIds =
                    conditionModelList[0].OR.replace("'",
                        "").replace("\"",
                        "").trim().split("||")
                for (i in conditionSplitQueIds.indices) {
                    val newline = escapeRegex(conditionSplitQueIds[i])
                    val condition = conditionSplitQueIds[i]
                    //split the string on the every symbol
                    val symbols: List<String> =
                        newline.toRegex().split(condition)

                    if (matchesCondition(newline, symbols, mListQuestions)) { // apply condition
                        groupModel.isDefaultRepetitiveBoxDisplay = true
                        groupModel.conditionTrue = true
                        break
                    }

                    groupModel.isDefaultRepetitiveBoxDisplay = false
                    groupModel.conditionTrue = false
                }
            }
        }

        // CASE 1 : the group is displayed, so its questions are handled like ungrouped ones.
        if (groupModel.isDefaultRepetitiveBoxDisplay) {
            for (modelQuestion: QuestionModel in groupModel.questions) {
                applyConditions(modelQuestion, groupModel.questions)
            }
        } else {
            // CASE 2 : IF THE GROUP HAS BOX ID 1 SO we need to just hide the group and clear its answers
            if (groupModel.groupBoxId == 1) {
                groupModel.isDefaultRepetitiveBoxDisplay = false
                groupModel.conditionTrue = false
                groupModel.questions.forEach { groupQuestion ->
                    groupQuestion.answer = ""
                }
            } else {
                // CASE 3 : otherwise the group is added to the collection.
                enabledGroups.add(groupModel)
            }
        }
    }

}
