/*
 * Stores and reads status rows in the StatusList table of the shared app database.
 * insertStatusList writes a whole list inside one transaction and tags each row with the given
 * activity id. getStatusList reads back every row for one establishment and turns the stored
 * integer flags back into booleans. TalvaTecApp.database must be open before either call.
 */
package app.form

import android.content.ContentValues
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.StatusListModel
import java.util.ArrayList

object StatusListDao {
    fun insertStatusList(arrListModel: ArrayList<StatusListModel>, activityId: Int) {
        val db = TalvaTecApp.database
        // Rows are inserted one at a time but committed together when the transaction ends below;
        // an empty list commits nothing.
        db!!.beginTransaction()
        for (row in arrListModel) {
            val cv = ContentValues()
            cv.put("ActivityId", activityId)
            cv.put("StatusId", row.statusId)
            cv.put("EstablishmentId", row.establishmentId)
            cv.put("StatusName", row.statusName)
            cv.put("StatusImage", row.statusImage)
            cv.put("DefaultStartStatus", row.defaultStartStatus)
            cv.put("DefaultEndStatus", row.defaultEndStatus)
            cv.put("IsActive", row.isActive)
            db!!.insert("StatusList", null, cv)
        }
        db!!.setTransactionSuccessful()
        db!!.endTransaction()
    }

    fun getStatusList(establishmentId: Int): ArrayList<StatusListModel> {
        val db = TalvaTecApp.database
        var arrListModel: ArrayList<StatusListModel> = arrayListOf()
        val selectQuery = "Select * from StatusList where EstablishmentId=" + establishmentId.toString()
        val c = db!!.rawQuery(selectQuery, null)
        // A null cursor or an empty result leaves the list empty rather than null, so callers can
        // iterate it directly.
        if (c != null && c.moveToFirst()) {
            arrListModel = arrayListOf()
            do {
                var model = StatusListModel()
                model.statusId = c.getInt(c.getColumnIndex("StatusId"))
                model.establishmentId = c.getInt(c.getColumnIndex("EstablishmentId"))
                model.statusName = c.getString(c.getColumnIndex("StatusName"))
                model.statusImage = c.getString(c.getColumnIndex("StatusImage"))
                // Flags are stored as integers: any value above 0, such as 1, reads back as true,
                // and 0 reads back as false.
                model.defaultStartStatus = c.getInt(c.getColumnIndex("DefaultStartStatus")) > 0
                model.defaultEndStatus = c.getInt(c.getColumnIndex("DefaultEndStatus")) > 0
                model.isActive = c.getInt(c.getColumnIndex("IsActive")) > 0
                arrListModel.add(model)
            } while (c.moveToNext())
        }
        c?.close()
        return arrListModel
    }
}
