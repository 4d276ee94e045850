/*
 * Keeps per-report status rows in the FeedbackBgUpdate table of the shared TalvaTecApp.database.
 * saveFeedbackUpdate upserts a row keyed by ReportId, updateFeedbackField rewrites one column of a
 * row, and getFeedbackUpdates reads every row back into OutDataModel objects. The object holds no
 * state of its own; all three methods reach the database through the !! operator, so they throw
 * when it is null.
 */
package app.form

import android.content.ContentValues
import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.OutDataModel

object Analytics {

/**
 * Upserts by ReportId in one transaction: an existing row is updated, otherwise a new one is
 * inserted. UnreadAction is put only on the insert path, so an update leaves the stored
 * UnreadAction as it was.
 */
fun saveFeedbackUpdate(model: OutDataModel) {
    val database = TalvaTecApp.database
    database!!.beginTransaction()
    val values = ContentValues()
    values.put("ReportId", model.reportId)
    values.put("IsOutStanding", model.isOutStanding)
    values.put("IsActioned", model.isActioned)
    values.put("IsTransferred", model.isTransfered)
    values.put("AnswerStatus", model.answerStatus)
    values.put("StatusId", model.statusId)
    values.put("StatusChangeTime", model.statusTime)
    // recordExists takes the key as a string, so reportId 42 becomes "42".
    val recordId = "" + model.reportId
    if (AppUtils.recordExists("FeedbackBgUpdate", "ReportId", recordId)) {
        database.update(
            "FeedbackBgUpdate",
            values,
            "ReportId=" + model.reportId,
            null
        )
    } else {
        values.put("UnreadAction", model.unreadAction)
        database.insert("FeedbackBgUpdate", null, values)
    }
    // Marking the transaction successful before endTransaction is what commits the write; ending
    // without the mark rolls it back.
    database.setTransactionSuccessful()
    database.endTransaction()
}

/**
 * Returns an empty list, not null, when the table has no rows. Flag columns stored as integers
 * become true for any value above zero.
 */
fun getFeedbackUpdates(): ArrayList<OutDataModel> {
    var arrListModels: ArrayList<OutDataModel> = ArrayList()
    val connection = TalvaTecApp.database!!
    val selectQuery = "Select * from " + "FeedbackBgUpdate"
    val cursor = connection.rawQuery(selectQuery, null)
    if (cursor != null && cursor.moveToFirst()) {
        arrListModels = java.util.ArrayList<OutDataModel>()
        do {
            val objQuestions = OutDataModel()
            objQuestions.id = (cursor.getInt(cursor.getColumnIndex("Id")))
            objQuestions.reportId = (cursor.getInt(cursor.getColumnIndex("ReportId")))
            objQuestions.isOutStanding =
                (cursor.getInt(cursor.getColumnIndex("IsOutStanding")) > 0)
            objQuestions.isActioned =
                (cursor.getInt(cursor.getColumnIndex("IsActioned")) > 0)
            objQuestions.isTransfered =
                (cursor.getInt(cursor.getColumnIndex("IsTransferred")) > 0)
            objQuestions.answerStatus =
                (cursor.getString(cursor.getColumnIndex("AnswerStatus")))
            objQuestions.unreadAction = (cursor.getInt(cursor.getColumnIndex("UnreadAction")))

            objQuestions.statusId =
                (cursor.getInt(cursor.getColumnIndex("StatusId")))
            // A null or empty StatusChangeTime leaves statusTime as OutDataModel sets it;
            // otherwise the stored text is converted from INPUT_DATE_FORMAT to OUTPUT_DATE_FORMAT.
            if (!cursor.getString(cursor.getColumnIndex("StatusChangeTime")).isNullOrEmpty()) {
                objQuestions.statusTime =
                    (cursor.getString(cursor.getColumnIndex("StatusChangeTime")))
                objQuestions.statusTime =
                    AppUtils.convertDateFormat(
                        AppConstants.INPUT_DATE_FORMAT,
                        AppConstants.OUTPUT_DATE_FORMAT,
                        objQuestions.statusTime
                    )
            }

            arrListModels.add(objQuestions)
        } while (cursor.moveToNext())
    }
    cursor?.close()

    return arrListModels
}

fun updateFeedbackField(FieldName: String, obj: Any, reportId: Int) {
    val updateQuery: String
    var bindArgs = arrayOf<Any>()
    val database = TalvaTecApp.database
    // AnswerStatus, matched case-insensitively, is the only text column and is bound as a
    // parameter; any other field name expects obj to be an Int, and the cast throws otherwise.
    if (FieldName.equals(
            "AnswerStatus",
            ignoreCase = true
        )
    ) {
        val fValue = obj as String
        val sb = StringBuilder(103)
        sb.append("update ")
            .append("FeedbackBgUpdate")
            .append(" set ")
            .append(FieldName)
            .append("=?")
            .append(" where ")
            .append("ReportId")
            .append('=')
            .append(reportId)

        // the text value is bound instead of being quoted into the statement
        bindArgs = arrayOf(fValue)
        updateQuery = sb.toString()
    } else {
        val fValue = obj as Int
        val sb = StringBuilder(103)
        // Integer values are written into the statement: FieldName StatusId, obj 3 and reportId 12
        // build "update FeedbackBgUpdate set StatusId=3  where ReportId=12", and bindArgs stays
        // empty.
        sb.append("update ")
            .append("FeedbackBgUpdate")
            .append(" set ")
            .append(FieldName)
            .append('=')
            .append(fValue)
            .append("  where ")
            .append("ReportId")
            .append('=')
            .append(reportId)

        updateQuery = sb.toString()

    }
    // For AnswerStatus the logged text shows ? in place of the bound value.
    Log.i("Query", updateQuery)
    database!!.execSQL(updateQuery, bindArgs);
}
}
