/*
 * Persists offline form captures in the OfflineCapture table of the shared database held by
 * TalvaTecApp and reports whether any are stored. saveCapture both creates and edits a row,
 * choosing by the id it is given, and returns the id to keep using. hasCaptures checks whether the
 * table holds any row. deleteCapture removes a non-draft capture together with its rows in
 * OfflineCaptureDetails and OfflineAssignContactDetails. Each method fetches the database itself
 * and non-null asserts it, so the database must be open before any call.
 */
package app.form

import android.content.ContentValues
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelOfflineCapture
import org.json.JSONException

internal object OfflineCaptureDao {

    /**
     * A positive captureId updates the row with that Id and is returned as given, even when no row
     * matched. Zero or less inserts a new row and returns the id SQLite assigned;
     * SQLiteDatabase.insert gives -1 if the insert fails. For example, saveCapture(m, 12) updates
     * Id 12 and returns 12, while saveCapture(m, 0) might return a new id such as 5.
     */
    fun saveCapture(model: ModelOfflineCapture, captureId: Int): Long {
        var insertId = captureId
        val db = TalvaTecApp.database
        db!!.beginTransaction()
        try {
        val cv = ContentValues()
        cv.put("IsofflineContact", model.isofflineContact)
        cv.put("StatusInital", model.statusTimeInital)
        cv.put("ContactMasterId", model.contactMasterId)
        cv.put("ActivityId", model.activityId)
        cv.put("PelreLinId", model.pelreLinId)
        cv.put("EstablishmentId", model.establishmentId)
        cv.put("IsGroup", model.isGroup)
        cv.put("Latitude", model.latitude)
        cv.put("Longitude", model.longitude)
        cv.put("isSubmitNotify", model.isSubmitNotify)
        cv.put("strRRules", model.strRRules)
        cv.put("strStartDate", model.strStartDate)
        cv.put("strEndDate", model.strEndDate)
        cv.put("RemovedOnlineId", model.removedOnlineId)
        cv.put("RemovedOfflineId", model.removedOfflineId)
        cv.put("strMobileDate", model.strMobileDate)
        cv.put("isDraft", model.isDraft)
        cv.put("lgReportId", model.lgReportId)
        cv.put("UserId", model.userId)
        cv.put("isAfterAddMore", model.isAfterAddMore)
        cv.put("groupFieldJson", model.groupFieldJson)
        cv.put("isFromIn", model.isFromIn)
        cv.put("PelreLinAnswerMasterId", model.mobiAnswerMasterId)
        cv.put("PelreLinAnswerChildId", model.mobiAnswerChildId)
        cv.put("EstablishmentINId", model.establishmentInId)
        cv.put("strMobCaptureDate", model.strMobCaptureDate)
        cv.put("IsDraftMode", model.draftMode)
        cv.put("DisplayText", model.displayText)

        if (captureId > 0) {
            db.update("OfflineCapture", cv, "Id=$captureId", null)
        } else {
            insertId = db.insert("OfflineCapture", null, cv).toInt()
        }
        db.setTransactionSuccessful()
        } finally {
            // This runs even if a put or the write throws. If setTransactionSuccessful was not
            // reached, the write is rolled back.
            db.endTransaction()
        }
        return insertId.toLong()
    }

    @Throws(JSONException::class)
    fun hasCaptures(): Boolean {
        val db = TalvaTecApp.database
        var arrCaptureFromId: ArrayList<ModelOfflineCapture>? = null
        val query = "Select * from OfflineCapture"
        val cursor = db!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            arrCaptureFromId = ArrayList<ModelOfflineCapture>()
            do {
                val model = ModelOfflineCapture()
                model.lgCaptureFromId = cursor.getInt(cursor.getColumnIndex("Id"))
                arrCaptureFromId.add(model)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        // Each row's Id is loaded only so the rows can be counted. The result is true when the
        // table has at least one row, whether or not it is a draft.
        return arrCaptureFromId != null && arrCaptureFromId.size > 0
    }

    fun deleteCapture(captureId: Int) {
        val db = TalvaTecApp.database
        // Delete the non-draft capture together with its details and assigned contacts.
        db!!.execSQL("delete from OfflineCaptureDetails where " +
                "CaptureId in (select Id from " +
                "OfflineCapture where " +
                "isDraft" + '=' + 0 +
                " and Id" + '=' + captureId + ")")
        // Unlike the other two statements, this one has no isDraft condition. It therefore also
        // removes the assigned contacts of a draft capture, whose capture row stays.
        db.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
        // This statement runs last because the first one finds the details through this row;
        // deleting the row first would leave the details behind. A draft capture (isDraft not 0)
        // matches nothing here.
        db.execSQL("delete from OfflineCapture where " +
                "isDraft" + '=' + 0 +
                " and Id" + '=' + captureId)
    }

}
