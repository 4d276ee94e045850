/*
 * Maps rows of the FeedbackListOut table to OutDataModel objects and back, and saves or loads
 * them. Writes run inside one transaction on the shared database. If the record's ReportId already
 * exists, the row is updated; otherwise it is inserted, and the record's IN rows are then handed
 * to FeedbackListInDao. Reads select rows by ActivityId, newest ReportId first. They turn each row
 * into a model with cursorToModel, which runs further queries to attach the row's sections and its
 * IN rows. toContentValues and cursorToModel use the same column names, so a saved model can be
 * read back through either query.
 */
package app.form

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.OutDataModel

object FormDataStore {

    /**
     * Read once, when this object is first used; if TalvaTecApp.database is null at that
     * moment, every method here throws on the `!!`.
     */
    @JvmField
    var database: SQLiteDatabase? = TalvaTecApp.database

    /**
     * Reads the row the cursor currently points at and never moves the cursor, so callers drive
     * the moveToFirst/moveToNext loop. Every column named here must be present in the cursor's
     * result set, since getColumnIndex gives -1 for an unknown name. Each call also runs two more
     * queries, one for sections and one for IN rows, so reading N rows costs roughly 2N extra
     * queries.
     */
    @JvmStatic
    fun cursorToModel(cursor: Cursor): OutDataModel {
        val model_rowInOut = OutDataModel()
        model_rowInOut.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
        model_rowInOut.answerStatus = cursor.getString(cursor.getColumnIndex("AnswerStatus"))
        model_rowInOut.appUserId = cursor.getInt(cursor.getColumnIndex("AppUserId"))
        model_rowInOut.captureDate = cursor.getString(cursor.getColumnIndex("CaptureDate"))
        // A null or empty ChildId is stored on the model as "", so childId is never null after
        // this method.
        if (cursor.getString(cursor.getColumnIndex("ChildId")) != null && cursor.getString(cursor.getColumnIndex("ChildId")).isNotEmpty())
            model_rowInOut.childId = cursor.getString(cursor.getColumnIndex("ChildId"))
        else
            model_rowInOut.childId = ""
        model_rowInOut.contactDetails = cursor.getString(cursor.getColumnIndex("ContactDetails"))
        model_rowInOut.contactGropName = cursor.getString(cursor.getColumnIndex("ContactGropName"))
        model_rowInOut.contactMasterId = cursor.getInt(cursor.getColumnIndex("ContactMasterId"))
        model_rowInOut.displayText = cursor.getString(cursor.getColumnIndex("DisplayText"))

        model_rowInOut.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
        model_rowInOut.establishmentName = cursor.getString(cursor.getColumnIndex("EstablishmentName"))
        model_rowInOut.feedbackSubmitted = cursor.getInt(cursor.getColumnIndex("FeedbackSubmitted"))
        model_rowInOut.formType = cursor.getString(cursor.getColumnIndex("FormType"))
        model_rowInOut.id = cursor.getInt(cursor.getColumnIndex("Id"))
        // Flags are stored as integers, and any value above zero counts as true. For example, 1
        // becomes true, while 0 or a negative value becomes false.
        model_rowInOut.isActioned = cursor.getInt(cursor.getColumnIndex("IsActioned")) > 0
        model_rowInOut.isDisable = cursor.getInt(cursor.getColumnIndex("isDisable")) > 0
        model_rowInOut.isOut = cursor.getInt(cursor.getColumnIndex("IsOut")) > 0
        model_rowInOut.isOutStanding = cursor.getInt(cursor.getColumnIndex("IsOutStanding")) > 0
        model_rowInOut.isRecursion = cursor.getInt(cursor.getColumnIndex("IsRecursion")) > 0
        model_rowInOut.isResend = cursor.getInt(cursor.getColumnIndex("IsResend")) > 0
        model_rowInOut.isTransfered = cursor.getInt(cursor.getColumnIndex("IsTransferred")) > 0
        model_rowInOut.latitude = cursor.getString(cursor.getColumnIndex("Latitude"))
        model_rowInOut.longitude = cursor.getString(cursor.getColumnIndex("Longitude"))
        model_rowInOut.mobiLink = cursor.getString(cursor.getColumnIndex("MobiLink"))
        model_rowInOut.PI = cursor.getFloat(cursor.getColumnIndex("PI"))
        model_rowInOut.reportId = cursor.getInt(cursor.getColumnIndex("ReportId"))
        model_rowInOut.rowNum = cursor.getInt(cursor.getColumnIndex("RowNum"))
        model_rowInOut.pelreLinAnswerMasterId = cursor.getInt(cursor.getColumnIndex("PelreLinAnswerMasterId"))
        model_rowInOut.smileType = cursor.getString(cursor.getColumnIndex("SmileType"))
        model_rowInOut.unreadAction = cursor.getInt(cursor.getColumnIndex("UnreadAction"))
        model_rowInOut.userName = cursor.getString(cursor.getColumnIndex("UserName"))
        model_rowInOut.updatedOn = cursor.getString(cursor.getColumnIndex("UpdatedOn"))
        model_rowInOut.statusId = cursor.getInt(cursor.getColumnIndex("StatusId"))
        model_rowInOut.statusName = cursor.getString(cursor.getColumnIndex("StatusName"))
        model_rowInOut.statusImage = cursor.getString(cursor.getColumnIndex("StatusImage"))
        model_rowInOut.statusTime = cursor.getString(cursor.getColumnIndex("StatusTime"))
        model_rowInOut.statusCounter = cursor.getString(cursor.getColumnIndex("StatusCounter"))
        model_rowInOut.lastChat = cursor.getString(cursor.getColumnIndex("LastChat"))
        model_rowInOut.lastChatBy = cursor.getString(cursor.getColumnIndex("LastChatBy"))
        model_rowInOut.timeOffSet = cursor.getInt(cursor.getColumnIndex("TimeOffSet"))
        model_rowInOut.IsFlag = cursor.getInt(cursor.getColumnIndex("IsFlag")) > 0
        model_rowInOut.isOutStanding = cursor.getInt(cursor.getColumnIndex("IsOutStanding")) > 0
        model_rowInOut.isRecursion = cursor.getInt(cursor.getColumnIndex("IsRecursion")) > 0
        model_rowInOut.isResend = cursor.getInt(cursor.getColumnIndex("IsResend")) > 0


        model_rowInOut.isRowExpanded = cursor.getInt(cursor.getColumnIndex("isRowExpanded")) > 0
        model_rowInOut.isLastInTypeRow = cursor.getInt(cursor.getColumnIndex("isLastInTypeRow")) > 0
        model_rowInOut.isFirstInTypeRow = cursor.getInt(cursor.getColumnIndex("isFirstInTypeRow")) > 0

        model_rowInOut.isInWithinOut = cursor.getInt(cursor.getColumnIndex("isInWithinOut")) > 0
        model_rowInOut.transferTo = cursor.getString(cursor.getColumnIndex("TransferTo"))
        model_rowInOut.transferFrom = cursor.getString(cursor.getColumnIndex("TransferFrom"))
        model_rowInOut.statusInitalTime = cursor.getString(cursor.getColumnIndex("StatusInital"))
        model_rowInOut.contactData=cursor.getString(cursor.getColumnIndex("ContactData"))
        // Sections are looked up by this row's ReportId, not by its Id.
        model_rowInOut.sectionList = SectionListDao.getSections(model_rowInOut.reportId)

        // Load the IN rows that belong to this report
        val arrListInData = ArrayList<OutDataModel>()
        // The IN rows of a report are those with the same ActivityId and with
        // PelreLinAnswerMasterId equal to this row's ReportId. For activityId 12 and reportId
        // 345 the query is "Select * from FeedbackListIn where ActivityId=12 and
        // PelreLinAnswerMasterId=345". Both values are Int, so no quoting is needed.
        val inQuery = StringBuilder()
                .append("Select * from ")
                .append("FeedbackListIn")
                .append(" where ")
                .append("ActivityId").append('=')
                .append(model_rowInOut.activityId)
                .append(" and ")
                .append("PelreLinAnswerMasterId").append('=')
                .append(model_rowInOut.reportId)
                .toString()
        Log.i("Tbl_FeedbackListIn", inQuery)
        // This query goes through FeedbackListInDao's own database field, not this object's. The
        // outer cursor stays open and keeps its position, which lets TotalNoOfFail be read from it
        // afterwards.
        val inCursor = FeedbackListInDao.database!!.rawQuery(inQuery, null)
        // If there are no matching IN rows, INForm is set to an empty list, never null.
        if (inCursor != null && inCursor.moveToFirst()) {
            // An exception while building IN rows is only printed. INForm then keeps the rows
            // added before the failure, and the outer read carries on.
            try {
                do {
                    arrListInData.add(FeedbackListInDao.fromCursor(inCursor))
                } while (inCursor.moveToNext())
                inCursor.close()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Closes the IN cursor on every path, including when moveToFirst found no rows.
        inCursor?.close()
        model_rowInOut.INForm = arrListInData
        // Still reads from the outer cursor, which the IN query above did not move.
        model_rowInOut.totalFailed = cursor.getInt(cursor.getColumnIndex("TotalNoOfFail"))

        return model_rowInOut
    }

    /**
     * Saves every model in one transaction. If any step throws, setTransactionSuccessful is never
     * reached, and endTransaction rolls back all models in the batch. A null sectionList on a new
     * record, or a null INForm, makes the `!!` throw and aborts the whole batch.
     */
    @JvmStatic
    fun saveAll(arrListModel: ArrayList<OutDataModel>) {
        database!!.beginTransaction()
        try {
        val iterator = arrListModel.iterator()
        while (iterator.hasNext()) {
            val model_rowInOut = iterator.next()
            val cv = toContentValues(model_rowInOut)
            // The existence check keys on ReportId alone, so two models with the same ReportId in
            // one list end as one row holding the later model's values.
            if (AppUtils.recordExists("FeedbackListOut", "ReportId", model_rowInOut.reportId.toString())) {
                // ReportId is an Int, so the where clause needs no quoting. For ReportId 345 it
                // reads ReportId=345.
                database!!.update("FeedbackListOut", cv, "ReportId=" + model_rowInOut.reportId, null)
            } else {
                database!!.insert("FeedbackListOut", null, cv)

                // Sections are written only when the row is new. Updating an existing row leaves
                // its stored sections unchanged.
                if (model_rowInOut.sectionList!!.size > 0)
                    SectionListDao.saveSections(model_rowInOut.sectionList, model_rowInOut.reportId)
            }

            // IN rows are saved on both the insert and the update path, but only when INForm is
            // non-empty.
            if (model_rowInOut.INForm!!.size > 0)
                FeedbackListInDao.saveAll(model_rowInOut.INForm!!)
        }
        database!!.setTransactionSuccessful()
        } finally {
            database!!.endTransaction()
        }
    }

    /**
     * Same upsert by ReportId as saveAll, but for a single model and with no section saving. The
     * row and its IN rows commit or roll back together.
     */
    @JvmStatic
    fun saveOutForm(model_rowInOut: OutDataModel) {
        database!!.beginTransaction()
        try {
        val cv = toContentValues(model_rowInOut)
        if (AppUtils.recordExists("FeedbackListOut", "ReportId", model_rowInOut.reportId.toString())) {
            database!!.update("FeedbackListOut", cv, "ReportId=" + model_rowInOut.reportId, null)
        } else {
            database!!.insert("FeedbackListOut", null, cv)

        }
        // IN takes priority over INForm, and only one of the two lists is saved. For example, if
        // IN has 2 rows and INForm has 5, only the 2 IN rows are written; INForm is used only when
        // IN is null or empty.
        if (!model_rowInOut.IN.isNullOrEmpty())
            FeedbackListInDao.saveAll(model_rowInOut.IN!!)
        else if (!model_rowInOut.INForm.isNullOrEmpty()) {
            FeedbackListInDao.saveAll(model_rowInOut.INForm!!)
        }
        database!!.setTransactionSuccessful()
        } finally {
            database!!.endTransaction()
        }
    }

    /**
     * Returns every stored row for the activity, ordered by ReportId from highest to lowest. Each
     * row comes with its sections and IN rows attached by cursorToModel. An activity with no rows
     * gives an empty list.
     */
    @JvmStatic
    fun getOutData(activityId: Int): ArrayList<OutDataModel> {
        val arrListOutData = ArrayList<OutDataModel>()
        val sbQuery = StringBuilder()
        sbQuery.append("Select * from ")
                .append("FeedbackListOut")
                .append(" where ")
               .append("ActivityId").append('=')
                .append(activityId)
                .append(" order by ")
                .append("ReportId")
                .append(" DESC")

        val query = sbQuery.toString()
        Log.i("Tbl_FeedbackListOut", query)
        val cursor = database!!.rawQuery(query, null)
        // moveToFirst is false for an empty result. The else branch then closes the cursor, and
        // the method returns the empty list.
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do {
                    val model_rowInOut = cursorToModel(cursor)
                    arrListOutData.add(model_rowInOut)
                } while (cursor.moveToNext())
                cursor.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            } finally {
                cursor.close()
            }

        } else cursor?.close()
        return arrListOutData
    }

