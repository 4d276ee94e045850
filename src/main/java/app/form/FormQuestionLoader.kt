/*
 * Writes server form questions into SQLite and rebuilds them into the nested shapes the forms use.
 * The three insert functions share insertQuestions, which flattens section and group containers
 * inside one transaction and sends each leaf question to insertRow; insertRow upserts the
 * FormQuestion row and rewrites its options and conditions. The load functions all go through
 * query, which selects a form type's rows for the activity's PelreLinId or 0 ordered by Position,
 * and fromCursor, which builds each question with its options and conditions; the grouped and
 * section loaders then fold rows back into containers.
 */
package app.form

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MobiSectionQuestion
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.data.SectionQuestion

/**
 * Stores the form questions the server sends (with their options and conditions) in FormQuestion,
 * OptionOfQuestion and Condition, and reads them back for the forms that work offline.
 * A group container (QuestionId 0, repetitive) is stored as one row per question of each group,
 * with GroupId and GroupName; a section container (QuestionId 0, IsSection) as one row per
 * section question with SectionNo and SectionName. A question is keyed by QuestionId, FormTypeId
 * and PelrelinId: saving it again updates its row and replaces its options and conditions.
 */
object FormQuestionLoader {

    /**
     * Capture forms pass no master questionnaire id, so each row takes its question's own
     * MasterQuestionnaireId in insertRow.
     */
    fun insertCaptureQuestions(list: ArrayList<QuestionModel>, formTypeId: Int, pelrelinId: Int, isMobi: Int, activityId: Int) =
        insertQuestions(list, formTypeId, pelrelinId, null, isMobi, activityId)

    /**
     * Takes pelrelinId before formTypeId, the reverse of the other two, and stores IsMobi and
     * ActivityID as 0.
     */
    fun insertContactQuestions(list: ArrayList<QuestionModel>, pelrelinId: Int, formTypeId: Int) =
        insertQuestions(list, formTypeId, pelrelinId, null, 0, 0)

    /**
     * Stores every row with PelrelinId 0 and the given master questionnaire id in place of each
     * question's own.
     */
    fun insertTellUsQuestions(list: ArrayList<QuestionModel>, formTypeId: Int, masterQuestionnaireId: Int) =
        insertQuestions(list, formTypeId, 0, masterQuestionnaireId, 0, 0)

