/*
 * Stores and reads the sections of a form in the SectionList table, keyed by ReportId, through the
 * database reference captured in the database field. saveSections appends one row per section, and
 * getSections reads back every row with a matching ReportId into Section objects.
 */
package app.form

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.Section

object SectionListDao {
    /**
     * Read once, when the object is first initialised. A later change to TalvaTecApp.database
     * is not picked up here.
     */
    var database: SQLiteDatabase? = TalvaTecApp.database

    /**
     * Method to insert the question section data into the SQL DB.
     *
     * @param sectionList List<Section>
     * @param reportId  Type Int
     */

    fun saveSections(sectionList: ArrayList<Section>?, reportId: Int) {
        // The transaction starts before the null check, so a null list commits an empty
        // transaction. Rows are only appended, never replaced, so saving the same report twice
        // stores each section twice.
        database!!.beginTransaction()
        if (sectionList != null) {
            for (section in sectionList) {
                val cv = ContentValues()
                cv.put("ReportId", reportId)
                cv.put("SectionPI", section.SectionPI)
                cv.put("SectionNo", section.sectionNo)
                cv.put("SectionName", section.sectionName)
                val iFailQueNo = section.noOfFailQuestion
                cv.put("NoOfQuestionFail", section.noOfFailQuestion)
                database!!.insert("SectionList", null, cv)
            }
        }
        database!!.setTransactionSuccessful()
        database!!.endTransaction()
    }

    fun getSections(reportId: Int): ArrayList<Section> {
        var sectionList = ArrayList<Section>()
        val query = "Select * from  SectionList where ReportId=$reportId"
        Log.i("Tbl_SectionList", query)
        val cursor = database!!.rawQuery(query, null)
        // When no row matches, the empty list created above is returned, never null. Rows come
        // back in whatever order SQLite yields them, because the query has no ORDER BY.
        if (cursor != null && cursor.moveToFirst()) {
            sectionList = ArrayList()
            do {
                val section = Section()
                var sectionNo = cursor.getInt(cursor.getColumnIndex("SectionNo"))
                section.sectionNo = sectionNo
                var sectionName = cursor.getString(cursor.getColumnIndex("SectionName"))
                section.sectionName = sectionName
                sectionNo = cursor.getInt(cursor.getColumnIndex("SectionPI"))
                section.SectionPI = sectionNo
                sectionNo = cursor.getInt(cursor.getColumnIndex("NoOfQuestionFail"))
                section.noOfFailQuestion = sectionNo
                sectionList.add(section)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return sectionList
    }
}