    /**
     * Same as getOutData, with one more condition: AnswerStatus must equal the literal
     * 'Unresolved'. For activityId 12 the query is "Select * from FeedbackListOut where
     * ActivityId=12 and AnswerStatus= 'Unresolved' order by ReportId DESC".
     */
    @JvmStatic
    fun getUnresolvedOutData(activityId: Int): ArrayList<OutDataModel> {
        val arrListOutData = ArrayList<OutDataModel>()
        val sbQuery = StringBuilder()
        sbQuery.append("Select * from ")
                .append("FeedbackListOut")
                .append(" where ")
                .append("ActivityId").append('=')
                .append(activityId).append(" and ").append("AnswerStatus")
                .append("= 'Unresolved' order by ")
                .append("ReportId")
                .append(" DESC")

        val query = sbQuery.toString()
        Log.i("Tbl_FeedbackListOut", query)
        val cursor = database!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do {
                    val model_rowInOut = cursorToModel(cursor)
                    arrListOutData.add(model_rowInOut)
                } while (cursor.moveToNext())
                cursor.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            } finally {
                cursor.close()
            }

        } else cursor?.close()
        return arrListOutData
    }

    /**
     * Builds the column/value map used by both saveAll and saveOutForm for insert and update. Keys
     * match the column names cursorToModel reads. The list fields, sectionList and INForm, are not
     * included here; those lists are saved through their own DAOs.
     */
    @JvmStatic
    fun toContentValues(model: OutDataModel): ContentValues {
        val values = ContentValues()
        values.put("ActivityId", model.activityId)
        values.put("StatusInital", model.statusInitalTime)
        values.put("AnswerStatus", model.answerStatus)
        values.put("AppUserId", model.appUserId)
        values.put("CaptureDate", model.captureDate)
        values.put("ChildId", model.childId)
        values.put("ContactDetails", model.contactDetails)
        values.put("ContactGropName", model.contactGropName)
        values.put("ContactMasterId", model.contactMasterId)
        values.put("DisplayText", model.displayText)
        values.put("EstablishmentId", model.establishmentId)
        values.put("EstablishmentName", model.establishmentName)
        values.put("FeedbackSubmitted", model.feedbackSubmitted)
        values.put("FormType", model.formType)
        // A true flag is written as AppConstants.TRUE_VALUE and a false one as 0. cursorToModel
        // reads the column back as true whenever it is above zero.
        values.put("IsActioned", if (model.isActioned) AppConstants.TRUE_VALUE else 0)
        values.put("isDisable", if (model.isDisable) AppConstants.TRUE_VALUE else 0)
        values.put("IsOut", if (model.isOut) AppConstants.TRUE_VALUE else 0)
        values.put("IsOutStanding", if (model.isOutStanding) AppConstants.TRUE_VALUE else 0)
        values.put("IsRecursion", if (model.isRecursion) AppConstants.TRUE_VALUE else 0)
        values.put("IsResend", if (model.isResend) AppConstants.TRUE_VALUE else 0)
        values.put("IsTransferred", if (model.isTransfered) AppConstants.TRUE_VALUE else 0)
        values.put("Latitude", model.latitude)
        values.put("Longitude", model.longitude)
        values.put("MobiLink", model.mobiLink)
        values.put("PI", model.PI)
        // ReportId is written on update as well. Because the update's where clause matches the
        // same ReportId, the stored key stays the same.
        values.put("ReportId", model.reportId)
        values.put("RowNum", model.rowNum)
        values.put("PelreLinAnswerMasterId", model.pelreLinAnswerMasterId)
        values.put("SmileType", model.smileType)
        values.put("UnreadAction", model.unreadAction)
        values.put("UserName", model.userName)
        values.put("UpdatedOn", model.updatedOn)
        values.put("StatusId", model.statusId)
        values.put("StatusName", model.statusName)
        values.put("StatusImage", model.statusImage)
        values.put("StatusTime", model.statusTime)
        values.put("StatusCounter", model.statusCounter)
        values.put("LastChat", model.lastChat)
        values.put("LastChatBy", model.lastChatBy)
        values.put("TimeOffSet", model.timeOffSet)
        values.put("IsFlag", model.IsFlag)
        values.put("IsOutStanding", model.isOutStanding)
        values.put("IsRecursion", model.isRecursion)
        values.put("IsResend", model.isResend)
        values.put("TransferTo", model.transferTo)
        values.put("TransferFrom", model.transferFrom)
        values.put("ContactData", model.contactData)
        values.put("TotalNoOfFail", model.totalFailed)
        return values
    }
}
