package app.form

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.data.HeaderModel

/**
 * Reads and writes rows of the Activity table through TalvaTecApp.database. Every reader
 * below maps the same columns into ActivityModel and must stay in step with the writers.
 */
object ActivityDao {

    /**
     * Runs one query over the whole Activity table and turns each row into an ActivityModel. It
     * returns an empty list, never null, both when the database is unavailable and when the table
     * has no rows, so callers can iterate without a null check. Unlike getActivitiesByType, it
     * does not fill contactDetail.
     */
    fun getAllActivities(): ArrayList<ActivityModel> {

        // The shared database reference is nullable here, and every use below is guarded with a
        // null check rather than forced.
        val db = TalvaTecApp.database
        val activities = ArrayList<ActivityModel>()
        // The cursor is declared outside the try block so the finally clause can reach it; it
        // stays null when the database is missing.
        var cursor: Cursor? = null
        // In SQLite, Sequence=0 evaluates to 1 for rows whose Sequence is 0 and to 0 otherwise, so
        // unsequenced rows sort after all sequenced ones. For example, stored sequences 3, 0 and 1
        // come back in the order 1, 3, 0.
        val sql = "Select * from Activity order by Sequence=0,Sequence"

        // With no database, no query runs and the cursor stays null, so the loop is skipped and an
        // empty list is returned.
        if (db != null) {
            cursor = db.rawQuery(sql, null)
        }
        // The finally clause closes the cursor even when a column read inside the loop throws.
        try {
        // moveToFirst returns false for an empty result, which skips the do/while loop entirely.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val activity = ActivityModel()
                // Every column name looked up in this loop must exist in the Activity table.
                // getColumnIndex returns -1 for an unknown name, and reading at index -1 throws,
                // which aborts the whole list.
                activity.id = cursor.getInt(cursor.getColumnIndex("Id"))
                activity.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                activity.activityName = cursor.getString(cursor.getColumnIndex("ActivityName"))
                activity.activityType = cursor.getString(cursor.getColumnIndex("ActivityType"))
                activity.pelreLinId = cursor.getInt(cursor.getColumnIndex("PelreLinId"))
                activity.QuestionnaireId=cursor.getInt(cursor.getColumnIndex("QuestionnaireId"))
                // Booleans are stored as integers; the writers below put Kotlin Booleans into
                // ContentValues, which land as 1 or 0. The test > 0 maps 1 back to true and 0 to
                // false.
                activity.IsAllowToChangeDelayTime=cursor.getInt(cursor.getColumnIndex("IsAllowToChangeDelayTime")) > 0;
                activity.IsAllowedRecurring=cursor.getInt(cursor.getColumnIndex("IsAllowedRecurring")) > 0;
                activity.IsTellUsSubmitted=cursor.getInt(cursor.getColumnIndex("IsTellUsSubmitted")) > 0;
                activity.IsNotificationOn=cursor.getInt(cursor.getColumnIndex("IsNotificationOn")) > 0;
                // String columns are copied as-is, so a NULL in the row arrives as a null string
                // on the model.
                activity.delayTime=cursor.getString(cursor.getColumnIndex("DelayTime"))
                activity.howItWorks=cursor.getString(cursor.getColumnIndex("HowItWorks"))
                activity.createdOn=cursor.getString(cursor.getColumnIndex("CreatedOn"))
                activity.updatedOn=cursor.getString(cursor.getColumnIndex("UpdatedOn"))
                activity.actionLastUpdateDate=cursor.getString(cursor.getColumnIndex("ActionLastUpdateDate"))
                activity.seen_client_questionnaire=cursor.getString(cursor.getColumnIndex("seen_client_questionnaire"))
                activity.tellus_questionnaire=cursor.getString(cursor.getColumnIndex("tellus_questionnaire"))
                activity.smileType=cursor.getString(cursor.getColumnIndex("SmileType"))
                activity.contactQuestionID=cursor.getString(cursor.getColumnIndex("ContactQuestionID"))
                activity.IsDisplayForCapture=cursor.getInt(cursor.getColumnIndex("IsDisplayForCapture")) > 0;
                activity.IsPaging = cursor.getInt(cursor.getColumnIndex("IsPaging")) > 0
                activity.masterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
                activity.captureChartType = cursor.getString(cursor.getColumnIndex("CaptureChartType"))
                activity.feedbackChartType = cursor.getString(cursor.getColumnIndex("FeedbackChartType"))
                activity.questionsLastUpdatedDate=cursor.getString(cursor.getColumnIndex("QuestionsLastUpdatedDate"));
                activity.alertAppUserLastUpdateDate=cursor.getString(cursor.getColumnIndex("AlertAppUserLastUpdateDate"))
                // The stored column ContactId feeds the model field defaultContactId; the writers
                // map it back the same way.
                activity.defaultContactId=cursor.getInt(cursor.getColumnIndex("ContactId"))
                activity.IsGroup=(cursor.getInt(cursor.getColumnIndex("IsGroup"))>0)
                // The column names differ from the model names here: UnreadChatCount becomes
                // badgeCount, OutCount becomes oUTCount and LastDay becomes lastDays. Any rename
                // has to change both readers and writers together.
                activity.badgeCount= cursor.getInt(cursor.getColumnIndex("UnreadChatCount"))
                activity.unresolved= cursor.getInt(cursor.getColumnIndex("Unresolved"))
                activity.oUTCount= cursor.getInt(cursor.getColumnIndex("OutCount"))
                activity.inCount= cursor.getInt(cursor.getColumnIndex("InCount"))
                activity.responseCount= cursor.getInt(cursor.getColumnIndex("ResponseCount"))
                activity.lastDays= cursor.getInt(cursor.getColumnIndex("LastDay"))
                activity.sequence=cursor.getInt(cursor.getColumnIndex("Sequence"))

                // MaxAttachment and AutoSaveLimit are written by both save methods but are not
                // copied back by any reader in this object. Models built here keep whatever values
                // ActivityModel starts with for attachmentLimit and autoSaveLimit.
                activity.activityImagePath=cursor.getString(cursor.getColumnIndex("ActivityImagePath"))
                activity.inFormRefNumber=cursor.getInt(cursor.getColumnIndex("InFormRefNumber"))>0
                activity.statusSettings=cursor.getInt(cursor.getColumnIndex("StatusSettings"))

                // Rows are appended in cursor order, so the list keeps the Sequence ordering of
                // the query.
                activities.add(activity)

            } while (cursor.moveToNext())
        }
        } finally {
            cursor?.close()
        }
        return activities
    }

    /**
     * Returns the stored QuestionsLastUpdatedDate for one activity. It falls back to
     * AppConstants.defaultLastUpdatedDate when no row matches or when the stored value is null or
     * empty. For example, a row holding a non-empty date returns that date, while a missing
     * ActivityId returns the default.
     */
    fun getLastUpdateDate(activityId: Int): String {
        val db = TalvaTecApp.database
        // This starts at the default and is replaced only by a non-empty stored value.
        var questionsLastUpdatedDate = AppConstants.defaultLastUpdatedDate
        // Because activityId is an Int, the concatenated text is a plain number, for example
        // ActivityId=12.
        val query = "Select * from Activity where ActivityId=" + activityId
        Log.i("Query", query)
        // Unlike getAllActivities, a null database throws here instead of producing the default.
        val cursor = db!!.rawQuery(query, null)
        // Only the first matching row is read; if several rows share the ActivityId, the first one
        // the query returns wins.
        if (cursor != null && cursor.moveToFirst()) {
            val selected_date = cursor.getString(cursor.getColumnIndex("QuestionsLastUpdatedDate"))
            // The null-or-empty check keeps the default in place instead of overwriting it with a
            // null or blank column.
            if (!selected_date.isNullOrEmpty()) {
                questionsLastUpdatedDate = cursor.getString(cursor.getColumnIndex("QuestionsLastUpdatedDate"))
            }

        }
        cursor?.close()
        if (questionsLastUpdatedDate.length <= 0) {
            questionsLastUpdatedDate = AppConstants.defaultLastUpdatedDate
        }

        return questionsLastUpdatedDate
    }

    /**
     * Upserts each model into Activity, keyed by ActivityId, inside a single transaction, then
     * hands each model's header settings to HeaderDao and its user modules to ModuleDao. Rows
     * missing from the list are left untouched, unlike insertActivities. When the database is
     * null, every db?. call is skipped, but recordExists and the HeaderDao and ModuleDao calls
     * still run.
     */
    fun saveActivities(arrListModel: ArrayList<ActivityModel>, ActionLastUpdateDate: String) {

        // The transaction calls below are all null-safe (db?.), so a missing database turns them
        // into no-ops instead of throwing.
        val db = TalvaTecApp.database
        var headerSetting: ArrayList<HeaderModel>?

        db?.beginTransaction()
        // A new ContentValues is built for each model, so values never carry over from one
        // activity to the next.
        for (activity in arrListModel) {
            val cv = ContentValues()

            // The Id column is never put here, so an update leaves the existing row's Id
            // unchanged.
            cv.put("ActivityId", activity.activityId)
            cv.put("ActivityName", activity.activityName)
            cv.put("ActivityType", activity.activityType)
            cv.put("PelreLinId", activity.pelreLinId)
            cv.put("QuestionnaireId", activity.QuestionnaireId)
            cv.put("IsAllowToChangeDelayTime", activity.IsAllowToChangeDelayTime)
            cv.put("IsAllowedRecurring", activity.IsAllowedRecurring)
            cv.put("IsTellUsSubmitted", activity.IsTellUsSubmitted)
            cv.put("IsNotificationOn", activity.IsNotificationOn)
            cv.put("DelayTime", activity.delayTime)
            cv.put("HowItWorks", activity.howItWorks)
            cv.put("CreatedOn", activity.createdOn)
            cv.put("UpdatedOn", activity.updatedOn)
            // Every row in this batch is stamped with the same ActionLastUpdateDate argument; the
            // model's own actionLastUpdateDate field is ignored when writing.
            cv.put("ActionLastUpdateDate", ActionLastUpdateDate)
            cv.put("tellus_questionnaire",activity.tellus_questionnaire)
            cv.put("seen_client_questionnaire",activity.seen_client_questionnaire)
            cv.put("SmileType",activity.smileType)

            // IsStartVisited is written as false on every save. This includes updates, so a row
            // that previously held true is reset.
            cv.put("IsStartVisited", false)
            cv.put("ContactQuestionID",activity.contactQuestionID)
            cv.put("IsDisplayForCapture",activity.IsDisplayForCapture)

            cv.put("IsPaging", activity.IsPaging);
            cv.put("MasterQuestionnaireId", activity.masterQuestionnaireId)
            cv.put("CaptureChartType", activity.captureChartType)
            cv.put("FeedbackChartType", activity.feedbackChartType)
            cv.put("ContactId",activity.defaultContactId)
            cv.put("IsGroup",activity.IsGroup)
            cv.put("UnreadChatCount",activity.badgeCount)
            cv.put("MaxAttachment",activity.attachmentLimit)
            cv.put("AutoSaveLimit",activity.autoSaveLimit)
            cv.put("Unresolved", activity.unresolved)
            cv.put("InCount", activity.inCount)
            cv.put("OutCount", activity.oUTCount)
            cv.put("ResponseCount", activity.responseCount)
            cv.put("LastDay", activity.lastDays)
            cv.put("Sequence",activity.sequence)
            cv.put("ActivityImagePath",activity.activityImagePath)
            cv.put("InFormRefNumber",activity.inFormRefNumber)
            cv.put("StatusSettings",activity.statusSettings)
            // QuestionsLastUpdatedDate is taken from the model, and it is the value
            // getLastUpdateDate later returns for this activity.
            cv.put("QuestionsLastUpdatedDate",activity.questionsLastUpdatedDate);
            cv.put("AlertAppUserLastUpdateDate",activity.alertAppUserLastUpdateDate)

            // recordExists decides between update and insert. For example, if ActivityId 7 is
            // already stored, the row where ActivityId=7 is updated; otherwise a new row is
            // inserted.
            if (AppUtils.recordExists("Activity", "ActivityId", activity.activityId.toString())) {
                db?.update("Activity", cv, "ActivityId" + "=" + activity.activityId, null)
            } else {
                db?.insert("Activity", null, cv)
            }

            // Header settings are saved per activity, after that activity's own row has been
            // written.
            headerSetting = activity.getHeaderSetting
            if (headerSetting != null && headerSetting!!.isNotEmpty()) {
                HeaderDao.saveHeaders(headerSetting)
            }
            // Modules are saved only when the list is non-null and non-empty, so an empty list
            // leaves stored modules as they are.
            if(activity.userModule != null && activity.userModule!!.isNotEmpty()){
                ModuleDao.saveModules(activity.userModule!!)
            }
        }
        // Marking the transaction successful before ending it is what makes endTransaction commit
        // every write in the loop together.
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Returns the activities whose ActivityType equals AppConstants.activityTypeFilter, using the
     * same Sequence ordering as getAllActivities. It returns null, not an empty list, when the
     * database is missing or nothing matches. It is also the only reader here that fills
     * contactDetail.
     */
    fun getActivitiesByType(): ArrayList<ActivityModel>? {

        val db = TalvaTecApp.database
        var activities: ArrayList<ActivityModel>? = null

        // The filter value is placed between single quotes directly in the SQL text.
        val sql = "Select * from Activity where ActivityType='" + AppConstants.activityTypeFilter + "' order by Sequence=0,Sequence"

        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, null)
        }
        try {
        if (cursor != null && cursor.moveToFirst()) {
            // The list is created only once a first row exists, which is why a result with no
            // matches comes back as null.
            activities = ArrayList()
            do {
                val activity = ActivityModel()
                activity.id = cursor.getInt(cursor.getColumnIndex("Id"))
                activity.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                activity.activityName = cursor.getString(cursor.getColumnIndex("ActivityName"))
                activity.activityType = cursor.getString(cursor.getColumnIndex("ActivityType"))
                activity.pelreLinId = cursor.getInt(cursor.getColumnIndex("PelreLinId"))
                activity.QuestionnaireId = cursor.getInt(cursor.getColumnIndex("QuestionnaireId"))
                // These booleans use the same > 0 rule as getAllActivities.
                activity.IsAllowToChangeDelayTime = cursor.getInt(cursor.getColumnIndex("IsAllowToChangeDelayTime")) > 0;
                activity.IsAllowedRecurring = cursor.getInt(cursor.getColumnIndex("IsAllowedRecurring")) > 0;
                activity.IsTellUsSubmitted = cursor.getInt(cursor.getColumnIndex("IsTellUsSubmitted")) > 0;
                activity.IsNotificationOn = cursor.getInt(cursor.getColumnIndex("IsNotificationOn")) > 0;
                activity.delayTime = cursor.getString(cursor.getColumnIndex("DelayTime"))
                activity.howItWorks = cursor.getString(cursor.getColumnIndex("HowItWorks"))
                activity.createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"))
                activity.updatedOn = cursor.getString(cursor.getColumnIndex("UpdatedOn"))
                activity.actionLastUpdateDate = cursor.getString(cursor.getColumnIndex("ActionLastUpdateDate"))
                activity.seen_client_questionnaire = cursor.getString(cursor.getColumnIndex("seen_client_questionnaire"))
                activity.tellus_questionnaire = cursor.getString(cursor.getColumnIndex("tellus_questionnaire"))
                activity.smileType = cursor.getString(cursor.getColumnIndex("SmileType"))
                activity.contactQuestionID=cursor.getString(cursor.getColumnIndex("ContactQuestionID"))
                activity.IsDisplayForCapture=cursor.getInt(cursor.getColumnIndex("IsDisplayForCapture")) > 0;
                activity.IsPaging=cursor.getInt(cursor.getColumnIndex("IsPaging")) > 0;
                activity.masterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
                activity.captureChartType = cursor.getString(cursor.getColumnIndex("CaptureChartType"))
                activity.feedbackChartType = cursor.getString(cursor.getColumnIndex("FeedbackChartType"))
                activity.questionsLastUpdatedDate=cursor.getString(cursor.getColumnIndex("QuestionsLastUpdatedDate"))
                activity.alertAppUserLastUpdateDate=cursor.getString(cursor.getColumnIndex("AlertAppUserLastUpdateDate"))
                activity.defaultContactId=cursor.getInt(cursor.getColumnIndex("ContactId"))
                activity.IsGroup=(cursor.getInt(cursor.getColumnIndex("IsGroup")))>0
                // This lookup needs defaultContactId and IsGroup, which are set on the two lines
                // just above. Moving it above them would pass the model's starting values instead
                // of the row's.
                activity.contactDetail=ContactQueries.getDisplayDetail(activity.defaultContactId,activity.IsGroup)
                activity.badgeCount= cursor.getInt(cursor.getColumnIndex("UnreadChatCount"))
                activity.unresolved= cursor.getInt(cursor.getColumnIndex("Unresolved"))
                activity.oUTCount= cursor.getInt(cursor.getColumnIndex("OutCount"))
                activity.inCount= cursor.getInt(cursor.getColumnIndex("InCount"))
                activity.responseCount= cursor.getInt(cursor.getColumnIndex("ResponseCount"))
                activity.lastDays= cursor.getInt(cursor.getColumnIndex("LastDay"))
                // Sequence is read back so callers can see the same value the query sorted on.
                activity.sequence= cursor.getInt(cursor.getColumnIndex("Sequence"))


                activity.activityImagePath=cursor.getString(cursor.getColumnIndex("ActivityImagePath"))
                activity.inFormRefNumber=cursor.getInt(cursor.getColumnIndex("InFormRefNumber"))>0
                activity.statusSettings=cursor.getInt(cursor.getColumnIndex("StatusSettings"))

                // The non-null assertion holds because the list was created before the loop
                // started.
                activities!!.add(activity
                )
            } while (cursor.moveToNext())
        }
        } finally {
            // The cursor is closed in finally, so a failed ContactQueries call or column read
            // still releases it.
            cursor?.close()
        }
        return activities
    }


    /**
     * Maps the first row matching activityId into a model, or returns null when none matches. A
     * null database throws on the forced dereference below. contactDetail is not filled here.
     */
    fun getActivityById(activityId: Int): ActivityModel? {

        val db = TalvaTecApp.database
        var activity: ActivityModel? = null
        var cursor: Cursor? = null
        // The id is an Int concatenated into the SQL text, so the condition reads, for example,
        // ActivityId=12.
        val query = "Select * from Activity  where ActivityId=" + activityId

        cursor = db!!.rawQuery(query, null)

        // Only the first matching row is mapped, even if more rows share the ActivityId.
        if (cursor != null && cursor.moveToFirst()) {
            activity = ActivityModel()

            activity.id = cursor.getInt(cursor.getColumnIndex("Id"))
            activity.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
            activity.activityName = cursor.getString(cursor.getColumnIndex("ActivityName"))
            activity.activityType = cursor.getString(cursor.getColumnIndex("ActivityType"))
            activity.pelreLinId=cursor.getInt(cursor.getColumnIndex("PelreLinId"))
            activity.QuestionnaireId = cursor.getInt(cursor.getColumnIndex("QuestionnaireId"))
            activity.IsAllowToChangeDelayTime=cursor.getInt(cursor.getColumnIndex("IsAllowToChangeDelayTime")) > 0;
            activity.IsAllowedRecurring=cursor.getInt(cursor.getColumnIndex("IsAllowedRecurring")) > 0;
            activity.IsTellUsSubmitted=cursor.getInt(cursor.getColumnIndex("IsTellUsSubmitted")) > 0;
            activity.IsNotificationOn=cursor.getInt(cursor.getColumnIndex("IsNotificationOn")) > 0;
            activity.delayTime=cursor.getString(cursor.getColumnIndex("DelayTime"))
            activity.howItWorks=cursor.getString(cursor.getColumnIndex("HowItWorks"))
            activity.createdOn=cursor.getString(cursor.getColumnIndex("CreatedOn"))
            activity.updatedOn=cursor.getString(cursor.getColumnIndex("UpdatedOn"))
            activity.actionLastUpdateDate=cursor.getString(cursor.getColumnIndex("ActionLastUpdateDate"))
            activity.seen_client_questionnaire=cursor.getString(cursor.getColumnIndex("seen_client_questionnaire"))
            activity.tellus_questionnaire=cursor.getString(cursor.getColumnIndex("tellus_questionnaire"))
            activity.smileType=cursor.getString(cursor.getColumnIndex("SmileType"))
            activity.contactQuestionID=cursor.getString(cursor.getColumnIndex("ContactQuestionID"))
            activity.IsDisplayForCapture=cursor.getInt(cursor.getColumnIndex("IsDisplayForCapture")) > 0;
            activity.IsPaging = cursor.getInt(cursor.getColumnIndex("IsPaging")) > 0
            activity.masterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
            activity.captureChartType = cursor.getString(cursor.getColumnIndex("CaptureChartType"))
            activity.feedbackChartType = cursor.getString(cursor.getColumnIndex("FeedbackChartType"))
            activity.questionsLastUpdatedDate=cursor.getString(cursor.getColumnIndex("QuestionsLastUpdatedDate"))
            activity.alertAppUserLastUpdateDate=cursor.getString(cursor.getColumnIndex("AlertAppUserLastUpdateDate"))
            activity.defaultContactId=cursor.getInt(cursor.getColumnIndex("ContactId"))
            // IsGroup uses the same > 0 integer-to-boolean rule as the list readers.
            activity.IsGroup=(cursor.getInt(cursor.getColumnIndex("IsGroup"))>0)
            activity.badgeCount= cursor.getInt(cursor.getColumnIndex("UnreadChatCount"))
            activity.unresolved= cursor.getInt(cursor.getColumnIndex("Unresolved"))
            activity.oUTCount= cursor.getInt(cursor.getColumnIndex("OutCount"))
            activity.inCount= cursor.getInt(cursor.getColumnIndex("InCount"))
            activity.responseCount= cursor.getInt(cursor.getColumnIndex("ResponseCount"))
            activity.lastDays= cursor.getInt(cursor.getColumnIndex("LastDay"))
            activity.sequence= cursor.getInt(cursor.getColumnIndex("Sequence"))

            activity.activityImagePath=cursor.getString(cursor.getColumnIndex("ActivityImagePath"))
            activity.inFormRefNumber=cursor.getInt(cursor.getColumnIndex("InFormRefNumber"))>0
            activity.statusSettings=cursor.getInt(cursor.getColumnIndex("StatusSettings"))

        }
        // The cursor is closed after mapping; this method has no try/finally.
        cursor?.close()
        return activity
    }

    /**
     * Performs the same mapping as getActivityById, but a null database leaves the cursor null, so
     * the method returns null instead of throwing.
     */
    fun queryActivityById(activityId: Int): ActivityModel? {

        val db = TalvaTecApp.database
        var activity: ActivityModel? = null
        var cursor: Cursor? = null
        // A string template builds the same ActivityId condition as the concatenation in
        // getActivityById.
        val sql = "Select * from Activity where ActivityId=$activityId"


        if (db != null) {
            cursor = db.rawQuery(sql, null)
        }

        // With no database, or no matching row, this block is skipped and activity stays null.
        if (cursor != null && cursor.moveToFirst()) {
            activity = ActivityModel()

            activity.id = cursor.getInt(cursor.getColumnIndex("Id"))
            activity.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
            activity.activityName = cursor.getString(cursor.getColumnIndex("ActivityName"))
            activity.activityType = cursor.getString(cursor.getColumnIndex("ActivityType"))
            activity.pelreLinId=cursor.getInt(cursor.getColumnIndex("PelreLinId"))
            activity.QuestionnaireId = cursor.getInt(cursor.getColumnIndex("QuestionnaireId"))
            activity.IsAllowToChangeDelayTime=cursor.getInt(cursor.getColumnIndex("IsAllowToChangeDelayTime")) > 0;
            activity.IsAllowedRecurring=cursor.getInt(cursor.getColumnIndex("IsAllowedRecurring")) > 0;
            activity.IsTellUsSubmitted=cursor.getInt(cursor.getColumnIndex("IsTellUsSubmitted")) > 0;
            activity.IsNotificationOn=cursor.getInt(cursor.getColumnIndex("IsNotificationOn")) > 0;
            activity.delayTime=cursor.getString(cursor.getColumnIndex("DelayTime"))
            activity.howItWorks=cursor.getString(cursor.getColumnIndex("HowItWorks"))
            activity.createdOn=cursor.getString(cursor.getColumnIndex("CreatedOn"))
            activity.updatedOn=cursor.getString(cursor.getColumnIndex("UpdatedOn"))
            activity.actionLastUpdateDate=cursor.getString(cursor.getColumnIndex("ActionLastUpdateDate"))
            activity.seen_client_questionnaire=cursor.getString(cursor.getColumnIndex("seen_client_questionnaire"))
            activity.tellus_questionnaire=cursor.getString(cursor.getColumnIndex("tellus_questionnaire"))
            activity.smileType=cursor.getString(cursor.getColumnIndex("SmileType"))
            activity.contactQuestionID=cursor.getString(cursor.getColumnIndex("ContactQuestionID"))
            activity.IsDisplayForCapture=cursor.getInt(cursor.getColumnIndex("IsDisplayForCapture")) > 0;
            activity.IsPaging = cursor.getInt(cursor.getColumnIndex("IsPaging")) > 0
            activity.masterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
            activity.captureChartType = cursor.getString(cursor.getColumnIndex("CaptureChartType"))
            activity.feedbackChartType = cursor.getString(cursor.getColumnIndex("FeedbackChartType"))
            activity.questionsLastUpdatedDate=cursor.getString(cursor.getColumnIndex("QuestionsLastUpdatedDate"))
            activity.alertAppUserLastUpdateDate=cursor.getString(cursor.getColumnIndex("AlertAppUserLastUpdateDate"))
            activity.defaultContactId=cursor.getInt(cursor.getColumnIndex("ContactId"))
            activity.IsGroup=(cursor.getInt(cursor.getColumnIndex("IsGroup"))>0)
            activity.badgeCount= cursor.getInt(cursor.getColumnIndex("UnreadChatCount"))
            activity.unresolved= cursor.getInt(cursor.getColumnIndex("Unresolved"))
            activity.oUTCount= cursor.getInt(cursor.getColumnIndex("OutCount"))
            activity.inCount= cursor.getInt(cursor.getColumnIndex("InCount"))
            activity.responseCount= cursor.getInt(cursor.getColumnIndex("ResponseCount"))
            activity.lastDays= cursor.getInt(cursor.getColumnIndex("LastDay"))
            activity.sequence= cursor.getInt(cursor.getColumnIndex("Sequence"))

            activity.activityImagePath=cursor.getString(cursor.getColumnIndex("ActivityImagePath"))
            activity.inFormRefNumber=cursor.getInt(cursor.getColumnIndex("InFormRefNumber"))>0
            activity.statusSettings=cursor.getInt(cursor.getColumnIndex("StatusSettings"))

        }
        // The null-safe close also covers the case where no query ran.
        cursor?.close()
        return activity
    }

    /**
     * Upserts each synced model like saveActivities, but with a smaller column set. It then
     * deletes every stored activity whose ActivityId is not in the list. Columns not put here
     * (CreatedOn, UpdatedOn, ActionLastUpdateDate, tellus_questionnaire,
     * seen_client_questionnaire, SmileType, IsStartVisited, StatusSettings,
     * QuestionsLastUpdatedDate, AlertAppUserLastUpdateDate) keep their stored values on update. An
     * empty list therefore removes every stored activity.
     */
    fun insertActivities(arrListModel: ArrayList<ActivityModel>) {

        val db = TalvaTecApp.database
        var cv: ContentValues
        var headerSetting: ArrayList<HeaderModel>?

        db!!.beginTransaction()
        for (activity in arrListModel) {

            // The ContentValues is reassigned for each model, so no value carries over from a
            // previous activity.
            cv = ContentValues()
            cv.put("ActivityId", activity.activityId)
            cv.put("ActivityName", activity.activityName)
            cv.put("ActivityType", activity.activityType)
            cv.put("PelreLinId", activity.pelreLinId)
            cv.put("QuestionnaireId", activity.QuestionnaireId)
            cv.put("IsAllowToChangeDelayTime", activity.IsAllowToChangeDelayTime)
            cv.put("IsAllowedRecurring", activity.IsAllowedRecurring)
            cv.put("IsTellUsSubmitted", activity.IsTellUsSubmitted)
            cv.put("IsNotificationOn", activity.IsNotificationOn)
            cv.put("DelayTime", activity.delayTime)
            cv.put("HowItWorks", activity.howItWorks)
            cv.put("ContactQuestionID",activity.contactQuestionID);
            cv.put("IsDisplayForCapture",activity.IsDisplayForCapture);
            cv.put("IsPaging", activity.IsPaging);
            cv.put("MasterQuestionnaireId", activity.masterQuestionnaireId)
            cv.put("CaptureChartType", activity.captureChartType)
            cv.put("FeedbackChartType", activity.feedbackChartType)
            cv.put("ContactId",activity.defaultContactId)
            cv.put("IsGroup",activity.IsGroup)
            cv.put("UnreadChatCount", activity.badgeCount)
            cv.put("MaxAttachment", activity.attachmentLimit)
            cv.put("AutoSaveLimit", activity.autoSaveLimit)
            cv.put("Unresolved", activity.unresolved)
            cv.put("InCount", activity.inCount)
            cv.put("OutCount", activity.oUTCount)
            cv.put("ResponseCount", activity.responseCount)
            cv.put("LastDay", activity.lastDays)
            cv.put("Sequence",activity.sequence)
            cv.put("ActivityImagePath",activity.activityImagePath)
            cv.put("InFormRefNumber",activity.inFormRefNumber)

            // An update touches only the columns put above. For example, an existing row's
            // QuestionsLastUpdatedDate survives, so getLastUpdateDate keeps returning it after
            // this sync.
            if (AppUtils.recordExists("Activity", "ActivityId", activity.activityId.toString())) {
                db.update("Activity", cv, "ActivityId" + "=" + activity.activityId, null)
            } else {
                db.insert("Activity", null, cv)
            }

            // Headers and modules are saved per activity, with the same non-null, non-empty checks
            // as in saveActivities.
            headerSetting = activity.getHeaderSetting
            if (headerSetting != null && headerSetting!!.isNotEmpty()) {
                HeaderDao.saveHeaders(headerSetting!!)
            }
            if(activity.userModule!=null && activity.userModule!!.isNotEmpty()){
                ModuleDao.saveModules(activity.userModule!!)
            }
        }
        // This commits all the upserts together before the deletion pass begins.
        db.setTransactionSuccessful()
        db.endTransaction()
        // Remove stored activities that are no longer in the synced list
        val dbActiviyList = getAllActivities()
        val listToDelete:MutableList<ActivityModel> = ArrayList<ActivityModel>()

         // Each stored activity is checked against every synced model by ActivityId. For example,
         // stored ids 1, 2 and 3 compared with synced ids 1 and 3 put only id 2 on the delete
         // list.
         for(dbActivity in dbActiviyList){
             var isContains = false;
            for(activity in arrListModel){
                // activityId is an Int, so equals compares numeric values.
                if(dbActivity.activityId.equals(activity.activityId)){
                    isContains=true
                    break
                }
            }

            // Only activities with no ActivityId match in the synced list are queued for deletion.
            if(isContains==false){
                listToDelete.add(dbActivity)
            }
        }
        // Deletions are collected first and run after the comparison loop, so the list being
        // iterated is not changed during the scan.
        for(deleteItem in listToDelete) {
            // Each delete runs as its own statement outside the transaction above, and removes
            // every row carrying that ActivityId.
            TalvaTecApp.database!!.execSQL("delete from Activity where ActivityId= " + deleteItem.activityId)
        }
    }

    /**
     * Updates each chart type only when its argument is non-empty. For example, (null, "Bar", 5)
     * changes only FeedbackChartType for ActivityId 5 and leaves CaptureChartType as stored. When
     * both arguments are null or empty, no statement runs and the database is not touched.
     */
    fun updateChartTypes(captureChartType: String?, feedbackChartType: String?, activityId: Int) {

        val db = TalvaTecApp.database
        var query: String

        // The feedback chart type is updated first and the capture chart type second, as two
        // separate statements.
        if (feedbackChartType.isNullOrEmpty() == false) {
            query = "update Activity set FeedbackChartType=? where ActivityId=" + activityId
            Log.i("Query updateChartype", query)
            // The chart value is bound to the ? placeholder, so its text is passed as data rather
            // than spliced into the SQL.
            db!!.execSQL(query, arrayOf<Any?>(feedbackChartType))
        }

        if (captureChartType.isNullOrEmpty() == false) {
            query = "update Activity set CaptureChartType=? where ActivityId=" + activityId
            Log.i("Query updateChartype", query)
            // The forced dereference throws only when a non-empty value actually needs writing and
            // the database is null.
            db!!.execSQL(query, arrayOf<Any?>(captureChartType))
        }
    }
}
