/*
 * Stores and reads back the answers of an offline form capture in the SQLite database held by
 * TalvaTecApp.database. saveCaptureDetails walks a question tree made of plain questions,
 * repetitive groups and sections that may hold groups, stamps each leaf with its group and section
 * data, and hands it to insertQuestionDetail. insertQuestionDetail writes one
 * OfflineCaptureDetails row and, when a contact is chosen, one OfflineAssignContactDetails row.
 * loadCaptureAnswers and loadRepetitiveGroups turn those rows back into JSON keyed by question id,
 * with toJsonArrayString rebuilding arrays for the multi-value types, and loadAttachmentQuestions
 * lists rows flagged as attachments. searchOutData, loadDisplayList and loadOutDataList join
 * OfflineCapture, OfflineCaptureDetails and Establishment into one list entry per capture, with a
 * display text concatenated in SQL, and most functions dereference the shared database with !!.
 */
package app.form

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelRepetitiveDetails
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.StatusListModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Replaces every stored answer row of captureId with rows built from arrListModel. Items fall into
 * three shapes: a plain question with a non-zero questionId, a repetitive container with
 * questionId 0, and a section container with questionId 0. An item that fits none of these, such
 * as a repetitive item with a non-zero questionId, is not stored. Group and section fields are
 * written onto the child QuestionModel objects themselves, so the caller's models are changed.
 * isFromIn is passed unchanged to every row.
 */
fun saveCaptureDetails(
    arrListModel: ArrayList<QuestionModel>,
    captureId: Int,
    isFromIn: Boolean
) {
    // !! throws when the shared database is null. The delete and all inserts below run inside this
    // one transaction and commit together at the end.
    val db = TalvaTecApp.database!!
    db.beginTransaction()
    // Stored answers of this capture are replaced as a whole
    db.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)


    // The loop walks an array copy of the list, while the models inside it are still the caller's
    // objects and are mutated.
    val que: Array<QuestionModel> = arrListModel.toTypedArray()
    for (model in que) {
        // Plain question: stored with whatever group and section fields it already carries, and
        // with the repetitive-box flag false.
        if (!model.isRepetitive && model.questionId != 0) {

            insertQuestionDetail(model, db, captureId, isFromIn, false)

        } else if (model.isRepetitive && model.questionId == 0 && !model.isSection) {

            // Repetitive container: each question of each group gets that group's groupId and
            // groupName, and its repeatGroupCount is taken from groupBoxId, which is how
            // loadRepetitiveGroups later tells repeats apart. For example, two group entries with
            // groupId 7 and groupBoxId 1 and 2 give rows with GroupId 7 and repeatGroupCount 1 and
            // 2.
            val groupQuestions = model.groupQuestions

            for (i in groupQuestions.indices) {
                for (j in groupQuestions[i].questions.indices) {
                    val groupQuest = groupQuestions[i].questions[j]
                    groupQuest.groupId =
                        groupQuestions[i].groupId
                    groupQuest.groupName =
                        groupQuestions[i].groupName
                    groupQuest.repeatGroupCount =
                        groupQuestions[i].groupBoxId

                    // The group's own isDefaultRepetitiveBoxDisplay flag is written on every child
                    // row of that group.
                    insertQuestionDetail(
                        groupQuest,
                        db,
                        captureId,
                        isFromIn,
                        groupQuestions[i].isDefaultRepetitiveBoxDisplay
                    )
                }
            }

        } else if (model.isSection && model.questionId == 0) {

            // Section container: sectionQuestions is used when it has entries, otherwise
            // mobiSectionQuestion. Both are walked the same way, and when both are null or empty
            // nothing from this item is stored.
            if (!model.sectionQuestions.isNullOrEmpty()) {

                for (k in model.sectionQuestions.indices) {
                    for (l in model.sectionQuestions[k].lstQuestions.indices) {

                        // Section flag, name and number are read per section and copied onto every
                        // question stored from it.
                        val isSection = model.sectionQuestions[k].isSection
                        val sectionName = model.sectionQuestions[k].sectionName.toString()
                        val sectionNo = model.sectionQuestions[k].sectionNo

                        val questionn = model.sectionQuestions[k].lstQuestions[l]


                        // A question holding SectionGroupQuestions is not stored itself. Each of
                        // its group questions is stored instead, carrying both the group fields
                        // and the section fields.
                        if (model.questionId == 0 && !questionn.SectionGroupQuestions.isNullOrEmpty()) {

                            for (grpId in questionn.SectionGroupQuestions.indices) {

                                for (grpQ in questionn.SectionGroupQuestions[grpId].Questions.indices) {

                                    val groupQuest =
                                        questionn.SectionGroupQuestions[grpId].Questions[grpQ]

                                    groupQuest.groupId =
                                        questionn.SectionGroupQuestions[grpId].groupId
                                    groupQuest.groupName =
                                        questionn.SectionGroupQuestions[grpId].groupName
                                    // repeatGroupCount comes from GroupBoxId here, mirroring the
                                    // non-section repetitive case.
                                    groupQuest.repeatGroupCount =
                                        questionn.SectionGroupQuestions[grpId].GroupBoxId
                                    groupQuest.isSection = isSection


                                    groupQuest.sectionName = sectionName
                                    groupQuest.sectionNo = sectionNo

                                    insertQuestionDetail(
                                        groupQuest,
                                        db,
                                        captureId,
                                        isFromIn,
                                        questionn.SectionGroupQuestions[grpId].isDefaultRepetitiveBoxDisplay
                                    )
                                }

                            }

                        } else {
                            // A question without groups is stored directly once the section fields
                            // are set on it.
                            questionn.isSection = isSection
                            questionn.sectionName = sectionName
                            questionn.sectionNo = sectionNo
                            insertQuestionDetail(questionn, db, captureId, isFromIn, false)


                        }

                    }
                }
            } else if (!model.mobiSectionQuestion.isNullOrEmpty()) {
                // Same walk as the sectionQuestions branch, for the shape whose lists are named
                // questions and groupQuestions.
                for (k in model.mobiSectionQuestion.indices) {
                    for (l in model.mobiSectionQuestion[k].questions.indices) {

                        val isSection = model.mobiSectionQuestion[k].isSection
                        val sectionName = model.mobiSectionQuestion[k].sectionName.toString()
                        val sectionNo = model.mobiSectionQuestion[k].sectionNo

                        val questionn = model.mobiSectionQuestion[k].questions[l]


                        // As above, group children replace the question that holds them, and each
                        // child gets both group and section fields.
                        if (model.questionId == 0 && !questionn.groupQuestions.isNullOrEmpty()) {

                            for (grpId in questionn.groupQuestions.indices) {

                                for (grpQ in questionn.groupQuestions[grpId].questions.indices) {

                                    val groupQuest = questionn.groupQuestions[grpId].questions[grpQ]

                                    groupQuest.groupId = questionn.groupQuestions[grpId].groupId
                                    groupQuest.groupName = questionn.groupQuestions[grpId].groupName
                                    groupQuest.repeatGroupCount =
                                        questionn.groupQuestions[grpId].groupBoxId
                                    groupQuest.isSection = isSection


                                    groupQuest.sectionName = sectionName
                                    groupQuest.sectionNo = sectionNo

                                    insertQuestionDetail(
                                        groupQuest,
                                        db,
                                        captureId,
                                        isFromIn,
                                        questionn.groupQuestions[grpId].isDefaultRepetitiveBoxDisplay
                                    )
                                }

                            }

                        } else {
                            questionn.isSection = isSection
                            questionn.sectionName = sectionName
                            questionn.sectionNo = sectionNo
                            insertQuestionDetail(questionn, db, captureId, isFromIn, false)


                        }

                    }
                }

            }
        }
    }

    // Marking the transaction successful before ending it is what makes the delete and the inserts
    // commit.
    db.setTransactionSuccessful()
    db.endTransaction()
}


