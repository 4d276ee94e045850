/*
 * Loads rows of the Condition table into ConditionModel objects, filtered either by question or by
 * group and form type. Both methods run a raw query, copy the same six columns per row, close the
 * cursor and return the list, which is empty rather than null when nothing matches.
 */
package app.form

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ConditionModel

object ConditionLoader {

/**
 * Returns every Condition row for the question, or an empty list (never null) when none match. It
 * throws if TalvaTecApp.database is null.
 */
fun getConditionsByQuestionId(QuestionId: Int): ArrayList<ConditionModel> {
    var arrListModels: ArrayList<ConditionModel> = ArrayList()
    // The id is written into the SQL text, so QuestionId 7 gives "Select * from Condition where
    // QuestionId=7".
    val selectQuery = "Select * from Condition where QuestionId=$QuestionId"
    val database = TalvaTecApp.database
    val cursor = database!!.rawQuery(selectQuery, null)
    if (cursor != null && cursor.moveToFirst()) {
        arrListModels = java.util.ArrayList()
        do {
            val model = ConditionModel()

            model.id = (cursor.getInt(cursor.getColumnIndex("Id")))
            // The AND and OR fields come from columns named AND1 and OR1.
            model.AND = (cursor.getString(cursor.getColumnIndex("AND1")))
            model.OR = (cursor.getString(cursor.getColumnIndex("OR1")))
            model.formTypeId = (cursor.getInt(cursor.getColumnIndex("FormTypeId")))
            model.groupId = (cursor.getInt(cursor.getColumnIndex("GroupId")))
            model.pelrelinId = (cursor.getInt(cursor.getColumnIndex("PelrelinId")))

            arrListModels.add(model)
        } while (cursor.moveToNext())
    }
    cursor?.close()
    return arrListModels
}

/**
 * Same mapping as getConditionsByQuestionId; GroupId 4 and FormTypeId 2 select rows "where
 * GroupId=4 and FormTypeId=2". Throws when TalvaTecApp.database is null.
 */
fun getConditionsByGroupAndFormType(
    GroupId: Int,
    FormTypeId: Int
): ArrayList<ConditionModel> {
    var arrListModels: ArrayList<ConditionModel> = ArrayList()
    val selectQuery =
        "Select * from Condition where GroupId=" + GroupId + " and FormTypeId=" + FormTypeId
    val database = TalvaTecApp.database
    val cursor = database!!.rawQuery(selectQuery, null)
    if (cursor != null && cursor.moveToFirst()) {
        arrListModels = java.util.ArrayList()
        do {
            val model = ConditionModel()

            model.id = (cursor.getInt(cursor.getColumnIndex("Id")))
            model.AND = (cursor.getString(cursor.getColumnIndex("AND1")))
            model.OR = (cursor.getString(cursor.getColumnIndex("OR1")))
            model.formTypeId = (cursor.getInt(cursor.getColumnIndex("FormTypeId")))
            model.groupId = (cursor.getInt(cursor.getColumnIndex("GroupId")))
            model.pelrelinId = (cursor.getInt(cursor.getColumnIndex("PelrelinId")))

            arrListModels.add(model)
        } while (cursor.moveToNext())
    }
    cursor?.close()
    return arrListModels
}
}
