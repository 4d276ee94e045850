/*
 * Writes theme records into the Theme table in one batch and finds a single theme by a partial
 * file name, both through TalvaTecApp.database.
 */
package app.form

import android.content.ContentValues
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ThemeModel

object ThemeDao {

    @JvmStatic
    fun insertThemes(arrListModel: ArrayList<ThemeModel>) {
        val db = TalvaTecApp.database
        // All inserts share one transaction, which setTransactionSuccessful before endTransaction
        // commits; with a null database every step is skipped.
        db?.beginTransaction()
        for (m in arrListModel) {
            val contentValues = ContentValues()
            contentValues.put("ThemeId", m.themeId)
            contentValues.put("Resolution", m.resolution)
            contentValues.put("ThemeUrl", m.themeUrl)
            contentValues.put("FileName", m.fileName)
            contentValues.put("CreatedOn", m.createdOn)
            contentValues.put("UpdatedOn", m.updatedOn)
            db?.insert("Theme", null, contentValues)
        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }



    @JvmStatic
    fun findThemeByFileName(targetname: String): ThemeModel? {
        val db = TalvaTecApp.database
        // The file name goes in as a bound argument of the LIKE pattern
        val query = "Select * from Theme where FileName like ?"
        // The pattern wraps the name in %, so "dark" matches "theme_dark.png"; any % or _ inside
        // the name also acts as a wildcard.
        val cursor = db?.rawQuery(query, arrayOf("%$targetname%"))
        var model: ThemeModel? = null
        // Only the first matching row is used; null is returned when nothing matches.
        if (cursor != null && cursor.moveToFirst()) {
            model = ThemeModel()
            model.id=cursor.getInt(cursor.getColumnIndex("Id"))
            model.fileName=cursor.getString(cursor.getColumnIndex("FileName"))
            model.themeUrl=cursor.getString(cursor.getColumnIndex("ThemeUrl"))
        }
        cursor?.close()
        return model
    }
}