/**
 * Builds one OfflineCaptureDetails row from model and inserts it into db, tagged with captureId.
 * Boolean flags go in as FLAG_TRUE or 0, missing image settings get defaults, the title is
 * combined with the short name, and enabled attachment questions take their file list from
 * AppUtils. When the model has a selected contact with a non-zero id, the question's
 * OfflineAssignContactDetails row is also replaced. Earlier rows for the same question are not
 * deleted here; saveCaptureDetails clears the whole capture first.
 */
fun insertQuestionDetail(
    model: QuestionModel,
    db: SQLiteDatabase,
    captureId: Int,
    isFromIn: Boolean,
    isDefaultRepetitiveBoxDisplay: Boolean
) {
    val initialValues = ContentValues()
    // IsDraftEdited is written only when true; for false the column is left out of the insert and
    // gets the table's default.
    if (model.isDraftEdited) initialValues.put("IsDraftEdited", model.isDraftEdited)
    initialValues.put("CaptureId", captureId)
    initialValues.put("Question", model.questionId)
    // A null answer and the literal text "null" are both stored as an empty string.
    if (model.answer != null && model.answer != "null") {
        initialValues.put("Answer", model.answer)
    } else {
        initialValues.put("Answer", "")
    }
    initialValues.put(
        "IsDefaultDisplay",
        when {
            model.isDefaultDisplay -> AppConstants.FLAG_TRUE
            else -> 0
        }
    )
    // IsOption, the display flags, and the group and section fields are copied from the model as
    // they are. GroupId is what the readers filter on: -1 in loadCaptureAnswers and above 0 in
    // loadRepetitiveGroups.
    initialValues.put("IsOption", model.isOption)
    initialValues.put("IsDisplayInList", model.isDisplayInList)
    initialValues.put("IsDisplayInDetail", model.isDisplayInDetail)
    initialValues.put("repeatGroupCount", model.repeatGroupCount)
    initialValues.put("GroupId", model.groupId)
    initialValues.put("BoxId", model.boxId)
    initialValues.put("GroupName", model.groupName)
    initialValues.put("SectionNo", model.sectionNo)
    initialValues.put("IsSection", model.isSection)
    initialValues.put("SectionName", model.sectionName)
    initialValues.put(
        "isFromIn",
        when {
            isFromIn -> AppConstants.FLAG_TRUE
            else -> 0
        }
    )


    // Image height, width and alignment fall back to "200", "200" and "Left" when the model has
    // none, so every row carries a value for these columns.
    if (model.imageHeight == null) {
        initialValues.put("ImageHeight", "200")
    } else {
        initialValues.put("ImageHeight", model.imageHeight)
    }
    if (model.imageWidth == null) {
        initialValues.put("ImageWidth", "200")
    } else {
        initialValues.put("ImageWidth", model.imageWidth)
    }
    if (model.imageAlign == null) {
        initialValues.put("ImageAlign", "Left")
    } else {
        initialValues.put("ImageAlign", model.imageAlign)
    }



    initialValues.put(
        "isDefaultRepetitiveBoxDisplay",
        when {
            isDefaultRepetitiveBoxDisplay -> AppConstants.FLAG_TRUE
            else -> 0
        }
    )

    // shortName and questionTitle are both required: !! throws if either is null, even when the
    // short name would be empty.
    val questionShortName = model.shortName!!

    // The short name is appended to the title when present
    val fullQuestion = if (!TextUtils.isEmpty(questionShortName)) {
        // Example: title Age with short name AG is stored as Age, then TITLE_SEPARATOR, then AG.
        // An empty short name leaves the title alone.
        model.questionTitle!! + AppConstants.TITLE_SEPARATOR + model.shortName!!
    } else {
        model.questionTitle!!
    }
    initialValues.put("QuestionTitle", fullQuestion)

    initialValues.put("QuestionTypeId", model.questionTypeId)

    // Deletes any earlier contact row for this capture and question, then inserts the selected
    // one. This branch opens its own transaction on TalvaTecApp.database. When that object is the
    // same as db inside saveCaptureDetails, Android nests the transaction in the outer one, and
    // its changes commit only when the outer one commits.
    if (model.selectedContactModel != null && model.selectedContactModel?.id != 0) {
        val selectedContactModel = model.selectedContactModel
        val questionId = model.questionId
        val contactDb = TalvaTecApp.database!!
        contactDb.beginTransaction()
        contactDb.execSQL(
            "delete from OfflineAssignContactDetails where CaptureId=" + captureId + " and QuestionId=" + questionId
        )
        if (selectedContactModel != null) {
            val contactValues = ContentValues()
            contactValues.put("CaptureId", captureId)
            contactValues.put("QuestionId", questionId)
            contactValues.put("DirectRespondentId", selectedContactModel.id)
            contactValues.put("DirectRespondentName", selectedContactModel.name)
            contactValues.put("DirectRespondentIsGroup", selectedContactModel.IsGroup)
            contactDb.insert("OfflineAssignContactDetails", null, contactValues)
        }
        contactDb.setTransactionSuccessful()
        contactDb.endTransaction()
    }


    // Enabled attachment questions take FileName from the media list stored under the question's
    // key, as the urls joined by commas; two files give, for example, a.jpg,b.jpg. A non-empty
    // list forces IsAttachment to 1, while an empty or missing list keeps the model's own
    // isAttachment. Disabled attachment questions and all other types store model.fileName
    // unchanged.
    if (model.questionTypeId == AppConstants.ATTACHMENT_TYPE && !model.isDisable) {
        val url = AppUtils.getMediaList(AppUtils.getQuestionKey(model))
        var finalUrl: String = ""
        if (url != null) {
            finalUrl = url.joinToString(",") { it.url }
        }
        initialValues.put("FileName", finalUrl)
        if (!TextUtils.isEmpty(finalUrl)) initialValues.put(
            "IsAttachment",
            1
        ) else initialValues.put(
            "IsAttachment",
            model.isAttachment
        )
    } else {
        initialValues.put("FileName", model.fileName)
        initialValues.put("IsAttachment", model.isAttachment)
    }

    db.insert("OfflineCaptureDetails", null, initialValues)
}

