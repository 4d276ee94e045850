/*
 * Stores and reads rows in the Module table. saveModules upserts each model, keyed by ActivityId
 * and ModuleId, inside one transaction. getModule returns a single module for an activity, and
 * getModules lists the activity's modules that are not flagged deleted. Both readers map the same
 * columns onto ModuleModel and turn the IsDeleted integer back into a Boolean with a
 * greater-than-zero test.
 */
package app.form

import android.content.ContentValues
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModuleModel

object ModuleDao {

    fun saveModules(arrListModel: List<ModuleModel>) {
        val handle = TalvaTecApp.database
        handle?.beginTransaction()
        for (model in arrListModel) {
            val cv = ContentValues()
            cv.put("ActivityId", model.activityId)
            cv.put("ModuleId", model.moduleId)
            cv.put("ModuleName", model.moduleName)
            cv.put("ModuleDisplayName", model.ModuleDisplayName)
            cv.put("CreatedOn", model.createdOn)
            cv.put("UpdatedOn", model.updatedOn)
            cv.put("IsDeleted", model.isDeleted)

            // The upsert key is the ActivityId and ModuleId pair, so a module id reused under
            // another activity gets its own row.
            if (AppUtils.recordExistsByTwoColumns(
                    "Module",
                    "ActivityId",
                    model.activityId.toString(),
                    "ModuleId",
                    model.moduleId.toString()
                )
            )

                handle?.update(
                    "Module",
                    cv,
                    "ActivityId" + '='.toString() + model.activityId +
                            " and " + "ModuleId" + '='.toString() + model.moduleId,
                    null
                )
            else
                handle?.insert("Module", null, cv)
        }
        // Marking success before endTransaction is what keeps the loop's writes; ending without it
        // rolls them back.
        handle?.setTransactionSuccessful()
        handle?.endTransaction()
    }


    /**
     * Never returns null. When no row matches, the empty ModuleModel created first is returned.
     * moduleId is passed as a bound argument, while activityId is concatenated into the text, so a
     * null activityId becomes the word null and matches no row.
     */
    fun getModule(activityId: Int?, moduleId: String): ModuleModel {
        val handle = TalvaTecApp.database
        var model =
            ModuleModel()
        val query = "Select * from " + "Module" +
                " where " + "ActivityId" + " =" + activityId +
                " and " + "ModuleId" + "=?"
        val cursor = handle?.rawQuery(query, arrayOf(moduleId))
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                model =
                    ModuleModel()
                model.id = cursor.getInt(cursor.getColumnIndex("Id"))
                model.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                model.moduleId = cursor.getInt(cursor.getColumnIndex("ModuleId"))
                model.moduleName = cursor.getString(cursor.getColumnIndex("ModuleName"))
                model.ModuleDisplayName =
                    cursor.getString(cursor.getColumnIndex("ModuleDisplayName"))
                model.createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"))
                model.updatedOn = cursor.getString(cursor.getColumnIndex("UpdatedOn"))
                // Any positive stored value reads as deleted: 1 gives true and 0 gives false.
                model.isDeleted = cursor.getInt(cursor.getColumnIndex("IsDeleted")) > 0
                cursor.close()
            }
        }

        return model
    }

    /**
     * Returns null rather than an empty list when the activity has no modules with IsDeleted=0.
     * Otherwise rows come back ordered by ModuleId ascending, so stored ids 3, 1, 2 come out as 1,
     * 2, 3.
     */
    fun getModules(activityId: Int): ArrayList<ModuleModel>? {
        val handle = TalvaTecApp.database
        var arrayList: ArrayList<ModuleModel>? = null
        val query = "Select * from " + "Module" +
                " where " + "ActivityId" + '='.toString() +
                activityId + " and " + "IsDeleted" + '='.toString() + "0" +
                " order by " + "ModuleId" + " ASC"
        val cursor = handle?.rawQuery(query, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val model =
                        ModuleModel()
                    model.id = cursor.getInt(cursor.getColumnIndex("Id"))
                    model.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                    model.moduleId = cursor.getInt(cursor.getColumnIndex("ModuleId"))
                    model.moduleName = cursor.getString(cursor.getColumnIndex("ModuleName"))
                    model.ModuleDisplayName =
                        cursor.getString(cursor.getColumnIndex("ModuleDisplayName"))
                    model.createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"))
                    model.updatedOn = cursor.getString(cursor.getColumnIndex("UpdatedOn"))
                    model.isDeleted =
                        cursor.getInt(cursor.getColumnIndex("IsDeleted")) > 0
                    arrayList.add(model)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return arrayList
    }

}
