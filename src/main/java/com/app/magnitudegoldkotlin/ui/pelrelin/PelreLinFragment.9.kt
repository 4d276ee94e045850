package com.app.magnitudegoldkotlin.ui.pelrelin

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
 * Fragment for the seen-client screen. It takes clicks and question-view events and also
 * implements b. Of its own state, collectAnswers reads only mListQuestions and isReadOnly.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding?>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    /**
     * Must be assigned before collectAnswers runs. Reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListQuestions: ArrayList<QuestionModel>

    /**
     * When true, collectAnswers leaves out boxes, groups and questions not flagged for default
     * display. This applies in the mobi-section and group branches; the section branch never reads
     * it.
     */
    var isReadOnly = false
    var isFinalized = false

    var isReadOnly2 = false

    // Builds one JSON object per question group (plain, section or repetitive box) holding the
    // answers keyed by question id plus the group's id, name and box id.
    fun collectAnswers(): JSONArray {
        // One entry per emitted group, in the order mListQuestions is walked. A list with no
        // type-0 question yields an empty array.
        val answers = JSONArray()
        for (questionModel in mListQuestions) {
            var answerObject: JSONObject
            // Only top-level questions with type id 0 contribute; any other top-level question
            // adds nothing. Among the three layouts, a non-empty sectionQuestions list wins. Next
            // comes a non-empty mobiSectionQuestion, and groupQuestions is used only when both are
            // null or empty.
            if (questionModel.getQuestionTypeId() == 0) {
                if (questionModel.getSectionQuestions() != null && !questionModel.getSectionQuestions().isEmpty() && questionModel.getSectionQuestions().size > 0) {
                    for (sectionQuestionModel in questionModel.getSectionQuestions()) {
                        for (questionSubModel in sectionQuestionModel.getLstQuestions()) {
                            if (questionSubModel.getSectionGroupQuestions() != null && !questionSubModel.getSectionGroupQuestions().isEmpty()) {
                                for (sectionGroupQuestionModel in questionSubModel.getSectionGroupQuestions()) {
                                    // A fresh object per group, so one group's answers never carry
                                    // into the next.
                                    answerObject =
                                        JSONObject()
                                    // A group with no questions is still emitted below, holding
                                    // only its group id, name and box id.
                                    if (sectionGroupQuestionModel.questions.size > 0) {
                                        for (sectionGroupQuestionSubModel in sectionGroupQuestionModel.questions) {
                                            // Skip-type answers are stored as one comma-separated
                                            // string and sent as a JSON array of trimmed items, so
                                            // "A, B ,C" becomes ["A","B","C"].
                                            if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_1 || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_2 || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_3 || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_4) {
                                                val currentDataList = ArrayList<String>()
                                                // This check matters because splitting "" yields one
                                                // empty item. Without it, an unanswered question
                                                // would send [""] instead of [].
                                                if (sectionGroupQuestionSubModel.getAnswer() != null && !sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    val currentData =
                                                        sectionGroupQuestionSubModel.getAnswer()!!
                                                            .split(",")
                                                    for (currentItem in currentData) {
                                                        currentDataList.add(currentItem.trim())
                                                    }
                                                }
                                                // ArrayList.remove drops only the first "null" item.
                                                // "a, null, b" becomes ["a","b"], but "null,null"
                                                // still leaves one "null" behind.
                                                if (currentDataList.contains("null")) {
                                                    currentDataList.remove("null")
                                                }
                                                val jsonArray = JSONArray(currentDataList)
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), jsonArray
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.MEDIA_TYPE) {
                                                // The cache key joins repetitive group id, box id
                                                // and question id with hyphens, so the values 2, 5
                                                // and 17 give "2-5-17". A lookup under any other
                                                // format finds nothing, and the question is sent as
                                                // "".
                                                val key =
                                                    sectionGroupQuestionSubModel.isRepetitiveGroupId.toString() + "-" + sectionGroupQuestionSubModel.getBoxId() + "-" + sectionGroupQuestionSubModel.getQuestionId()
                                                val currentMediaModels =
                                                    AppUtils.getMediaGroups()[key]
                                                // Media is sent as the number of cached items, not
                                                // the items themselves. A missing entry or an empty
                                                // list sends "".
                                                if (currentMediaModels != null && !currentMediaModels.isEmpty()) {
                                                    answerObject.put(
                                                        sectionGroupQuestionSubModel.getQuestionId()
                                                            .toString(), currentMediaModels.size
                                                    )
                                                } else {
                                                    answerObject.put(
                                                        sectionGroupQuestionSubModel.getQuestionId()
                                                            .toString(), ""
                                                    )
                                                }
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeMultiSelectA() || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeMultiSelectB()) {
                                                // Unlike the skip types, multi-select answers keep
                                                // any "null" item, so "a,null" sends ["a","null"].
                                                val dataList = ArrayList<String>()
                                                if (sectionGroupQuestionSubModel.getAnswer() != null && !sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    val data =
                                                        sectionGroupQuestionSubModel.getAnswer()!!
                                                            .split(",")
                                                    for (item in data) {
                                                        dataList.add(item.trim())
                                                    }
                                                }
                                                val jsonArray = JSONArray(dataList)
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), jsonArray
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeInfoOnly()) {
                                                // Info-only questions take no input, so only their
                                                // key is sent, with an empty value.
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), ""
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeDate()) {
                                                // The empty answer is written back to the model, so
                                                // this question reads "" after collectAnswers, not
                                                // null. The same write-back happens for every type
                                                // that does this.
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                // Dates pass through two steps. reformatDate gets
                                                // the entry and storage patterns, then
                                                // convertDateFormat gets the display and storage
                                                // patterns. All of these come from AppConstants, so
                                                // changing one changes the string that is sent.
                                                var formattedDate = AppUtils.reformatDate(
                                                    AppConstants.dateEntryPattern(),
                                                    AppConstants.dateStoragePattern(),
                                                    sectionGroupQuestionSubModel.getAnswer()!!
                                                        .trim())
                                                formattedDate = AppUtils.convertDateFormat(
                                                    AppConstants.dateDisplayPattern(),
                                                    AppConstants.dateStoragePattern(),
                                                    formattedDate
                                                )
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), formattedDate
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeTime()) {
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                // "hh:mm a" is a 12-hour clock with an AM/PM marker
                                                // and "HH:mm" is a 24-hour clock, so 02:30 PM in the
                                                // one is 14:30 in the other.
                                                var formattedDate = AppUtils.reformatDate(
                                                    "hh:mm a",
                                                    "HH:mm",
                                                    sectionGroupQuestionSubModel.getAnswer()!!
                                                        .trim())
                                                // Time answers end up in displayDateTimePattern, the
                                                // same pattern the date-time case below uses.
                                                formattedDate = AppUtils.convertDateFormat(
                                                    AppConstants.displayDateTimePattern(),
                                                    "HH:mm",
                                                    formattedDate
                                                )
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), formattedDate
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeDateTime()) {
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                // Same two-step conversion as dates, but with the
                                                // date-time entry and storage patterns.
                                                var formattedDate = AppUtils.reformatDate(
                                                    AppConstants.dateTimeEntryPattern(),
                                                    AppConstants.dateTimeStoragePattern(),
                                                    sectionGroupQuestionSubModel.getAnswer()!!
                                                        .trim())
                                                formattedDate = AppUtils.convertDateFormat(
                                                    AppConstants.displayDateTimePattern(),
                                                    AppConstants.dateTimeStoragePattern(),
                                                    formattedDate
                                                )
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), formattedDate
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeDisplayOnly()) {
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), ""
                                                )
                                            } else {
                                                // Every other type sends the raw answer string. A
                                                // null is turned into "" first because
                                                // JSONObject.put with a null value removes the key
                                                // instead of storing it. That would leave the
                                                // question out of the object.
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), sectionGroupQuestionSubModel.getAnswer()
                                                )
                                            }
                                        }
                                    }
                                    // Group fields are put after the answers. Since put replaces
                                    // an existing mapping, a question whose id string equals one
                                    // of these keys would be overwritten.
                                    answerObject.put(
                                        AppConstants.GROUP_ID_KEY,
                                        sectionGroupQuestionModel.getGroupId()
                                    )
                                    answerObject.put(
                                        AppConstants.GROUP_NAME_KEY,
                                        sectionGroupQuestionModel.getGroupName()
                                    )
                                    answerObject.put(
                                        AppConstants.GROUP_BOX_ID_KEY,
                                        sectionGroupQuestionModel.groupBoxId
                                    )
                                    answers.put(answerObject)
                                }
                            }
                        }
                    }
                } else if (questionModel.getMobiSectionQuestion() != null && !questionModel.getMobiSectionQuestion()
                        .isEmpty()
                ) {
                    if (questionModel.getMobiSectionQuestion().size > 0) {
                        // The bounds are read once before each loop, and nothing in the loop body
                        // changes these lists.
                        var i = 0
                        val j = questionModel.getMobiSectionQuestion().size
                        while (i < j) {
                            // In read-only mode a whole section box is skipped unless it is
                            // flagged isDefaultRepetitiveBoxDisplay. Otherwise every box is
                            // walked.
                            if (!isReadOnly || questionModel.mobiSectionQuestion[i].isDefaultRepetitiveBoxDisplay) {
                                run {
                                    var k = 0
                                    val l =
                                        questionModel.mobiSectionQuestion[i].questions.size
                                    while (k < l) {
                                        // Only questions that hold group questions produce output
                                        // here. Plain questions in a mobi section are not
                                        // collected.
                                        if (questionModel.mobiSectionQuestion[i].questions[k].groupQuestions != null && !questionModel.mobiSectionQuestion[i].questions[k].groupQuestions
                                                .isEmpty()
                                        ) {
                                            var m = 0
                                            val n =
                                                questionModel.mobiSectionQuestion[i].questions[k].groupQuestions.size
                                            while (m < n) {
                                                // The same flag applies at group level. A skipped
                                                // group emits nothing at all, not even its group
                                                // fields.
                                                if (!isReadOnly || questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].isDefaultRepetitiveBoxDisplay) {
                                                    answerObject = JSONObject()
                                                    var o = 0
                                                    val p =
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].questions.size
                                                    while (o < p) {
                                                        // Hidden questions are left out of the object rather
                                                        // than sent empty. A group with every question
                                                        // hidden is still emitted, holding only its group
                                                        // fields.
                                                        if (!isReadOnly || questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].questions[o].isDefaultDisplay) {
                                                            val subQuestionModel =
                                                                questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].questions[o]
                                                            // This branch checks typeSkipA to typeSkipD and
                                                            // typeMedia, and it has no date, time or date-time
                                                            // case. Such answers are therefore never reformatted
                                                            // here.
                                                            if (subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipA() || subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipB() || subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipC() || subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipD()) {
                                                                val currentDataList = ArrayList<String>()
                                                                if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                                                        .isEmpty()
                                                                ) {
                                                                    val currentData =
                                                                        subQuestionModel.getAnswer()!!
                                                                            .split(",")
                                                                    for (currentItem in currentData) {
                                                                        currentDataList.add(
                                                                            currentItem.trim())
                                                                    }
                                                                }
                                                                // Only the first "null" item is dropped, as in the
                                                                // section branch.
                                                                if (currentDataList.contains("null")) {
                                                                    currentDataList.remove("null")
                                                                }
                                                                val jsonArray =
                                                                    JSONArray(currentDataList)
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    jsonArray
                                                                )
                                                            } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeMedia()) {
                                                                val key =
                                                                    subQuestionModel.isRepetitiveGroupId.toString() + "-" + subQuestionModel.getBoxId() + "-" + subQuestionModel.getQuestionId()
                                                                // Same hyphen-joined key and read from
                                                                // getMediaCache() as in the section branch.
                                                                val currentMediaModels =
                                                                    AppUtils.getMediaGroups()[key]
                                                                if (currentMediaModels != null && !currentMediaModels.isEmpty()) {
                                                                    answerObject.put(
                                                                        subQuestionModel.getQuestionId()
                                                                            .toString(),
                                                                        currentMediaModels.size
                                                                    )
                                                                } else {
                                                                    answerObject.put(
                                                                        subQuestionModel.getQuestionId()
                                                                            .toString(),
                                                                        ""
                                                                    )
                                                                }
                                                            } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeMultiSelectA() || subQuestionModel.getQuestionTypeId() === AppConstants.typeMultiSelectB()) {
                                                                val dataList = ArrayList<String>()
                                                                if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                                                        .isEmpty()
                                                                ) {
                                                                    val data =
                                                                        subQuestionModel.getAnswer()!!
                                                                            .split(",")
                                                                    for (item in data) {
                                                                        dataList.add(item.trim())
                                                                    }
                                                                }
                                                                val jsonArray = JSONArray(dataList)
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    jsonArray
                                                                )
                                                            } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeInfoOnly()) {
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    ""
                                                                )
                                                            } else {
                                                                // A null is replaced by "" so that put keeps the key
                                                                // instead of removing it.
                                                                if (subQuestionModel.getAnswer() == null || subQuestionModel.getAnswer()!!
                                                                        .isEmpty()
                                                                ) {
                                                                    subQuestionModel.setAnswer("")
                                                                }
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    subQuestionModel.getAnswer()
                                                                )
                                                            }
                                                        }
                                                        o++
                                                    }
                                                    answerObject.put(
                                                        AppConstants.GROUP_ID_KEY,
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].groupId
                                                    )
                                                    answerObject.put(
                                                        AppConstants.GROUP_NAME_KEY,
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].groupName
                                                    )
                                                    answerObject.put(
                                                        AppConstants.GROUP_BOX_ID_KEY,
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].groupBoxId
                                                    )
                                                    answers.put(answerObject)
                                                }
                                                m++
                                            }
                                        }
                                        k++
                                    }
                                }
                            }
                            i++
                        }
                    }
                } else {
                    if (questionModel.getGroupQuestions() != null && !questionModel.getGroupQuestions()
                            .isEmpty()
                    ) {
                        // With isReadOnly set, groups not flagged isDefaultRepetitiveBoxDisplay
                        // are skipped whole. Questions not flagged isDefaultDisplay are left out
                        // of their group's object.
                        for (groupQuestionModel in questionModel.getGroupQuestions()) {

                            // pelrelin check for repetitive box's view
                            if (isReadOnly) {
                                if (!groupQuestionModel.isDefaultRepetitiveBoxDisplay) {
                                    continue
                                }
                            }
                            answerObject = JSONObject()
                            for (subQuestionModel in groupQuestionModel.questions) {

                                // pelrelin check for repetitive box's answers
                                if (isReadOnly) {
                                    if (!subQuestionModel.isDefaultDisplay) {
                                        continue
                                    }
                                }
                                // These are the same skip constants as the section branch. As in
                                // the mobi branch, date, time and date-time answers are never
                                // reformatted here.
                                if (subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_1 || subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_2 || subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_3 || subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_4) {
                                    val currentDataList = ArrayList<String>()
                                    if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                            .isEmpty()
                                    ) {
                                        val currentData = subQuestionModel.getAnswer()!!
                                            .split(",")
                                        for (currentItem in currentData) {
                                            currentDataList.add(
                                                currentItem.trim())
                                        }
                                    }
                                    if (currentDataList.contains("null")) {
                                        currentDataList.remove("null")
                                    }
                                    val jsonArray = JSONArray(currentDataList)
                                    answerObject.put(
                                        subQuestionModel.getQuestionId().toString(), jsonArray
                                    )
                                } else if (subQuestionModel.getQuestionTypeId() === AppConstants.MEDIA_TYPE) {
                                    val key =
                                        subQuestionModel.isRepetitiveGroupId.toString() + "-" + subQuestionModel.getBoxId() + "-" + subQuestionModel.getQuestionId()
                                    // Media counts here come from AppUtils.mediaByGroup, while the
                                    // other two branches read AppUtils.getMediaGroups(). The key
                                    // format is the same in all three.
                                    val currentMediaModels = AppUtils.mediaByGroup[key]
                                    if (currentMediaModels != null && !currentMediaModels.isEmpty()) {
                                        answerObject.put(
                                            subQuestionModel.getQuestionId().toString(),
                                            currentMediaModels.size
                                        )
                                    } else {
                                        answerObject.put(
                                            subQuestionModel.getQuestionId().toString(), ""
                                        )
                                    }
                                } else if (subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_5 || subQuestionModel.getQuestionTypeId() === AppConstants.typeMultiSelectB()) {
                                    // In this branch the split into a JSON array applies to
                                    // SKIP_TYPE_5 and typeMultiSelectB, and any "null" item is
                                    // kept.
                                    val dataList = ArrayList<String>()
                                    if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                            .isEmpty()
                                    ) {
                                        val data = subQuestionModel.getAnswer()!!
                                            .split(",")
                                        for (item in data) {
                                            dataList.add(item.trim())
                                        }
                                    }
                                    val jsonArray = JSONArray(dataList)
                                    answerObject.put(
                                        subQuestionModel.getQuestionId().toString(), jsonArray
                                    )
                                } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeInfoOnly()) {
                                    answerObject.put(subQuestionModel.getQuestionId().toString(), "")
                                } else {
                                    if (subQuestionModel.getAnswer() == null || subQuestionModel.getAnswer()!!
                                            .isEmpty()
                                    ) {
                                        // Written back as "" for the same reason as above: a null
                                        // passed to put would drop the key.
                                        subQuestionModel.setAnswer("")
                                    }
                                    answerObject.put(
                                        subQuestionModel.getQuestionId().toString(),
                                        subQuestionModel.getAnswer()
                                    )
                                }
                            }
                            answerObject.put(
                                AppConstants.GROUP_ID_KEY, groupQuestionModel.groupId
                            )
                            answerObject.put(
                                AppConstants.GROUP_NAME_KEY, groupQuestionModel.groupName
                            )
                            answerObject.put(
                                AppConstants.GROUP_BOX_ID_KEY, groupQuestionModel.groupBoxId
                            )
                            answers.put(answerObject)
                        }
                    }
                }
            }
        }
        // A fresh array is built on every call. The only side effect on the models is that null or
        // empty answers are set to "".
        return answers
    }
}
