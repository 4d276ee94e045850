/*
 * Reads one form's status history for one activity from the StatusHistory table into
 * GetStatusHistoryList entries, with the highest StatusId first.
 */
package app.form

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.GetStatusHistoryList

internal object StatusHistoryDao {

    /**
     * Both ids are always in the WHERE clause, so passing 0 matches only rows stored with 0 and
     * does not widen the search. When nothing matches, the empty list created here is returned,
     * not null.
     */
    fun getStatusHistory(activityId: Int, reportId: Int): ArrayList<GetStatusHistoryList> {
        val db = TalvaTecApp.database
        var arrStatusHistoryList = ArrayList<GetStatusHistoryList>()
        val query = "Select * from StatusHistory where ActivityId=$activityId" +
                " and ReportId=$reportId" +
                " order by StatusId DESC "
        val cursor = db!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            arrStatusHistoryList = ArrayList()
            do {
                val history = GetStatusHistoryList()
                history.id = cursor.getInt(cursor.getColumnIndex("StatusId"))
                history.referenceNo = cursor.getInt(cursor.getColumnIndex("ReportId"))
                history.name = cursor.getString(cursor.getColumnIndex("UserName"))
                history.statusName = cursor.getString(cursor.getColumnIndex("StatusName"))
                history.statusImage = cursor.getString(cursor.getColumnIndex("StatusImage"))
                history.statusDateTime = cursor.getString(cursor.getColumnIndex("StatusTime"))
                history.latitude = cursor.getString(cursor.getColumnIndex("Latitude"))
                history.longitude = cursor.getString(cursor.getColumnIndex("Longitude"))
                // IsOut is stored as an integer, and any value above 0 reads as true. So 1 gives
                // true and 0 gives false.
                history.isOut = cursor.getInt(cursor.getColumnIndex("IsOut")) > 0
                history.establishmentGroupName = cursor.getString(cursor.getColumnIndex("EstablishmentGroupName"))
                arrStatusHistoryList.add(history)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return arrStatusHistoryList
    }

}