    private fun insertQuestions(list: ArrayList<QuestionModel>, formTypeId: Int, pelrelinId: Int, masterQuestionnaireId: Int?, isMobi: Int, activityId: Int) {
        // Throws NullPointerException if the app database has not been opened.
        val db = TalvaTecApp.database!!
        // All rows are written in one transaction: setTransactionSuccessful is reached only after
        // the whole list, so an exception on any question rolls every row back when endTransaction
        // runs in finally.
        db.beginTransaction()
        try {
        for (question in list) {
            // Holds the columns common to every row built from this question; insertRow copies it
            // before adding per-question columns, so nothing leaks between rows.
            val row = ContentValues()
            row.put("FormTypeId", formTypeId)
            row.put("PelrelinId", pelrelinId)
            row.put("IsMobi", isMobi)
            row.put("ActivityID", activityId)
            // Left out when null so insertRow can tell it was not given and fall back to the
            // question's own value.
            if (masterQuestionnaireId != null) row.put("MasterQuestionnaireId", masterQuestionnaireId)
            // Section containers are tested before repetitive ones, so a container with both flags
            // is stored by sections. Both the SectionQuestion and MobiSectionQuestion shapes are
            // walked, each reduced to (groupId, groupName, questions) triples so
            // insertSectionQuestion handles them alike; the container itself gets no row.
            if (question.questionId == 0 && question.isSection) {
                for (section in question.sectionQuestions) {
                    for (sectionQuestion in section.lstQuestions) {
                        insertSectionQuestion(db, sectionQuestion, sectionQuestion.SectionGroupQuestions.map { Triple(it.groupId, it.groupName, it.Questions) }, row, section.sectionNo, section.sectionName)
                    }
                }
                for (section in question.mobiSectionQuestion) {
                    for (sectionQuestion in section.questions) {
                        insertSectionQuestion(db, sectionQuestion, sectionQuestion.groupQuestions.map { Triple(it.groupId, it.groupName, it.questions) }, row, section.sectionNo, section.sectionName)
                    }
                }
            } else if (question.questionId == 0 && question.isRepetitive) {
                // Each question of each group is stored with that group's id and name, section 0
                // and IsSection false; the container question gets no row.
                for (group in question.groupQuestions) {
                    for (groupQuestion in group.questions) insertRow(db, groupQuestion, row, group.groupId, group.groupName, 0, "", false)
                }
            } else {
                // A plain question is stored with GroupId -1, SectionNo 0 and an empty section
                // name.
                insertRow(db, question, row, -1, "", 0, "", false)
            }
        }
        db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun insertSectionQuestion(db: SQLiteDatabase, question: QuestionModel, groups: List<Triple<Int, String, ArrayList<QuestionModel>>>, row: ContentValues, sectionNo: Int, sectionName: String) {
        // A section question with no groups is stored itself with GroupId -1; one with groups is
        // not stored, only its groups' questions are, each tagged with the section.
        if (groups.isEmpty()) {
            insertRow(db, question, row, -1, "", sectionNo, sectionName, true)
        }
        for ((groupId, groupName, questions) in groups) {
            for (groupQuestion in questions) insertRow(db, groupQuestion, row, groupId, groupName, sectionNo, sectionName, true)
        }
    }

    private fun insertRow(db: SQLiteDatabase, q: QuestionModel, common: ContentValues, groupId: Int, groupName: String, sectionNo: Int, sectionName: String, isSection: Boolean) {
        // Copies the shared columns so this question's values go into a fresh set.
        val cv = ContentValues(common)
        // Present only when insertTellUsQuestions supplied the id; otherwise the question's own
        // MasterQuestionnaireId is used.
        if (!cv.containsKey("MasterQuestionnaireId")) cv.put("MasterQuestionnaireId", q.MasterQuestionnaireId)
        cv.put("QuestionId", q.questionId)
        cv.put("QuestionTypeId", q.questionTypeId)
        cv.put("QuestionTitle", q.questionTitle)
        cv.put("ShortName", q.shortName)
        cv.put("Required", q.required)
        cv.put("MaxLength", q.MaxLength)
        cv.put("Hint", q.hint)
        cv.put("AllowMultipleSelection", q.AllowMultipleSelection)
        cv.put("OptionsDisplayType", q.optionsDisplayType)
        cv.put("IsTitleBold", q.isTitleBold)
        cv.put("IsTitleItalic", q.isTitleItalic)
        cv.put("IsTitleUnderline", q.IsTitleUnderline)
        cv.put("TitleTextColor", q.titleTextColor)
        cv.put("Position", q.position)
        cv.put("IsGroupField", q.IsGroupField)
        cv.put("ContactQuestionId", q.contactQuestionId)
        cv.put("IsDisplayInDetail", q.isDisplayInDetail)
        cv.put("IsDisplayInList", q.isDisplayInList)
        cv.put("IsNumeric", q.IsNumeric)
        cv.put("IsEmail", q.IsEmail)
        cv.put("FontSize", q.fontSize)
        cv.put("Margin", q.Margin)
        cv.put("ImagePath", q.imagePath)
        cv.put("IsHasOptions", q.IsHasOptions)
        cv.put("IsCommentCompulsory", q.IsCommentCompulsory)
        // True when the question says so or it sits in a real group: GroupId 5 gives true, while
        // -1 or 0 leaves the question's own flag.
        cv.put("IsRepetitive", q.isRepetitive || groupId > 0)
        cv.put("GroupId", groupId)
        cv.put("GroupName", groupName)
        cv.put("IsDecimal", q.isDecimal)
        cv.put("IsSignature", q.isSignature)
        cv.put("isOnlyCamera", q.isOnlyCamera)
        cv.put("ImageHeight", q.imageHeight)
        cv.put("ImageWidth", q.imageWidth)
        cv.put("ImageAlign", q.imageAlign)
        cv.put("IsDefaultDisplay", q.isDefaultDisplay)
        cv.put("ControlStyleName", q.controlStyleName)
        cv.put("isQRType", q.isQRType)
        cv.put("IsSingleSelect", q.IsSingleSelect)
        cv.put("isAllowArithmeticOperation", q.isAllowArithmeticOperation)
        cv.put("ArithmeticFormula", q.arithmeticFormula)
        cv.put("IsRepetitiveGroupId", q.isRepetitiveGroupId)
        cv.put("IsAssign", q.isAssign)
        cv.put("SectionNo", sectionNo)
        cv.put("SectionName", sectionName)
        cv.put("IsSection", isSection)

        // The key's form type and PelrelinId come from the shared columns as strings, the form the
        // selection arguments take.
        val key = arrayOf(q.questionId.toString(), cv.getAsString("FormTypeId"), cv.getAsString("PelrelinId"))
        val cursor = db.rawQuery("Select Id from FormQuestion where QuestionId=? and FormTypeId=? and PelrelinId=?", key)
        // 0 means no row yet; an existing row is updated in place and its Id reused.
        val rowId = if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        cursor.close()
        val formOptionId = if (rowId > 0) {
            db.update("FormQuestion", cv, "Id=?", arrayOf(rowId.toString()))
            rowId
        } else {
            // insert returns the new row's id, which becomes the options' FormOptionId.
            db.insert("FormQuestion", null, cv)
        }

        // Options are deleted by this row's id and inserted again, so saving a question twice
        // leaves one set of options, not two.
        db.delete("OptionOfQuestion", "FormOptionId=?", arrayOf(formOptionId.toString()))
        for (option in q.questionOptions) {
            val ov = ContentValues()
            ov.put("FormOptionId", formOptionId)
            ov.put("IsDefaultvalue", option.IsDefaultvalue)
            ov.put("OptionId", option.optionId)
            ov.put("OptionName", option.optionName)
            ov.put("OptionValue", option.optionValue)
            ov.put("QueueQuestionId", option.queueQuestionId)
            ov.put("OptionImagePath", option.optionImagePath)
            // Each option copies IsMobi and ActivityID from its question's row.
            ov.put("IsMobi", cv.getAsInteger("IsMobi"))
            ov.put("ActivityID", cv.getAsString("ActivityID"))
            db.insert("OptionOfQuestion", null, ov)
        }

        // Deletes every Condition row with this QuestionId whatever its FormTypeId or PelrelinId,
        // then adds this question's conditions with the current form type, group and PelrelinId.
        db.delete("Condition", "QuestionId=?", arrayOf(q.questionId.toString()))
        for (condition in q.Condition) {
            val conditionValues = ContentValues()
            conditionValues.put("QuestionId", q.questionId)
            conditionValues.put("AND1", condition.AND)
            conditionValues.put("OR1", condition.OR)
            conditionValues.put("FormTypeId", cv.getAsInteger("FormTypeId"))
            conditionValues.put("GroupId", groupId)
            conditionValues.put("PelrelinId", cv.getAsInteger("PelrelinId"))
            db.insert("Condition", null, conditionValues)
        }
    }

    /** Every stored question of the form type for the activity (its PelreLinId, or 0), by Position, less the selected ids. */
    fun loadQuestions(formTypeId: Int, activityId: Int, selectedIds: String = ""): ArrayList<QuestionModel> {
        // An empty selectedIds splits to one empty string, which matches no question id, so
        // nothing is removed; "3, 7" trims to 3 and 7 and drops those two questions.
        val selected = selectedIds.split(",").map { it.trim() }
        return query("", formTypeId, activityId).filterTo(ArrayList()) { it.questionId.toString() !in selected }
    }

    /** Like loadQuestions for the current activity (the ACTIVITY_ID preference); with onlyListed, only the ids listed in questionIds. */
    fun queryFormQuestions(formTypeId: Int, questionIds: String?, onlyListed: Boolean, context: Context): ArrayList<QuestionModel> {
        // A null list becomes one empty string, so with onlyListed every question is filtered out;
        // without onlyListed the ids are ignored.
        val ids = questionIds.orEmpty().split(",").map { it.trim() }
        val activityId = AppUtils.getPreference(context, AppConstants.ACTIVITY_ID, 0) as Int
        return query("", formTypeId, activityId).filterTo(ArrayList()) { !onlyListed || it.questionId.toString() in ids }
    }

    /** The repetitive groups outside sections, one container question (QuestionId 0) per group. */
    fun loadGroupedQuestions(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        val containers = ArrayList<QuestionModel>()
        // groupBy keeps the order in which groups are first met, and rows come by Position, so
        // groups are listed by their first question; e.g. rows at positions 2 and 9 in group 4
        // give one container at position 2 holding both.
        for (questions in query(" and fq.GroupId>0 and fq.IsSection=0", formTypeId, activityId, establishmentId).groupBy { it.groupId }.values) {
            val container = QuestionModel()
            container.isRepetitive = true
            container.position = questions[0].position
            container.groupQuestions = arrayListOf(groupOf(questions))
            containers.add(container)
        }
        return containers
    }

    /** The sections of a section form: one container question holding them as SectionQuestions. */
    fun loadSectionQuestions(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        val sections = ArrayList<SectionQuestion>()
        // Sections are grouped by SectionNo in order of their first question's Position; each item
        // list keeps ungrouped questions and folds groups via sectionItems.
        for ((sectionNo, questions) in query(" and fq.IsSection=1", formTypeId, activityId, establishmentId).groupBy { it.sectionNo }) {
            val items = sectionItems(questions) { groupQuestions ->
                val item = QuestionModel()
                item.isRepetitive = true
                val group = SectionGroupQuestion()
                group.groupId = groupQuestions[0].groupId
                group.groupName = groupQuestions[0].groupName
                group.Questions = ArrayList(groupQuestions)
                item.SectionGroupQuestions = arrayListOf(group)
                item
            }
            val section = SectionQuestion()
            section.isSection = true
            section.lstQuestions = items
            section.sectionName = questions[0].sectionName
            section.sectionNo = sectionNo
            sections.add(section)
        }
        val container = QuestionModel()
        container.isSection = true
        container.sectionQuestions = sections
        // With no section rows the result is empty rather than a container with no sections.
        return if (sections.isEmpty()) ArrayList() else arrayListOf(container)
    }

    /** The sections of any other form: one container question holding them as MobiSectionQuestions. */
    fun loadCaseBasedQuestions(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        val sections = ArrayList<MobiSectionQuestion>()
        for ((sectionNo, questions) in query(" and fq.IsSection=1", formTypeId, activityId, establishmentId).groupBy { it.sectionNo }) {
            val items = sectionItems(questions) { groupQuestions ->
                val item = QuestionModel()
                item.isRepetitive = true
                // Unlike loadSectionQuestions, the group goes into groupQuestions as a
                // GroupQuestionModel built by groupOf.
                item.groupQuestions = arrayListOf(groupOf(groupQuestions))
                item
            }
            val section = MobiSectionQuestion()
            section.isSection = true
            section.questions = items
            section.sectionName = questions[0].sectionName
            section.sectionNo = sectionNo
            sections.add(section)
        }
        val container = QuestionModel()
        container.isSection = true
        container.mobiSectionQuestion = sections
        return if (sections.isEmpty()) ArrayList() else arrayListOf(container)
    }

    private fun groupOf(questions: List<QuestionModel>): GroupQuestionModel {
        val group = GroupQuestionModel()
        group.groupId = questions[0].groupId
        group.groupName = questions[0].groupName
        group.questions = ArrayList(questions)
        // No group condition is stored, so a stored group is displayed (a hidden first box loses its answers).
        group.isDefaultRepetitiveBoxDisplay = true
        return group
    }

    /** A section's questions in order, each group's questions folded into one item made by [group]. */
    private fun sectionItems(questions: List<QuestionModel>, group: (List<QuestionModel>) -> QuestionModel): ArrayList<QuestionModel> {
        val items = ArrayList<QuestionModel>()
        val groups = questions.filter { it.groupId > 0 }.groupBy { it.groupId }
        // Ungrouped questions (GroupId 0 or -1) keep their place; a grouped question adds its
        // whole group only when it is that group's first row by identity, so each group appears
        // once where it starts. Rows A (no group), B (group 5), C (no group), D (group 5) give A,
        // group 5 of B and D, C.
        for (question in questions) {
            if (question.groupId <= 0) items.add(question)
            else if (question === groups.getValue(question.groupId)[0]) items.add(group(groups.getValue(question.groupId)))
        }
        return items
    }

    /**
     * where is SQL text appended directly; the callers here pass only fixed clauses.
     */
    private fun query(where: String, formTypeId: Int, activityId: Int, establishmentId: String = ""): List<QuestionModel> {
        val db = TalvaTecApp.database!!
        var isUsingDR = false
        // The Establishment table is read only when an id is given; with none, or no matching row,
        // IsUsingDR stays false.
        if (establishmentId.isNotEmpty()) {
            val establishment = db.rawQuery("Select IsUsingDR from Establishment where EstablishmentId=?", arrayOf(establishmentId))
            isUsingDR = establishment.moveToFirst() && establishment.getInt(0) > 0
            establishment.close()
        }
        val questions = ArrayList<QuestionModel>()
        // Rows match PelrelinId 0 or the activity's PelreLinId; with no such activity the subquery
        // gives NULL, so only rows with 0 are returned.
        val cursor = db.rawQuery(
            "Select fq.* from FormQuestion fq where fq.FormTypeId=? and fq.PelrelinId in (0, " +
                    "(Select PelreLinId from Activity where ActivityId=?))" + where + " order by fq.Position",
            arrayOf(formTypeId.toString(), activityId.toString())
        )
        while (cursor.moveToNext()) {
            val question = fromCursor(cursor)
            // Every question from one query gets the same establishment flag.
            question.isUsingasDR = isUsingDR
            questions.add(question)
        }
        cursor.close()
        return questions
    }

    private fun fromCursor(cursor: Cursor): QuestionModel {
        val q = QuestionModel()
        q.id = cursor.getInt(cursor.getColumnIndex("Id"))
        q.PelrelinId = cursor.getInt(cursor.getColumnIndex("PelrelinId"))
        q.FormTypeId = cursor.getInt(cursor.getColumnIndex("FormTypeId"))
        q.MasterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
        q.questionId = cursor.getInt(cursor.getColumnIndex("QuestionId"))
        q.questionTypeId = cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
        // Text columns holding null are read as empty strings here, while ShortName and the image
        // size and align columns keep null.
        q.questionTitle = cursor.getString(cursor.getColumnIndex("QuestionTitle")).orEmpty()
        q.shortName = cursor.getString(cursor.getColumnIndex("ShortName"))
        q.required = cursor.getInt(cursor.getColumnIndex("Required")) > 0
        q.MaxLength = cursor.getInt(cursor.getColumnIndex("MaxLength"))
        q.hint = cursor.getString(cursor.getColumnIndex("Hint")).orEmpty()
        q.AllowMultipleSelection = cursor.getInt(cursor.getColumnIndex("AllowMultipleSelection")) > 0
        q.optionsDisplayType = cursor.getString(cursor.getColumnIndex("OptionsDisplayType")).orEmpty()
        q.isTitleBold = cursor.getInt(cursor.getColumnIndex("IsTitleBold")) > 0
        q.isTitleItalic = cursor.getInt(cursor.getColumnIndex("IsTitleItalic")) > 0
        q.IsTitleUnderline = cursor.getInt(cursor.getColumnIndex("IsTitleUnderline")) > 0
        q.titleTextColor = cursor.getString(cursor.getColumnIndex("TitleTextColor")).orEmpty()
        q.position = cursor.getInt(cursor.getColumnIndex("Position"))
        q.IsGroupField = cursor.getInt(cursor.getColumnIndex("IsGroupField")) > 0
        q.contactQuestionId = cursor.getInt(cursor.getColumnIndex("ContactQuestionId"))
        q.isDisplayInDetail = cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0
        q.isDisplayInList = cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0
        q.IsNumeric = cursor.getInt(cursor.getColumnIndex("IsNumeric")) > 0
        q.IsEmail = cursor.getInt(cursor.getColumnIndex("IsEmail")) > 0
        q.fontSize = cursor.getInt(cursor.getColumnIndex("FontSize"))
        q.Margin = cursor.getInt(cursor.getColumnIndex("Margin"))
        q.imagePath = cursor.getString(cursor.getColumnIndex("ImagePath")).orEmpty()
        q.IsHasOptions = cursor.getInt(cursor.getColumnIndex("IsHasOptions")) > 0
        q.IsCommentCompulsory = cursor.getInt(cursor.getColumnIndex("IsCommentCompulsory")) > 0
        q.isRepetitive = cursor.getInt(cursor.getColumnIndex("IsRepetitive")) > 0
        q.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"))
        q.groupName = cursor.getString(cursor.getColumnIndex("GroupName")).orEmpty()
        q.isDecimal = cursor.getInt(cursor.getColumnIndex("IsDecimal")) > 0
        q.isSignature = cursor.getInt(cursor.getColumnIndex("IsSignature")) > 0
        q.isOnlyCamera = cursor.getInt(cursor.getColumnIndex("isOnlyCamera")) > 0
        q.imageHeight = cursor.getString(cursor.getColumnIndex("ImageHeight"))
        q.imageWidth = cursor.getString(cursor.getColumnIndex("ImageWidth"))
        q.imageAlign = cursor.getString(cursor.getColumnIndex("ImageAlign"))
        q.isDefaultDisplay = cursor.getInt(cursor.getColumnIndex("IsDefaultDisplay")) > 0
        q.controlStyleName = cursor.getString(cursor.getColumnIndex("ControlStyleName")).orEmpty()
        q.isQRType = cursor.getInt(cursor.getColumnIndex("isQRType")) > 0
        q.IsSingleSelect = cursor.getInt(cursor.getColumnIndex("IsSingleSelect")) > 0
        q.isAllowArithmeticOperation = cursor.getInt(cursor.getColumnIndex("isAllowArithmeticOperation")) > 0
        q.arithmeticFormula = cursor.getString(cursor.getColumnIndex("ArithmeticFormula")).orEmpty()
        q.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndex("IsRepetitiveGroupId"))
        q.isAssign = cursor.getInt(cursor.getColumnIndex("IsAssign"))
        q.isSection = cursor.getInt(cursor.getColumnIndex("IsSection")) > 0
        q.sectionNo = cursor.getInt(cursor.getColumnIndex("SectionNo"))
        q.sectionName = cursor.getString(cursor.getColumnIndex("SectionName")).orEmpty()
        // insertRow does not write PiValue, so this is whatever the stored row holds.
        q.piValue = cursor.getInt(cursor.getColumnIndex("PiValue"))
        // Options are found by this row's Id, the FormOptionId insertRow gave them; conditions by
        // QuestionId. Each row costs these two further lookups.
        q.questionOptions = OptionOfQuestionDao.getOptionsForQuestion(q.id)
        q.Condition = ConditionLoader.getConditionsByQuestionId(q.questionId)
        // Stored rows carry no answers, so every loaded question starts with an empty answer.
        q.answer = ""
        return q
    }
}
