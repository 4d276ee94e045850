package app.form

import android.content.ContentValues
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelReqStatus

internal object OfflineStatusSyncDao {

    /**
     *
     * Method to insert the offline status data into the SQL DB
     * @param modelRequest ModelRequest
     * @param activityId Activity ID
     * @return void
     */
    fun insertSyncRecord(modelRequest: ModelReqStatus, activityId: Int) {
        // Appends one row per call with no check for an existing entry, so calling this twice
        // stores two rows. The row id returned by insert is not used.
        val db = TalvaTecApp.database
        db!!.beginTransaction()
        try {
        val cv = ContentValues()
        // Add the content value into the column to inset for the offline Data.
        cv.put("ActivityId", activityId)
        cv.put("StatusId", modelRequest.lgStatusId)
        cv.put("ReportId", modelRequest.lgReportId)
        cv.put("AppUserId", modelRequest.lgAppUserId)
        cv.put("statusDateTime", modelRequest.statusDateTime)
        cv.put("UserName", modelRequest.strUserName)
        cv.put("Latitude", modelRequest.latitude)
        cv.put("Longitude", modelRequest.longitude)
        cv.put("message", modelRequest.message)

        db.insert("OfflineStatusSync", null, cv)
        db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    /**
     *
     * Method to get the offline status sync data from the SQL DB
     * @param activityId      Activity ID
     * @param reportId      Form ID
     * @return ArrayList<ModelReqStatus>
     */

    fun getSyncRecords(activityId: Int, reportId: Int): ArrayList<ModelReqStatus>? {
        // Returns null rather than an empty list when no row matches.
        val db = TalvaTecApp.database
        var arrReqStatus: ArrayList<ModelReqStatus>? = null

        // Created the query to select all the sync data from the table.
        var query = "Select * from OfflineStatusSync"
        var args: Array<String>? = null

        // Created the query to select the sync data from the table by form ID and activity ID.
        if (activityId != 0 && reportId != 0) {
            // Only the (non-zero, non-zero) pair filters on both columns. A non-zero activityId
            // with reportId 0 filters on ActivityId alone.
            query = "Select * from OfflineStatusSync where ActivityId=$activityId and ReportId=$reportId "
        } else if (activityId != 0 && reportId == 0) {
            query = "Select * from OfflineStatusSync where ActivityId=$activityId"
        } else if (activityId == 0 && reportId != 0) {
            // This branch runs only when activityId is 0, so it filters on ReportId alone.
            query = "Select * from OfflineStatusSync where ReportId=?"
            args = arrayOf(reportId.toString())
        }

        // Get the cursor if query fires the data in table then convert in to form a response object.
        val cursor = db!!.rawQuery(query, args)
        if (cursor != null && cursor.moveToFirst()) {
            arrReqStatus = ArrayList()
            do {
                val model = ModelReqStatus()
                val id = cursor.getInt(cursor.getColumnIndex("Id"))
                model.id = id
                val statusId = cursor.getInt(cursor.getColumnIndex("StatusId"))
                model.lgStatusId = statusId
                val reportId = cursor.getInt(cursor.getColumnIndex("ReportId"))
                model.lgReportId = reportId
                val appUserId = cursor.getInt(cursor.getColumnIndex("AppUserId"))
                model.lgAppUserId = appUserId
                // The password is not kept in the row; the signed-in user's is sent.
                model.strPassword = AppUtils.getStoredPassword()
                // One local is reused for every string column. Latitude and Longitude are read
                // back as strings.
                var strUserName = cursor.getString(cursor.getColumnIndex("statusDateTime"))
                model.statusDateTime = strUserName
                strUserName = cursor.getString(cursor.getColumnIndex("UserName"))
                model.strUserName = strUserName
                strUserName = cursor.getString(cursor.getColumnIndex("Latitude"))
                model.latitude = strUserName
                strUserName = cursor.getString(cursor.getColumnIndex("Longitude"))
                model.longitude = strUserName
                strUserName = cursor.getString(cursor.getColumnIndex("message"))
                model.message = strUserName
                arrReqStatus.add(model)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return arrReqStatus
    }

    /**
     * Delete all Sync Data uploaded successfully with the activity of form IDs.
     * @param activityId      Activity ID
     * @param formId      Form ID
     * @param id      Row ID
     */

    fun deleteSyncRecords(activityId: Int, formId: Int, id: Int) {
        // Every filtered branch also requires Id=id, so each one removes at most the rows with
        // that Id. Only when both activityId and formId are 0 is the whole table cleared, and id
        // is ignored.
        val db = TalvaTecApp.database

        // Created the query to delete the sync data from the table by activity ID.
        if (activityId != 0 && formId == 0) {
            db!!.execSQL("delete from OfflineStatusSync where ActivityId=$activityId and Id=$id ")
        } else if (activityId != 0 && formId != 0) {
            // Created the query to delete the sync data from the table by activity ID and form ID.
            db!!.execSQL("delete from OfflineStatusSync where ActivityId=$activityId and ReportId=$formId and Id=$id ")
        } else if (activityId == 0 && formId != 0) {
            db!!.execSQL("delete from OfflineStatusSync where ReportId=$formId and Id=$id ")
        } else try {

            // Created the query to delete the sync data from the table for all activities.
            db!!.execSQL("delete from OfflineStatusSync")
        } catch (ex: Exception) {
            // Failures in the delete-all branch are only printed and never reach the caller.
            ex.printStackTrace()
        }

    }


}