/**
 * Builds a JSONObject that maps each question id of captureId outside any group (GroupId -1) to
 * its answer detail. The detail is one of three things: the stored answer, a JSON array string for
 * the five multi-value types, or, for attachments, the number of stored file names. Rows saved
 * with isFromIn set are left out unless IsDefaultDisplay is set. If a question id appears in
 * several rows, the last row read wins, because put replaces the key.
 */
fun loadCaptureAnswers(captureId: Int): JSONObject {
    val db = TalvaTecApp.database
    val jsonObjectQuestionAnswer = JSONObject()
    val queryText =
        "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId=-1"


    val cursor = db!!.rawQuery(queryText, null)
    if (null != cursor && cursor.moveToFirst()) {
        do {
            val model = QuestionModel()

            // Question is read as text and parsed, so a stored value that is not a whole number
            // throws and aborts the load.
            model.questionId = (cursor.getString(cursor.getColumnIndex("Question")))
                .toInt()
            model.isOption = cursor.getInt(cursor.getColumnIndex("IsOption"))
            model.questionTypeId =
                cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
            model.isDefaultDisplay =
                cursor.getInt(cursor.getColumnIndex("IsDefaultDisplay")) > 0
            model.isFromIn =
                cursor.getInt(cursor.getColumnIndex("isFromIn"))
            // In-form answers are only loaded when displayed by default
            if (model.isFromIn == AppConstants.FLAG_TRUE) {
                // In a do-while loop, continue jumps to the moveToNext() condition, so the row is
                // skipped and the loop goes on with the next one.
                if (!model.isDefaultDisplay) {
                    continue
                }
            }

            when {
                // Attachments run a second query for the same question, and the count comes from
                // its FileName split on commas. Example: a.jpg,b.jpg sets detail to 2. When
                // FileName is null or empty, detail keeps the value a new QuestionModel starts
                // with.
                model.questionTypeId == AppConstants.ATTACHMENT_TYPE -> {
                    val selectAttachmentQueryText =
                        "SELECT * FROM OfflineCaptureDetails where CaptureID=$captureId and QuestionTypeID=${AppConstants.ATTACHMENT_TYPE} and Question=${model.questionId} and GroupId=-1"

                    val cursorAttachment = db.rawQuery(selectAttachmentQueryText, null)
                    if (cursorAttachment != null && cursorAttachment.moveToFirst()) {
                        val imageList = cursorAttachment.getString(
                            cursorAttachment.getColumnIndex("FileName")
                        )
                        // The detail of an attachment answer is the number of stored files
                        if (!imageList.isNullOrEmpty()) {
                            val listImages = imageList.split(",")
                            if (!listImages.isNullOrEmpty()) {
                                for (i in 0 until listImages.size) {
                                    model.detail = (i + 1).toString()

                                }
                            } else {
                                model.detail = ""

                            }
                        }
                    }
                    cursorAttachment?.close()
                }
                // Multi-value answers are stored comma-separated and turned back into a JSON array
                // string. An empty answer becomes an empty string.
                model.questionTypeId == AppConstants.MULTI_TYPE_1 -> {
                    model.detail = toJsonArrayString(
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    )
                }
                model.questionTypeId == AppConstants.MULTI_TYPE_2 -> {
                    model.detail = toJsonArrayString(
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    )
                }
                model.questionTypeId == AppConstants.MULTI_TYPE_3 -> {
                    model.detail = toJsonArrayString(
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    )
                }
                model.questionTypeId == AppConstants.MULTI_TYPE_4 -> {
                    model.detail = toJsonArrayString(
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    )
                }
                model.questionTypeId == AppConstants.MULTI_TYPE_5 -> {
                    model.detail = toJsonArrayString(
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    )
                }

                else -> {
                    // Other types use the raw Answer text, which insertQuestionDetail writes as an
                    // empty string rather than null.
                    model.detail =
                        cursor.getString(cursor.getColumnIndex("Answer"))
                }
            }
            // These fields are read into the model, but only detail, keyed by questionId, goes
            // into the returned object.
            model.isDraftEdited =
                cursor.getInt(cursor.getColumnIndex("IsDraftEdited")) > 0
            model.repeatGroupCount = cursor.getInt(cursor.getColumnIndex("repeatGroupCount"))


            model.imageHeight =
                cursor.getString(cursor.getColumnIndex("ImageHeight"))
            model.imageWidth =
                cursor.getString(cursor.getColumnIndex("ImageWidth"))
            model.imageAlign =
                cursor.getString(cursor.getColumnIndex("ImageAlign"))



            // Keys are the question id as text, so question 15 becomes the key "15".
            jsonObjectQuestionAnswer.put("" + model.questionId, model.detail)
        } while (cursor.moveToNext())
    }
    cursor?.close()

    return jsonObjectQuestionAnswer

}

/**
 * Returns one JSON object per repeat of each repetitive group of captureId. Each object holds
 * GroupId, GroupName, repetitiveGroupCount, and the details of that repeat's questions keyed by
 * question id. The outer query yields one row per GroupId above 0, joined to OfflineCapture, so
 * detail rows without a matching OfflineCapture record are ignored. For each group, a second query
 * counts the distinct repeatGroupCount values, and the repeats are then numbered from 1 up to that
 * count.
 */
