/*
 * Loads the AlertZalviTro rows matching one activity id and report id from TalvaTecApp.database
 * and maps each row to one ModelAlertAppUser, closing the cursor before returning.
 */
package app.form

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelAlertAppUser

object AlertUserDao {
    @JvmStatic
    fun getAlertUsers(ActivityId: Int, ReportId: Int): ArrayList<ModelAlertAppUser>? {
        val db=TalvaTecApp.database
        var list:ArrayList<ModelAlertAppUser>?=null
        val cursor=db?.rawQuery("Select * from AlertZalviTro where ActivityId=$ActivityId and ReportId=$ReportId", null)




        if (cursor!=null && cursor.moveToFirst()){
            list=ArrayList()
            do {
                val model = ModelAlertAppUser()
                model.id = cursor.getInt(cursor.getColumnIndex("Id"))
                model.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                model.userId = cursor.getInt(cursor.getColumnIndex("UserId"))
                model.userName = cursor.getString(cursor.getColumnIndex("UserName"))
                model.name = cursor.getString(cursor.getColumnIndex("Name"))
                model.establishmentType = cursor.getString(cursor.getColumnIndex("EstablishmentType"))
                model.supplierName = cursor.getString(cursor.getColumnIndex("SupplierName"))
                model.supplierId = cursor.getInt(cursor.getColumnIndex("SupplierId"))
                model.activityID = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                model.reportId = cursor.getInt(cursor.getColumnIndex("ReportId"))
                model.userFlag = cursor.getInt(cursor.getColumnIndex("UserFlag"))
                // blIsOut is stored as an integer and reads as true for any value above zero.
                model.blIsOut = cursor.getInt(cursor.getColumnIndex("blIsOut")) > 0
                list.add(model)
            }while (cursor.moveToNext())
        }
        cursor?.close()
        return list
    }

}
