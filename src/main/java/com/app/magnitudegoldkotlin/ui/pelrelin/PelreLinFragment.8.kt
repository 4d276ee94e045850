package com.app.magnitudegoldkotlin.ui.pelrelin

import android.util.Log
import android.view.View
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.talvatec.data.QuestionModel
import org.json.JSONArray
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

/**
 * The fragment handles clicks and question-view callbacks, and builds the answer JSON from
 * mListQuestions.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding?>(),
    View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    @JvmField
    var hasPendingData = false


    @JvmField
    var isReadOnly = false
    /**
     * This must be assigned before buildAnswerJson runs, or reading the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListQuestions: java.util.ArrayList<QuestionModel>
    @JvmField
    var isReadOnly2 = false

    /**
     * Copies the selected contact from model1 into mQuestionModel only for a contact question that
     * has isUsingasDR set and isAssign equal to 1. Otherwise mQuestionModel is left unchanged.
     */
    fun copySelectedContact(mQuestionModel: QuestionModel,
                                     model1: QuestionModel) {
        if (mQuestionModel.questionTypeId === AppConstants.TYPE_CONTACT) {
            if (mQuestionModel.isUsingasDR && mQuestionModel.isAssign === 1) {
                mQuestionModel.selectedContactModel = model1.selectedContactModel
            }
        }
    }


    /**
     * Builds one JSON object keyed by questionId as a string, taking each top-level question's
     * sectionQuestions if non-empty, else its mobiSectionQuestion, else the question itself.
     * JSONObject.put replaces an existing key, so a questionId that appears twice keeps the value
     * written last.
     */
    fun buildAnswerJson(): JSONObject {
        val finalJSON = JSONObject()
        for (mQuestionModel in mListQuestions)
        {
            if (!mQuestionModel.sectionQuestions.isNullOrEmpty() && mQuestionModel.sectionQuestions.size > 0) {
                for (mSectionQuestionModel in mQuestionModel.sectionQuestions) {
                    for (model1 in mSectionQuestionModel.lstQuestions) {
                        // In read-only mode a nested question that is not shown by default is left
                        // out, so its key is absent from the JSON rather than empty.
                        if (isReadOnly) {
                            if (!model1.isDefaultDisplay) {
                                continue
                            }
                        }

                        // Multi-value answers are split on commas and trimmed, e.g. "a, null, b"
                        // becomes ["a","b"]. A null or empty answer gives an empty array.
                        if (model1.questionTypeId === AppConstants.TYPE_MULTI_SELECT || model1.questionTypeId === AppConstants.TYPE_CHECKBOX || model1.questionTypeId === AppConstants.TYPE_MULTI_DROPDOWN || model1.questionTypeId === AppConstants.TYPE_MULTI_CHOICE) {
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            // remove() drops only the first "null" entry, so "null,null" still
                            // sends ["null"].
                            if (newList.contains("null"))
                                newList.remove("null")
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))
                        } else if (model1.questionTypeId === AppConstants.TYPE_MEDIA) {

                            // Disabled media sends the stored answer reduced to file names, e.g.
                            // "x/y/a.jpg, z/b.png" becomes "a.jpg,b.png," with a comma after every
                            // entry, the last one included.
                            if (model1.isDisable) {
                                // Keep only the last "/" segment of each entry
                                val AnssplitList =
                                    model1.answer.split(",")
                                if (AnssplitList.isNotEmpty()) {
                                    val sb = StringBuilder()
                                    for (value in AnssplitList) {
                                        val arrStrings: MutableList<String> = value.split(
                                            "/"
                                        ).map { it.trim() }.toMutableList()
                                        sb.append(arrStrings[arrStrings.size - 1])
                                        sb.append(",")
                                    }
                                    if (AnssplitList.isEmpty()) {
                                        finalJSON.put(model1.questionId.toString(), "")
                                    } else {
                                        finalJSON.put(model1.questionId.toString(), sb.toString())
                                    }
                                }
                            } else {
                                // Media is keyed by "group-box-question"; the answer is its count
                                if (AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId].isNullOrEmpty()) {
                                    finalJSON.put(model1.questionId.toString(), "")
                                } else {
                                    finalJSON.put(
                                        model1.questionId.toString(),
                                        AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId]!!.size
                                    )
                                }
                            }
                        } else if (model1.questionTypeId === AppConstants.TYPE_LIST || model1.questionTypeId === AppConstants.TYPE_GRID) {
                            // List and grid answers are split the same way but keep any "null"
                            // entries.
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))

                        } else if (model1.questionTypeId === AppConstants.TYPE_LABEL) {
                            // Labels have no answer, but their key is still sent with "" so every
                            // shown question appears in the JSON.
                            finalJSON.put(model1.questionId.toString(), "")

                        } else if (model1.questionTypeId === AppConstants.TYPE_DATE) {
                            // This writes "" back into the model, so a null answer stays "" after
                            // the JSON is built.
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            // Converts the stored date from SOURCE_DATE_FORMAT to
                            // SERVER_DATE_FORMAT.
                            val cDate = AppUtils.convertDateFormat(
                                AppConstants.SOURCE_DATE_FORMAT,
                                AppConstants.SERVER_DATE_FORMAT,
                                model1.answer.trim()
                            )
                            finalJSON.put(model1.questionId.toString(), cDate)
                        } else if (model1.questionTypeId === AppConstants.TYPE_TIME) {
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            // TIME answers are converted to a literal "HH:mm" pattern, which is
                            // 24-hour hours and minutes. FORMATTED_TIME answers use
                            // SERVER_TIME_FORMAT instead.
                            val cDate = AppUtils.convertDateFormat(
                                AppConstants.SOURCE_TIME_FORMAT,
                                "HH:mm",
                                model1.answer.trim()
                            )

                            finalJSON.put(model1.questionId.toString(), cDate)
                        } else if (model1.questionTypeId === AppConstants.TYPE_FORMATTED_TIME) {
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            val cDate = AppUtils.convertDateFormat(
                                AppConstants.SOURCE_TIME_FORMAT,
                                AppConstants.SERVER_TIME_FORMAT,
                                model1.answer.trim()
                            )

                            finalJSON.put(model1.questionId.toString(), cDate)
                        } else if (model1.questionTypeId === AppConstants.TYPE_HEADER) {
                            // Headers, like labels, always send "".
                            finalJSON.put(model1.questionId.toString(), "")

                        } else {
                            // Any other type is sent as its text answer, with null stored back
                            // into the model as "".
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            finalJSON.put(model1.questionId.toString(), model1.answer)
                        }
                    }
                }
            }
            else if (!mQuestionModel.mobiSectionQuestion.isNullOrEmpty() && mQuestionModel.mobiSectionQuestion.size > 0) {
                for (mSectionQuestionModel in mQuestionModel.mobiSectionQuestion) {
                    for (model1 in mSectionQuestionModel.questions) {
                        if (isReadOnly) {
                            if (!model1.isDefaultDisplay) {
                                continue
                            }
                        }

                        if (model1.questionTypeId === AppConstants.TYPE_MULTI_SELECT || model1.questionTypeId === AppConstants.TYPE_CHECKBOX || model1.questionTypeId === AppConstants.TYPE_MULTI_DROPDOWN || model1.questionTypeId === AppConstants.TYPE_MULTI_CHOICE) {
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            if (newList.contains("null"))
                                newList.remove("null")
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))
                        } else if (model1.questionTypeId === AppConstants.TYPE_MEDIA) {

                            if (model1.isDisable) {
                                // Keep only the last "/" segment of each entry
                                val AnssplitList =
                                    model1.answer.split(",")
                                if (AnssplitList.isNotEmpty()) {
                                    val sb = StringBuilder()
                                    for (value in AnssplitList) {
                                        val arrStrings: MutableList<String> = value.split(
                                            "/"
                                        ).map { it.trim() }.toMutableList()
                                        sb.append(arrStrings[arrStrings.size - 1])
                                        sb.append(",")
                                    }
                                    if (AnssplitList.isEmpty()) {
                                        finalJSON.put(model1.questionId.toString(), "")
                                    } else {
                                        finalJSON.put(model1.questionId.toString(), sb.toString())
                                    }
                                }
                            } else {
                                // Media is keyed by "group-box-question"; the answer is its count
                                if (AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId].isNullOrEmpty()) {
                                    finalJSON.put(model1.questionId.toString(), "")
                                } else {
                                    finalJSON.put(
                                        model1.questionId.toString(),
                                        AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId]!!.size
                                    )
                                }
                            }
                        } else if (model1.questionTypeId === AppConstants.TYPE_LIST || model1.questionTypeId === AppConstants.TYPE_GRID) {
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))

                        } else if (model1.questionTypeId === AppConstants.TYPE_LABEL) {
                            finalJSON.put(model1.questionId.toString(), "")

                        } else {
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            finalJSON.put(model1.questionId.toString(), model1.answer)
                        }
                    }
                }
            }
            else {
                // For a question with no sections the read-only check uses the question's own
                // isDefaultDisplay. Nested questions are checked one by one in the branches above.
                if (isReadOnly) {
                    if (!mQuestionModel.isDefaultDisplay) {
                        continue
                    }
                }

                if (mQuestionModel.questionTypeId === AppConstants.TYPE_MULTI_SELECT || mQuestionModel.questionTypeId === AppConstants.TYPE_CHECKBOX || mQuestionModel.questionTypeId === AppConstants.TYPE_MULTI_DROPDOWN || mQuestionModel.questionTypeId === AppConstants.TYPE_MULTI_CHOICE) {
                    val newList: MutableList<String> = ArrayList()
                    if (!mQuestionModel.answer.isNullOrEmpty()) {
                        val answersList = mQuestionModel.answer.split(",").map { it.trim() }
                        newList.addAll(answersList)
                    }
                    if (newList.contains("null"))
                        newList.remove("null")
                    finalJSON.put(mQuestionModel.questionId.toString(), JSONArray(newList))
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_MEDIA) {

                    // This media handling matches the nested branches, but the read-only filter
                    // above was applied to the whole top-level question.
                    if (mQuestionModel.isDisable) {
                        // Keep only the last "/" segment of each entry
                        val AnssplitList =
                            mQuestionModel.answer.split(",")
                        if (AnssplitList.isNotEmpty()) {
                            val sb = StringBuilder()
                            for (value in AnssplitList) {
                                val arrStrings: MutableList<String> = value.split(
                                    "/"
                                ).map { it.trim() }.toMutableList()
                                sb.append(arrStrings[arrStrings.size - 1])
                                sb.append(",")
                            }
                            if (AnssplitList.isEmpty()) {
                                finalJSON.put(mQuestionModel.questionId.toString(), "")
                            } else {
                                finalJSON.put(mQuestionModel.questionId.toString(), sb.toString())
                            }
                        }



                    } else {
                        // Media is keyed by "group-box-question"; the answer is its count
                        if (AppUtils.mediaByGroup[mQuestionModel.isRepetitiveGroupId.toString() + "-" + mQuestionModel.boxId + "-" + mQuestionModel.questionId].isNullOrEmpty()) {
                            finalJSON.put(mQuestionModel.questionId.toString(), "")
                        } else {
                            finalJSON.put(
                                mQuestionModel.questionId.toString(),
                                AppUtils.mediaByGroup[mQuestionModel.isRepetitiveGroupId.toString() + "-" + mQuestionModel.boxId + "-" + mQuestionModel.questionId]!!.size
                            )
                        }
                    }
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_LIST || mQuestionModel.questionTypeId === AppConstants.TYPE_GRID) {
                    val newList: MutableList<String> = ArrayList()
                    if (!mQuestionModel.answer.isNullOrEmpty()) {
                        val answersList = mQuestionModel.answer.split(",").map { it.trim() }
                        newList.addAll(answersList)
                    }
                    finalJSON.put(mQuestionModel.questionId.toString(), JSONArray(newList))

                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_LABEL) {
                    finalJSON.put(mQuestionModel.questionId.toString(), "")

                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_DATE) {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    val cDate = AppUtils.convertDateFormat(
                        AppConstants.SOURCE_DATE_FORMAT,
                        AppConstants.SERVER_DATE_FORMAT,
                        mQuestionModel.answer.trim()
                    )
                    finalJSON.put(mQuestionModel.questionId.toString(), cDate)
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_TIME) {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    val cDate = AppUtils.convertDateFormat(
                        AppConstants.SOURCE_TIME_FORMAT,
                        "HH:mm",
                        mQuestionModel.answer.trim()
                    )

                    finalJSON.put(mQuestionModel.questionId.toString(), cDate)
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_FORMATTED_TIME) {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    val cDate = AppUtils.convertDateFormat(
                        AppConstants.SOURCE_TIME_FORMAT,
                        AppConstants.SERVER_TIME_FORMAT,
                        mQuestionModel.answer.trim()
                    )

                    finalJSON.put(mQuestionModel.questionId.toString(), cDate)
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_HEADER) {
                    finalJSON.put(mQuestionModel.questionId.toString(), "")

                } else {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    finalJSON.put(mQuestionModel.questionId.toString(), mQuestionModel.answer)
                }
            }
        }

        // Logs the whole answer JSON, including every answer value, at info level.
        Log.i("SceenClient Json", "" + finalJSON.toString());
        return finalJSON
    }


}