fun loadRepetitiveGroups(captureId: Int): JSONArray {
    val db = TalvaTecApp.database


    val jsonArrayRepetitiveGroup = JSONArray()

    val queryGroup =
        "select cd.*,c.RemovedOnlineId,c.RemovedOfflineId from OfflineCapture c,OfflineCaptureDetails cd where c.id=cd.CaptureId and cd.CaptureId=" + captureId + " and cd.GroupId>0 group by cd.GroupId"


    // group by GroupId gives one row per group; GroupId and GroupName for every repeat are read
    // from this row.
    val cursorrr = db!!.rawQuery(queryGroup, null)
    if (cursorrr != null && cursorrr.moveToFirst()) {
        var jsonArrayRepetitiveGroupCount = 0
        do {

            val queryyy =
                "select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId= " + cursorrr.getInt(
                    cursorrr.getColumnIndex(
                        "GroupId"
                    )
                ) + " group by repeatGroupCount"
            // Counts distinct repeatGroupCount values for the group: rows with 1, 1, 2 and 3 give
            // 3, so j runs from 1 to 3.
            val cursor = db.rawQuery(queryyy, null)
            if (cursor != null && cursor.moveToFirst()) {
                jsonArrayRepetitiveGroupCount = cursor.count
            }
            cursor?.close()
            // Each j selects rows whose repeatGroupCount equals j. The stored values must
            // therefore start at 1 and have no gaps for every repeat to be read.
            for (j in 1..jsonArrayRepetitiveGroupCount) {
                val jsonObject = JSONObject()
                val groupDetail = ModelRepetitiveDetails()
                groupDetail.groupId =
                    cursorrr.getInt(cursorrr.getColumnIndex("GroupId"))
                groupDetail.groupName =
                    cursorrr.getString(cursorrr.getColumnIndex("GroupName"))
                jsonObject.put(
                    "GroupId",
                    groupDetail.groupId
                )
                jsonObject.put(
                    "GroupName",
                    groupDetail.groupName
                )

                jsonObject.put("repetitiveGroupCount", j)

                // Selects the rows of this group and repeat, again joined to OfflineCapture.
                val repeuestionArray =
                    "select cd.*,c.RemovedOnlineId,c.RemovedOfflineId from OfflineCapture c,OfflineCaptureDetails cd where c.id=cd.CaptureId and cd.CaptureId=" + captureId + " and cd.GroupId=" + groupDetail.groupId + " and cd.repeatGroupCount=" + j


                var detailText = ""
                // groupKeyStartIndex stays 0, so an attachment's detail is the count of file names
                // in its own row.
                var groupKeyStartIndex = 0
                val cursorrrr = db.rawQuery(repeuestionArray, null)
                if (cursorrrr != null && cursorrrr.moveToFirst()) {
                    do {
                        val model = QuestionModel()
                        model.questionId =
                            (cursorrrr.getString(cursorrrr.getColumnIndex("Question")))
                                .toInt()
                        model.isOption =
                            cursorrrr.getInt(cursorrrr.getColumnIndex("IsOption"))
                        model.questionTypeId =
                            cursorrrr.getInt(cursorrrr.getColumnIndex("QuestionTypeId"))
                        model.isDefaultDisplay =
                            cursorrrr.getInt(cursorrrr.getColumnIndex("IsDefaultDisplay")) > 0
                        model.isFromIn =
                            cursorrrr.getInt(cursorrrr.getColumnIndex("isFromIn"))
                        // In-form answers are only loaded when displayed by default
                        if (model.isFromIn == AppConstants.FLAG_TRUE) {
                            if (!model.isDefaultDisplay) {
                                continue
                            }
                        }
                        when {
                            // The attachment query only checks that the group has any row at all;
                            // the file names come from the current repeat row. Example: FileName
                            // a.jpg,b.jpg gives detail 2, while an empty or null FileName gives
                            // the repeat number j.
                            model.questionTypeId == AppConstants.ATTACHMENT_TYPE -> {
                                var groupKeyIndex = groupKeyStartIndex
                                val selectAttachmentQueryText =
                                    "SELECT * FROM OfflineCaptureDetails where CaptureID=$captureId and GroupId=${groupDetail.groupId}"
                                val cursorAttachment = db.rawQuery(selectAttachmentQueryText, null)
                                if (null != cursorAttachment && cursorAttachment.moveToFirst()) {
                                    val imageList = cursorrrr.getString(
                                        cursorrrr.getColumnIndex("FileName")
                                    )
                                    if (!imageList.isNullOrEmpty()) {
                                        val listImages =
                                            imageList.split(",")
                                        if (!listImages.isNullOrEmpty()) {
                                            for (i in 0 until listImages.size) {
                                                model.detail = (++groupKeyIndex).toString()
                                            }

                                        } else {
                                            model.detail = j.toString()

                                        }
                                    } else {
                                        model.detail = j.toString()

                                    }
                                }
                                // Kotlin assert only acts when JVM assertions are enabled. The !!
                                // on the next line throws if the cursor is null.
                                assert(cursorAttachment != null)
                                cursorAttachment!!.close()
                            }
                            // Multi-value types become JSON array strings, as in
                            // loadCaptureAnswers.
                            model.questionTypeId == AppConstants.MULTI_TYPE_1 ->

                                model.detail = toJsonArrayString(
                                    cursorrrr.getString(cursorrrr.getColumnIndex("Answer"))
                                )
                            model.questionTypeId == AppConstants.MULTI_TYPE_2 ->

                                model.detail = toJsonArrayString(
                                    cursorrrr.getString(cursorrrr.getColumnIndex("Answer"))
                                )
                            model.questionTypeId == AppConstants.MULTI_TYPE_3 ->

                                model.detail = toJsonArrayString(
                                    cursorrrr.getString(cursorrrr.getColumnIndex("Answer"))
                                )
                            model.questionTypeId == AppConstants.MULTI_TYPE_4 ->{
                                model.detail = toJsonArrayString(
                                    cursorrrr.getString(cursorrrr.getColumnIndex("Answer"))
                                )
                            }
                            model.questionTypeId == AppConstants.MULTI_TYPE_5 ->{
                                model.detail = toJsonArrayString(
                                    cursorrrr.getString(cursorrrr.getColumnIndex("Answer"))
                                )
                            }
                            else -> {

                                model.detail =
                                    cursorrrr.getString(cursorrrr.getColumnIndex("Answer"))

                            }
                        }

                        // Details that are empty or contain [], [""] or [" "," "] are not logged
                        // and not added to detailText. The put after this block writes the detail
                        // for every row, whichever way this check goes.
                        if (!TextUtils.isEmpty(model.detail) && !model.detail.contains("[]") && !model.detail.contains(
                                "[\"\"]"
                            ) && !model.detail.contains("[\" \",\" \"]")
                        ) {
                            jsonObject.put("" + model.questionId, model.detail)
                            detailText += model.detail
                            Log.i("detail single question", "QID=${model.questionId}-----Detail=${model.detail}")
                        }

                        // Writes the detail under the question id whether or not the check above
                        // passed, so every row read for the repeat ends up in the object.
                        jsonObject.put("" + model.questionId, model.detail)
                    } while (cursorrrr.moveToNext())
                }
                cursorrrr?.close()
                // One object is appended per repeat, after all of its rows have been read.
                jsonArrayRepetitiveGroup.put(jsonObject)

            }

        } while (cursorrr.moveToNext())
        cursorrr.close()
    }
    return jsonArrayRepetitiveGroup

}


