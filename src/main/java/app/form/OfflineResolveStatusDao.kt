package app.form

import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ObjUpdateFormStatu

internal object OfflineResolveStatusDao {

    /**
     *
     * Method to delete all Form Resolved statuses stored with the activity of form IDs.
     * @param activityId      Activity ID
     * @param reportId      Form ID
     */

    fun deleteResolveStatus(activityId: Int, reportId: Int) {
        val db = TalvaTecApp.database

        // Created the query to delete the resolve status data from the table by activity ID and form ID.
        if (reportId != 0) {
            // The activity filter is applied even here. With activityId 0 this matches only rows
            // stored with ActivityId 0.
            db!!.execSQL("delete from OfflineFormResolveStatus where ActivityId=$activityId and ReportId=$reportId ")
        } else if (activityId != 0) {
            // Created the query to delete the resolve status data from the table by activity ID.
            db!!.execSQL("delete from OfflineFormResolveStatus where ActivityId=$activityId ")
        } else try {
            // Created the query to delete the resolve status data from the table for all activities.
            val db = TalvaTecApp.database
            // Reached only when both IDs are 0. Only this delete-all branch is wrapped in try, and
            // a failure is only printed.
            db!!.execSQL("delete from OfflineFormResolveStatus")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     *
     * Method to get the local form resolved item data from the SQL DB
     * @param activityId      Activity ID
     * @param reportId      Form ID
     * @return ArrayList<ObjUpdateFormStatu>
     */

    fun getResolveStatuses(activityId: Int, reportId: Int): ArrayList<ObjUpdateFormStatu>? {
        // Returns null rather than an empty list when no row matches, so callers must handle null.
        val db = TalvaTecApp.database
        var objUpdateFormStatuList: ArrayList<ObjUpdateFormStatu>? = null
        // Created the query to select the resolve status data from the table, filtered by activity ID only if no form ID is given.
        var query = "Select * from OfflineFormResolveStatus"
        // A non-zero reportId overrides this below. For example, (5, 0) filters by activity 5, and
        // (0, 0) returns every row.
        if (reportId == 0 && activityId != 0) {
            query = "Select * from OfflineFormResolveStatus where ActivityId=$activityId"
        }

        // Created the query to select the resolve status data from the table by form ID and activity ID.
        if (reportId != 0) {
            // When reportId is set, activityId is always part of the filter as well.
            query = "Select * from OfflineFormResolveStatus where ActivityId=$activityId and ReportId=$reportId "
        }
        // Get the cursor if query fires the data in table then convert in to form a response object.
        val cursor = db!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            objUpdateFormStatuList = ArrayList()
            do {
                val objUpdateFormStatu = ObjUpdateFormStatu()
                val lgFormStatusId = cursor.getInt(cursor.getColumnIndex("ReportId"))
                objUpdateFormStatu.reportId = lgFormStatusId
                var strFormStatus = cursor.getString(cursor.getColumnIndex("ResolveStatus"))
                objUpdateFormStatu.status = strFormStatus
                val isOut = cursor.getInt(cursor.getColumnIndex("IsOut"))
                objUpdateFormStatu.IsOut = isOut
                val isOffline = cursor.getInt(cursor.getColumnIndex("IsOnline"))
                objUpdateFormStatu.isOffline = isOffline
                strFormStatus = cursor.getString(cursor.getColumnIndex("ResolveStatusChangeTime"))
                // The stored change time is parsed and re-formatted through AppUtils instead of
                // being passed through as read.
                objUpdateFormStatu.resolveStatusChangeTime = AppUtils.formatDateUtc(AppUtils.parseDateSafe(strFormStatus))
                objUpdateFormStatuList.add(objUpdateFormStatu)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return objUpdateFormStatuList
    }


}
