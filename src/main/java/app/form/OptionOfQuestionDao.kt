package app.form

import android.content.ContentValues
import android.util.Log
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionOptionsModel

internal object OptionOfQuestionDao {

    /**
     *
     * Method to insert the question options data into the SQL DB.
     *
     * @param arrListModel List<QuestionOptionsModel>
     * @param iFormOptionIdId  Type Long
     */
    fun insertOptions(arrListModel: ArrayList<QuestionOptionsModel>, iFormOptionIdId: Int) {
        // Inserts only the models whose isAddEditUpdateAction is 1. Others are skipped, and
        // existing rows are never removed here. All inserts share one transaction.
        val db = TalvaTecApp.database
        db!!.beginTransaction()
        val iterator = arrListModel.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next() as QuestionOptionsModel
            val cv = ContentValues()

            // Store the data into the column to insert the data into DB table.
            cv.put("FormOptionId", iFormOptionIdId)
            cv.put("IsDefaultvalue", model.IsDefaultvalue)
            cv.put("OptionId", model.optionId)
            cv.put("OptionName", model.optionName)
            cv.put("OptionValue", model.optionValue)
            cv.put("QueueQuestionId", model.queueQuestionId)
            cv.put("OptionImagePath", model.optionImagePath)

            // Checked of the given question option is add, edit or update if true than insert the data into SQL DB.
            if (model.isAddEditUpdateAction == 1)
                db.insert("OptionOfQuestion", null, cv)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     *
     * Method to store the form questions option data into the SQL DB.
     * @param list List<QuestionOptionsModel>
     * @param questionId  Type Int
     */

    fun saveQuestionOptions(list: ArrayList<QuestionOptionsModel>, questionId: Int) {
        // Replaces a question's options. It looks up the FormQuestion Id for questionId, deletes
        // that Id's options, then inserts the list.
        val db = TalvaTecApp.database
        var iFormQueId = 0
        var query = "Select Id from FormQuestion where QuestionId=$questionId"
        var cursor = db!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is read. If none exists, iFormQueId stays 0, and the
            // delete and inserts then use FormOptionId 0.
            iFormQueId = cursor.getInt(cursor.getColumnIndex("Id"))
        }
        cursor?.close()
        query = "delete from OptionOfQuestion where FormOptionId=$iFormQueId"
        Log.i("Query", query)
        // The delete runs before and outside the transaction that holds the inserts, so it is
        // committed on its own.
        db.execSQL(query)
        db.beginTransaction()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            val cv = ContentValues()
            // Unlike insertQuestionOptions, QueueQuestionId and OptionImagePath are not written,
            // and every model is inserted.
            cv.put("FormOptionId", iFormQueId.toLong())
            cv.put("IsDefaultvalue", model.IsDefaultvalue)
            cv.put("OptionId", model.optionId)
            cv.put("OptionName", model.optionName)
            cv.put("OptionValue", model.optionValue)
            db.insert("OptionOfQuestion", null, cv)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }


    /**
     *
     * Method to get the local option items of a question from the SQL DB
     * @param iFormOptionId      Form option ID
     * @return ArrayList<QuestionOptionsModel>
     */
    fun getOptionsForQuestion(iFormOptionId: Int): ArrayList<QuestionOptionsModel> {
        // Never returns null. An unmatched FormOptionId yields an empty list.
        val db = TalvaTecApp.database
        var arrListOptionData = ArrayList<QuestionOptionsModel>()
        val query = "Select * from OptionOfQuestion where FormOptionId=$iFormOptionId"
        val cursor = db!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            arrListOptionData = ArrayList()
            do {
                val mod = QuestionOptionsModel()
                var intData = cursor.getInt(cursor.getColumnIndex("Id"))
                mod.id = intData
                intData = cursor.getInt(cursor.getColumnIndex("FormOptionId"))
                mod.formOptionId = intData
                intData = cursor.getInt(cursor.getColumnIndex("IsDefaultvalue"))
                // Any stored value above 0 reads back as true.
                mod.IsDefaultvalue = intData > 0
                intData = cursor.getInt(cursor.getColumnIndex("OptionId"))
                mod.optionId = intData
                var strData = cursor.getString(cursor.getColumnIndex("OptionName"))
                mod.optionName = strData
                strData = cursor.getString(cursor.getColumnIndex("OptionValue"))
                mod.optionValue = strData
                intData = cursor.getInt(cursor.getColumnIndex("QueueQuestionId"))
                mod.queueQuestionId = intData
                strData = cursor.getString(cursor.getColumnIndex("OptionImagePath"))
                mod.optionImagePath = strData
                arrListOptionData.add(mod)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return arrListOptionData
    }

}