/**
 * Turns a comma-separated answer into a JSON array string of trimmed parts. Example: "a, b ,null"
 * gives ["a","b"], and "a,,b" keeps its empty part as ["a","","b"]. ArrayList.remove drops only
 * the first match, so only one "null" entry is removed. Input that is empty, or that leaves no
 * parts (such as "null"), gives an empty string rather than [].
 */
fun toJsonArrayString(strArray: String): String {
    val jsonArray = ArrayList<String>()
    if (!TextUtils.isEmpty(strArray)) {
        val array = strArray.split(",")
        for (value in array) {
            jsonArray.add(value.trim())
        }
    }
    if (jsonArray.contains("null")) {
        jsonArray.remove("null")
    }
    return if (jsonArray.isNotEmpty()) {
        JSONArray(jsonArray).toString()
    } else {
        ""
    }
}

/**
 * Lists every OfflineCaptureDetails row of captureId whose IsAttachment equals FLAG_TRUE as a
 * QuestionModel. Each entry carries the file name, answer, ids, group fields and image settings.
 * Any exception, including a null database at db!!, is caught and printed, and the rows read
 * before it are still returned. With no matching rows the list is empty.
 */
fun loadAttachmentQuestions(captureId: Int): ArrayList<QuestionModel> {


    val db = TalvaTecApp.database


    val listNotSaveFiles = ArrayList<QuestionModel>()
    try {


        // Rows are matched on IsAttachment equal to FLAG_TRUE, so only rows stored with that value
        // are listed.
        val queryText =
            "Select * from OfflineCaptureDetails where IsAttachment=" + AppConstants.FLAG_TRUE + " and CaptureId=" + captureId

        // use closes the cursor on normal exit and on exception; the ?. skips the block when
        // rawQuery gives null.
        db!!.rawQuery(queryText, null)?.use { it.run {
            if (moveToFirst()) {
                do {
                    var dummy = QuestionModel()

                    dummy.fileName =
                        getString(getColumnIndex("FileName"))

                    dummy.detail =
                        getString(getColumnIndex("Answer"))
                    dummy.questionId =
                        getInt(getColumnIndex("Question"))

                    dummy.boxId =
                        getInt(getColumnIndex("BoxId"))

                    dummy.isDraftEdited =
                        getInt(getColumnIndex("IsDraftEdited")) > 0

                    dummy.repeatGroupCount =
                        getInt(getColumnIndex("repeatGroupCount"))

                    dummy.groupId =
                        getInt(getColumnIndex("GroupId"))
                    // isRepetitiveGroupId keeps a real group id and maps the rest to 0: GroupId -1
                    // gives 0, and GroupId 4 gives 4.
                    dummy.isRepetitiveGroupId = when {

                        getInt(getColumnIndex("GroupId")) < 1 -> 0
                        else -> getInt(getColumnIndex("GroupId"))
                    }

                    dummy.groupName =
                        getString(getColumnIndex("GroupName"))


                    dummy.imageHeight =
                        getString(getColumnIndex("ImageHeight"))
                    dummy.imageWidth =
                        getString(getColumnIndex("ImageWidth"))
                    dummy.imageAlign =
                        getString(getColumnIndex("ImageAlign"))

                    // Every matching row becomes one entry; no grouping or merging by question is
                    // done.
                    listNotSaveFiles.add(dummy)

                } while (moveToNext())
            }
        } }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return listNotSaveFiles

}

/**
 * Searches captures of activityId for the current user where OfflineCapture.isDraft equals
 * FLAG_TRUE. It builds one OutDataModel per capture whose display text contains searchkey. The
 * result is null, not an empty list, when nothing matches. An exception while reading rows is
 * printed, and the entries built so far are returned. flag "1" also fills display text, answer
 * status and display flags, while any other flag leaves them unset.
 */
fun searchOutData(activityId: Int, searchkey: String, flag: String): ArrayList<OutDataModel>? {
    var query: String
    val writableDatabase = TalvaTecApp.database

    if (flag == "1") {
        // The inner query makes one line per answer that is neither an attachment nor in a group.
        // Each line is a title part chosen by whether QuestionTitle contains #|#, then ': ', then
        // the answer, then a literal backslash-n. For type 1, the answer is replaced by the option
        // name found through FormQuestion and OptionOfQuestion. group_concat joins the lines per
        // CaptureID into DisplayText, highest id first. This branch also selects c.DisplayText
        // next to the concatenated DisplayText, and the reads below fall back to a column named
        // DisplayText:1.
        query =
            "Select * from (SELECT *,group_concat(concatstr,'') as DisplayText FROM ( SELECT c.PelreLinAnswerMasterId,c.DisplayText,c.PelreLinAnswerChildId,c.isFromIn, c.lgReportId,c.IsDraftMode,c.EstablishmentINId,c.ContactMasterId,c.IsGroup,c.strMobileDate, strftime('%Y-%m-%d',c.strMobileDate) as date , e.EstablishmentId, e.EstablishmentName,c.ActivityId,cd.*, cd.CaptureID,cd.IsOption,case when cd.Questiontitle like '%#|#%' then replace(cd.Questiontitle, rtrim(cd.Questiontitle, replace(cd.Questiontitle, '#|#', '' ) ), '') else substr(cd.Questiontitle,0, cd.Questiontitle like '%#|#%') end || ': ' || case when cd.QuestionTypeid=1 then  (select oq.OptionName from FormQuestion fq,OptionOfQuestion oq where cd.Question=fq.QuestionId and fq.Id=oq.formOptionId and cd.Answer =oq.OptionValue ) else  cd.Answer end || '\\n'  AS concatstr  FROM OfflineCaptureDetails cd ,OfflineCapture c,Establishment e where cd.IsAttachment=" + 0 + " and  c.Id=cd.CaptureId and c.ActivityId=" + activityId + " and c.UserId=" + AppUtils.getUserId() + " and   e.ActivityID=c.ActivityID and c.isDraft=" + AppConstants.FLAG_TRUE + " and e.establishmentid=c.establishmentid and cd.GroupId=-1 ) group by CaptureID order by id DESC) where DisplayText like ?"
    } else {
        // Same query without c.DisplayText; that column is the only difference between the two
        // branches.
        query =
            "Select * from (SELECT *,group_concat(concatstr,'') as DisplayText FROM ( SELECT c.PelreLinAnswerMasterId,c.PelreLinAnswerChildId,c.isFromIn,c.lgReportId,c.IsDraftMode,c.EstablishmentINId,c.ContactMasterId,c.IsGroup,c.strMobileDate, strftime('%Y-%m-%d',c.strMobileDate) as date , e.EstablishmentId, e.EstablishmentName,c.ActivityId,cd.*, cd.CaptureID,cd.IsOption,case when cd.Questiontitle like '%#|#%' then replace(cd.Questiontitle, rtrim(cd.Questiontitle, replace(cd.Questiontitle, '#|#', '' ) ), '') else substr(cd.Questiontitle,0, cd.Questiontitle like '%#|#%') end || ': ' || case when cd.QuestionTypeid=1 then  (select oq.OptionName from FormQuestion fq,OptionOfQuestion oq where cd.Question=fq.QuestionId and fq.Id=oq.formOptionId and cd.Answer =oq.OptionValue ) else  cd.Answer end || '\\n'  AS concatstr  FROM OfflineCaptureDetails cd ,OfflineCapture c,Establishment e where cd.IsAttachment=" + 0 + " and  c.Id=cd.CaptureId and c.ActivityId=" + activityId + " and c.UserId=" + AppUtils.getUserId() + " and   e.ActivityID=c.ActivityID and c.isDraft=" + AppConstants.FLAG_TRUE + " and e.establishmentid=c.establishmentid and cd.GroupId=-1) group by CaptureID order by id DESC) where DisplayText like ?"
    }
    Log.i("Query", "" + query)


    // The key is bound as a parameter and wrapped in %, so it matches anywhere in DisplayText. An
    // empty key matches every non-null DisplayText. Any % or _ in the key still acts as a LIKE
    // wildcard.
    val cursor = writableDatabase!!.rawQuery(query, arrayOf("%$searchkey%"))
    var outDataModelList: ArrayList<OutDataModel>? = null
    if (cursor != null && cursor.moveToFirst()) {
        outDataModelList = ArrayList()
        try {
            do {
                val outDataModel =
                    OutDataModel()



                // id and captureID are first read from the Id column; captureID is read again from
                // CaptureId further down and overwritten.
                outDataModel.id =
                    cursor.getInt(cursor.getColumnIndex("Id"))
                // A capture counts as out when its isFromIn is 0.
                outDataModel.isOut =
                    (cursor.getInt(cursor.getColumnIndex("isFromIn")) == 0)
                outDataModel.PI = 0.0f
                outDataModel.captureID =
                    cursor.getInt(cursor.getColumnIndex("Id"))
                outDataModel.captureDate =
                    cursor.getString(cursor.getColumnIndex("strMobileDate"))
                outDataModel.tempDisplayDate = outDataModel.captureDate
                outDataModel.isFormIn =
                    cursor.getInt(cursor.getColumnIndex("isFromIn"))
                outDataModel.isOutStanding =
                    AppConstants.FLAG_TRUE > 0
                // Only flag "1" reads display text. Both isFromIn cases take DisplayText and fall
                // back to DisplayText:1 when it is null or empty.
                if (flag == "1") {
                    val isFormIn =
                        cursor.getInt(cursor.getColumnIndex("isFromIn"))
                    if (isFormIn == 1) {
                        val displayText =
                            cursor.getString(cursor.getColumnIndex("DisplayText"))
                        if (!displayText.isNullOrEmpty()) {
                            outDataModel.displayText = displayText
                        } else {
                            val secondDisplayText: String? =
                                cursor.getString(cursor.getColumnIndex("DisplayText:1"))
                            if (!secondDisplayText.isNullOrEmpty()) {
                                outDataModel.displayText =
                                    cursor.getString(cursor.getColumnIndex("DisplayText:1"))


                            }
                        }
                    } else {

                        if (cursor.getString(cursor.getColumnIndex("DisplayText")) != null) {
                            val displayText =
                                cursor.getString(cursor.getColumnIndex("DisplayText"))
                            outDataModel.displayText = displayText
                        }
                        val displayText = cursor.getString(cursor.getColumnIndex("DisplayText"))
                        if (!displayText.isNullOrEmpty()) {
                            outDataModel.displayText = displayText
                        } else {
                            val displayText: String? =
                                cursor.getString(cursor.getColumnIndex("DisplayText:1"))
                            if (!displayText.isNullOrEmpty()) {
                                val displayText =
                                    cursor.getString(cursor.getColumnIndex("DisplayText:1"))
                                outDataModel.displayText = displayText
                            }
                        }
                    }
                    outDataModel.answerStatus = "N/A"
                    outDataModel.smileType = ""
                    outDataModel.isDisplayInList = cursor.getInt(cursor.getColumnIndex("IsDisplayInList"))
                    outDataModel.isDisplayInDetail  = cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail"))


                }

                outDataModel.isOutStanding = false
                // The fields from here on are filled for every flag.
                outDataModel.establishmentName = cursor.getString(cursor.getColumnIndex("EstablishmentName"))
                outDataModel.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                outDataModel.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                outDataModel.userName = AppUtils.getDisplayName()
                outDataModel.contactMasterId = cursor.getInt(cursor.getColumnIndex("ContactMasterId"))
                outDataModel.isGroup = cursor.getInt(cursor.getColumnIndex("IsGroup"))
                outDataModel.captureID = cursor.getInt(cursor.getColumnIndex("CaptureId"))
                // The contact name is looked up through ContactQueries once per capture row.
                outDataModel.contactGropName = ContactQueries.getContactName(outDataModel.contactMasterId)
                outDataModel.mobiAnswerChildId = cursor.getString(cursor.getColumnIndex("PelreLinAnswerChildId"))
                outDataModel.mobiAnswerMasterId = cursor.getString(cursor.getColumnIndex("PelreLinAnswerMasterId"))
                outDataModel.establishmentInId = cursor.getInt(cursor.getColumnIndex("EstablishmentINId"))
                // draftMode is set only when IsDraftMode is not null; a null keeps the model's
                // default.
                if (cursor.getString(cursor.getColumnIndex("IsDraftMode")) != null) {
                    outDataModel.draftMode = cursor.getInt(cursor.getColumnIndex("IsDraftMode"))
                }

                outDataModel.lgReportId = cursor.getLong(cursor.getColumnIndex("lgReportId"))
                // A row is added only after all of its fields are read, so a row that throws
                // midway is left out of the list.
                outDataModelList.add(outDataModel)
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    cursor?.close()
    // Null when the cursor was null or had no rows.
    return outDataModelList
}


/**
 * Builds the list of the current user's captures with isDraft 0, one OutDataModel per capture.
 * Only answers marked IsDisplayInList=1 go into the display text. It fills contact text, the
 * establishment's default start status and a converted date, and returns an empty list when
 * nothing matches. Unlike loadOutDataList, it filters on IsDisplayInList and does not select
 * c.isFromIn, so isFromIn comes from the detail row's own column.
 */
fun loadDisplayList(): ArrayList<OutDataModel> {

    var outDataModelList = ArrayList<OutDataModel>()
    val writableDatabase = TalvaTecApp.database


    // Same concatenation as in searchOutData, ordered by ascending id. A line whose answer is
    // null, or whose option lookup finds nothing, is null, and group_concat skips it. The final
    // like '%%' keeps any capture whose DisplayText is not null.
    val query =
        "Select * from (SELECT *,group_concat(concatstr,'') as DisplayText FROM ( SELECT c.PelreLinAnswerMasterId,c.PelreLinAnswerChildId,c.EstablishmentINId,c.ContactMasterId,c.IsGroup,c.strMobCaptureDate,c.PelreLinId,c.strMobileDate, strftime('%Y-%m-%d',c.strMobileDate) as date , e.EstablishmentId, e.EstablishmentName,c.ActivityId,cd.*, cd.CaptureID,cd.IsOption,case when cd.Questiontitle like '%#|#%' then replace(cd.Questiontitle, rtrim(cd.Questiontitle, replace(cd.Questiontitle, '#|#', '' ) ), '') else substr(cd.Questiontitle,0, cd.Questiontitle like '%#|#%') end || ': ' || case when cd.QuestionTypeid=1 then  (select oq.OptionName from FormQuestion fq,OptionOfQuestion oq where cd.Question=fq.QuestionId and fq.Id=oq.formOptionId and cd.Answer =oq.OptionValue ) else  cd.Answer end || '\\n'  AS concatstr  FROM OfflineCaptureDetails cd ,OfflineCapture c,Establishment e where cd.IsAttachment=" + 0 + " and  c.Id=cd.CaptureId and c.UserId=" + AppUtils.getUserId() + " and   e.ActivityID=c.ActivityID and c.isDraft=" + 0 + " and e.establishmentid=c.establishmentid and cd.GroupId=-1 and cd.IsDisplayInList=1) group by CaptureID order by id) where DisplayText like '%" + "" + "%'"
    Log.i("Query", "" + query)


    val cursor = writableDatabase!!.rawQuery(query, null)
    if (cursor != null && cursor.moveToFirst()) {
        outDataModelList = ArrayList()
        do {
            val outDataModel = OutDataModel()



            outDataModel.id = cursor.getInt(cursor.getColumnIndex("Id"))
            outDataModel.isOut =
                (cursor.getInt(cursor.getColumnIndex("isFromIn")) == 0)
            outDataModel.PI = 0.0f

            // displayText is the concatenation as it is; no fallback column is read here.
            outDataModel.displayText = (cursor.getString(cursor.getColumnIndex("DisplayText")))
            outDataModel.captureID = cursor.getInt(cursor.getColumnIndex("CaptureId"))
            outDataModel.captureDate = cursor.getString(cursor.getColumnIndex("strMobileDate"))
            outDataModel.strMobCaptureDate = cursor.getString(cursor.getColumnIndex("strMobCaptureDate"))
            outDataModel.pelreLinId = cursor.getInt(cursor.getColumnIndex("PelreLinId"))

            // tempDisplayDate is the capture date converted by AppUtils from DATE_FORMAT_SOURCE to
            // DATE_FORMAT_TARGET.
            outDataModel.tempDisplayDate = AppUtils.convertDateFormat(AppConstants.DATE_FORMAT_SOURCE, AppConstants.DATE_FORMAT_TARGET, outDataModel.captureDate)

            outDataModel.isFormIn =
                cursor.getInt(cursor.getColumnIndex("isFromIn"))
            outDataModel.isOutStanding =
                AppConstants.FLAG_TRUE > 0
            outDataModel.answerStatus = "N/A"
            outDataModel.smileType = ""


            outDataModel.isOutStanding = false
            outDataModel.isDisplayInList = cursor.getInt(cursor.getColumnIndex("IsDisplayInList"))
            outDataModel.isDisplayInDetail = cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail"))
            outDataModel.establishmentName = cursor.getString(cursor.getColumnIndex("EstablishmentName"))
            outDataModel.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
            outDataModel.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
            outDataModel.userName = AppUtils.getDisplayName()
            outDataModel.contactMasterId = cursor.getInt(cursor.getColumnIndex("ContactMasterId"))
            outDataModel.isGroup = cursor.getInt(cursor.getColumnIndex("IsGroup"))
            // contactData is fetched per row, with isGroup passed as a boolean where any non-zero
            // value means a group.
            outDataModel.contactData = ContactQueries.getDetailText(outDataModel.contactMasterId, outDataModel.isGroup != 0, outDataModel.ISOfflineContact)
            outDataModel.captureID = cursor.getInt(cursor.getColumnIndex("CaptureId"))
            outDataModel.contactGropName = ContactQueries.getContactName(outDataModel.contactMasterId)
            outDataModel.mobiAnswerChildId = cursor.getString(cursor.getColumnIndex("PelreLinAnswerChildId"))
            outDataModel.mobiAnswerMasterId = cursor.getString(cursor.getColumnIndex("PelreLinAnswerMasterId"))
            outDataModel.establishmentInId = cursor.getInt(cursor.getColumnIndex("EstablishmentINId"))
            // pelreLinAnswerMasterId and reportId both come from PelreLinAnswerMasterId read as an
            // Int, while mobiAnswerMasterId keeps its text form.
            outDataModel.pelreLinAnswerMasterId = cursor.getInt(cursor.getColumnIndex("PelreLinAnswerMasterId"))
            outDataModel.reportId = cursor.getInt(cursor.getColumnIndex("PelreLinAnswerMasterId"))


            outDataModel.statusTime = cursor.getString(cursor.getColumnIndex("strMobileDate"))
            // statusCounter starts at the fixed text 000:00:00, and statusTime at the capture
            // date.
            outDataModel.statusCounter = "000:00:00"

            // getStatusList runs once per capture. forEach overwrites on every match, so the last
            // status flagged defaultStartStatus wins. When none is flagged, the fields come from a
            // new StatusListModel.
            var listStatusDao = StatusListDao.getStatusList(outDataModel.establishmentId)
            var statusListModel = StatusListModel()
            // The default start status of the establishment is shown
            listStatusDao.forEach {
                if (it.defaultStartStatus) {
                    statusListModel = it

                }
            }
            outDataModel.statusImage = statusListModel.statusImage
            outDataModel.statusName = statusListModel.statusName
            outDataModel.statusId = statusListModel.statusId

            outDataModel.hasMobilink = true
            // When contactData has text, this block needs a non-null display name, since
            // userName!! throws otherwise. It checks whether contactData contains the first
            // space-separated word of the name.
            if (!outDataModel.contactData.isNullOrBlank()) {
                val userName: String = outDataModel.userName!!
                val splitUserName = userName.split(" ")
                val firstName = splitUserName[0]
                val firstCommaPart = userName.split(",")[0]
                if (outDataModel.contactData!!.contains(firstName)) {
                    outDataModel.hasMobilink = true
                }
            }


            outDataModelList.add(outDataModel)

        } while (cursor.moveToNext())
    }
    cursor?.close()
    return outDataModelList
}


/**
 * Builds the list of all the current user's captures with isDraft 0, one OutDataModel per capture.
 * The display text uses every answer that is neither an attachment nor in a group. It fills the
 * same status, contact and date fields as loadDisplayList, but not IsDisplayInList,
 * IsDisplayInDetail, answerStatus or smileType. It returns an empty list when nothing matches.
 */
fun loadOutDataList(): ArrayList<OutDataModel> {
    var outDataModelList = ArrayList<OutDataModel>()
    val writableDatabase = TalvaTecApp.database


    // Selects c.isFromIn besides cd.* and has no IsDisplayInList filter. Otherwise it matches
    // loadDisplayList's query, including dropping captures whose DisplayText is null.
    val query =
        "Select * from (SELECT *,group_concat(concatstr,'') as DisplayText FROM ( SELECT c.PelreLinAnswerMasterId,c.PelreLinAnswerChildId,c.EstablishmentINId,c.ContactMasterId,c.IsGroup,c.isFromIn,c.strMobCaptureDate,c.PelreLinId,c.strMobileDate, strftime('%Y-%m-%d',c.strMobileDate) as date , e.EstablishmentId, e.EstablishmentName,c.ActivityId,cd.*, cd.CaptureID,cd.IsOption,case when cd.Questiontitle like '%#|#%' then replace(cd.Questiontitle, rtrim(cd.Questiontitle, replace(cd.Questiontitle, '#|#', '' ) ), '') else substr(cd.Questiontitle,0, cd.Questiontitle like '%#|#%') end || ': ' || case when cd.QuestionTypeid=1 then  (select oq.OptionName from FormQuestion fq,OptionOfQuestion oq where cd.Question=fq.QuestionId and fq.Id=oq.formOptionId and cd.Answer =oq.OptionValue ) else  cd.Answer end || '\\n'  AS concatstr  FROM OfflineCaptureDetails cd ,OfflineCapture c,Establishment e where cd.IsAttachment=" + 0 + " and  c.Id=cd.CaptureId and c.UserId=" + AppUtils.getUserId() + " and   e.ActivityID=c.ActivityID and c.isDraft=" + 0 + " and e.establishmentid=c.establishmentid and cd.GroupId=-1) group by CaptureID order by id) where DisplayText like '%" + "" + "%'"
    Log.i("Query", "" + query)


    val cursor = writableDatabase!!.rawQuery(query, null)
    if (cursor != null && cursor.moveToFirst()) {
        outDataModelList = ArrayList()
        do {
            val outDataModel = OutDataModel()



            outDataModel.id = cursor.getInt(cursor.getColumnIndex("Id"))
            outDataModel.isOut =
                (cursor.getInt(cursor.getColumnIndex("isFromIn")) == 0)
            outDataModel.PI = 0.0f

            outDataModel.displayText = (cursor.getString(cursor.getColumnIndex("DisplayText")))
            outDataModel.captureID = cursor.getInt(cursor.getColumnIndex("CaptureId"))
            outDataModel.captureDate = cursor.getString(cursor.getColumnIndex("strMobileDate"))
            outDataModel.strMobCaptureDate = cursor.getString(cursor.getColumnIndex("strMobCaptureDate"))
            outDataModel.pelreLinId = cursor.getInt(cursor.getColumnIndex("PelreLinId"))

            outDataModel.tempDisplayDate = AppUtils.convertDateFormat(AppConstants.DATE_FORMAT_SOURCE, AppConstants.DATE_FORMAT_TARGET, outDataModel.captureDate)

            outDataModel.isOutStanding =
                AppConstants.FLAG_TRUE > 0



            outDataModel.isOutStanding = false
            outDataModel.establishmentName = cursor.getString(cursor.getColumnIndex("EstablishmentName"))
            outDataModel.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
            outDataModel.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
            outDataModel.userName = AppUtils.getDisplayName()
            outDataModel.contactMasterId = cursor.getInt(cursor.getColumnIndex("ContactMasterId"))
            // isFormIn is read from the same isFromIn column that isOut was derived from above.
            outDataModel.isFormIn  = cursor.getInt(cursor.getColumnIndex("isFromIn"))
            outDataModel.isGroup = cursor.getInt(cursor.getColumnIndex("IsGroup"))
            outDataModel.captureID = cursor.getInt(cursor.getColumnIndex("CaptureId"))
            outDataModel.contactGropName = ContactQueries.getContactName(outDataModel.contactMasterId)
            outDataModel.contactData = ContactQueries.getDetailText(outDataModel.contactMasterId, outDataModel.isGroup != 0, outDataModel.ISOfflineContact)
            outDataModel.mobiAnswerChildId = cursor.getString(cursor.getColumnIndex("PelreLinAnswerChildId"))
            outDataModel.mobiAnswerMasterId = cursor.getString(cursor.getColumnIndex("PelreLinAnswerMasterId"))
            outDataModel.establishmentInId = cursor.getInt(cursor.getColumnIndex("EstablishmentINId"))
            outDataModel.pelreLinAnswerMasterId = cursor.getInt(cursor.getColumnIndex("PelreLinAnswerMasterId"))
            outDataModel.reportId = cursor.getInt(cursor.getColumnIndex("PelreLinAnswerMasterId"))


            outDataModel.statusTime = cursor.getString(cursor.getColumnIndex("strMobileDate"))
            outDataModel.statusCounter = "000:00:00"

            // As in loadDisplayList, the last status flagged defaultStartStatus is used, or a new
            // StatusListModel when none is flagged.
            var listStatusDao = StatusListDao.getStatusList(outDataModel.establishmentId)
            var statusListModel = StatusListModel()
            // The default start status of the establishment is shown
            listStatusDao.forEach {
                if (it.defaultStartStatus) {
                    statusListModel = it

                }
            }
            outDataModel.statusImage = statusListModel.statusImage
            outDataModel.statusName = statusListModel.statusName
            outDataModel.statusId = statusListModel.statusId


            outDataModel.hasMobilink = true
            // Same name check as in loadDisplayList; userName!! throws when contactData has text
            // and the display name is null.
            if (!outDataModel.contactData.isNullOrBlank()) {
                val userName: String = outDataModel.userName!!
                val splitUserName = userName.split(" ")
                val firstName = splitUserName[0]
                val firstCommaPart = userName.split(",")[0]
                if (outDataModel.contactData!!.contains(firstName)) {
                    outDataModel.hasMobilink = true
                }
            }




            // Entries keep the query's order, ascending by id.
            outDataModelList.add(outDataModel)

        } while (cursor.moveToNext())
    }
    cursor?.close()
    return outDataModelList
}
