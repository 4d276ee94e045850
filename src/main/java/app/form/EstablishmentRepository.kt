/*
 * Reads and writes rows of the Establishment table in TalvaTecApp.database, together with the
 * ZalviTro rows that tie establishments to users. saveEstablishments upserts the establishments of
 * one activity and, for each, adds a ZalviTro row for the current user through ZalviTroRepository.
 * The readers return an activity's establishments, either only those with a primary or secondary
 * ZalviTro row or all of them with contact detail, and getEstablishmentNamesByIds turns a
 * comma-separated id list into a comma-separated name list. The readers use the ?. operator on the
 * database, so a null database yields an empty string or null instead of an exception.
 */
package app.form

import android.content.ContentValues
import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityZalviTro

object EstablishmentRepository {

// region Functions
fun getEstablishmentNamesByIds(zalviTroID: String): String {
    var establishmentName = ""

    val database = TalvaTecApp.database
    val ids = zalviTroID.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val placeholders = ids.joinToString(",") { "?" }
    val query = (("SELECT * FROM Establishment where " + "EstablishmentId") + " in (") + placeholders + ") order by " + "EstablishmentName" + " ASC"
    Log.i("EstaNameFromSelectedIDs", query)

    val cursor = database?.rawQuery(query, ids.toTypedArray())
    if (cursor != null && cursor.moveToFirst()) {
        do {
            // Each name is followed by a comma so no separator check is needed inside the loop;
            // the last comma is removed after it.
            establishmentName += cursor.getString(cursor.getColumnIndex("EstablishmentName")) + ","
        } while (cursor.moveToNext())
    }
    cursor?.close()

    // drop the trailing comma
    if (establishmentName.endsWith(",")) {
        establishmentName = AppUtils.removeLastChar(establishmentName).toString()
    }

    return establishmentName
}

/**
 * Returns null, not an empty list, when no establishment matches. An establishment is included
 * only if it has an ZalviTro row of primary or secondary type. The group by keeps one row
 * per establishment when it has both.
 */
fun getEstablishmentsByActivityId(activityId: Int): ArrayList<ActivityEstablishment>? {
    var arrListModels: ArrayList<ActivityEstablishment>? = null
    val database = TalvaTecApp.database

    // activityId and the two type constants are written into the SQL text; only Establishment
    // columns (e.*) come back, so the model is filled from those alone.
    val selectQuery = ("SELECT e.* FROM Establishment e,ZalviTro es "
            + "where e.EstablishmentId=es.EstablishmentId and e.ActivityId=" + activityId
            + "  and es.EstablishmentType  in ('" + AppConstants.PRIMARY_ESTABLISHMENT_TYPE
            + "','" + AppConstants.SECONDARY_ESTABLISHMENT_TYPE
            + "') group by e.EstablishmentId" + " order by e." + "EstablishmentName")
    Log.i("EstablishemnttypeWise", selectQuery)
    // With a null database the cursor is null and the method returns null.
    val cursor = database?.rawQuery(selectQuery, null)

    if (cursor != null && cursor.moveToFirst()) {
        arrListModels = java.util.ArrayList()
        do {
            val model = ActivityEstablishment()
            model.id = (cursor.getInt(cursor.getColumnIndex("Id")))
            model.activityId = (cursor.getInt(cursor.getColumnIndex("ActivityId")))
            model.establishmentId = (cursor.getInt(cursor.getColumnIndex("EstablishmentId")))
            model.establishmentName =
                (cursor.getString(cursor.getColumnIndex("EstablishmentName")))
            model.IsAllowToSendEmail =
                (cursor.getInt(cursor.getColumnIndex("IsAllowToSendEmail")) > 0)
            model.IsAllowToSendSMS =
                (cursor.getInt(cursor.getColumnIndex("IsAllowToSendSMS")) > 0)
            model.defaultContactId =
                (cursor.getInt(cursor.getColumnIndex("ContactId")))
            model.IsGroup =
                (cursor.getInt(cursor.getColumnIndex("IsGroup")) > 0)
            model.statusIconEstablishment =
                (cursor.getInt(cursor.getColumnIndex("StatusIconEstablishment")) > 0)
            model.feedbackOnce =
                (cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0)
            model.dynamicSaveButtonText =
                (cursor.getString(cursor.getColumnIndex("DynamicSaveButtonText")))
            arrListModels.add(model)
        } while (cursor.moveToNext())
    }
    cursor?.close()

    return arrListModels;
}

/**
 * Upserts each establishment by EstablishmentId inside one transaction. It also adds an
 * ZalviTro row for the current user for each one. Exceptions are caught and printed, not
 * rethrown to the caller.
 */
fun saveEstablishments(arrListModel: ArrayList<ActivityEstablishment>, activityId: Int) {
    try {
        val database = TalvaTecApp.database
        var values: ContentValues
        // With a null database every ?. call here is skipped, but insertZalviTro reads the
        // database with !!, so the first model then throws and the outer catch swallows the
        // exception.
        database?.beginTransaction()
        try {
        // An empty list commits an empty transaction and writes nothing.
        for (model in arrListModel) {
            values = ContentValues()
            values.put("ActivityId", activityId)
            values.put("EstablishmentId", model.establishmentId)
            values.put("EstablishmentName", model.establishmentName)
            values.put("IsAllowToSendEmail", model.IsAllowToSendEmail)
            values.put("IsAllowToSendSMS", model.IsAllowToSendSMS)
            values.put("ContactId", model.defaultContactId)
            values.put("IsGroup", model.IsGroup)
            values.put("StatusIconEstablishment", model.statusIconEstablishment)
            values.put("FeedbackOnce", model.feedbackOnce)
            values.put("DynamicSaveButtonText", model.dynamicSaveButtonText)
            values.put("TimeOffSet", model.timeOffSet)
            values.put("IsInitiatorAsRespondent", model.IsInitiatorAsRespondent)
            values.put("IsUsingDR", model.IsUsingDR)

            // Make Entry of ZalviTro
            val userModel = ActivityZalviTro()
            // establishmentType is stored as its string form, and the user id, user name and
            // display name come from AppUtils.
            userModel.establishmentType = (model.establishmentType.toString())
            userModel.userId = (AppUtils.getUserId())
            userModel.userName = (AppUtils.getUserName())
            userModel.name = (AppUtils.getDisplayName())
            userModel.establishmentId = (model.establishmentId)
            // insertZalviTro begins its own transaction, which nests inside the one
            // opened above. Each call inserts and never checks for an existing row.
            ZalviTroRepository.insertZalviTro(userModel)

            // Upsert keyed on EstablishmentId: a match is updated with all values, including the
            // ActivityId passed in, otherwise a row is inserted. The ZalviTro row above is added
            // on both paths.
            if (AppUtils.recordExists(
                    "Establishment",
                    "EstablishmentId",
                    "" + model.establishmentId
                )
            ) {
                database?.update(
                    "Establishment",
                    values,
                    "EstablishmentId" + "=" + model.establishmentId,
                    null
                );
            } else {
                database?.insert("Establishment", null, values);
            }
        }
        // Reached only when every model was written; if anything throws, the finally ends the
        // transaction unmarked, which rolls back the establishment writes and the nested ZalviTro
        // inserts together.
        database?.setTransactionSuccessful()
        } finally {
            database?.endTransaction()
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Like getEstablishmentsByActivityId, but with no ZalviTro type filter, and each model
 * also carries its contact detail. Returns null when the activity has no establishments.
 */
fun getEstablishmentsWithContactByActivityId(activityId: Int): ArrayList<ActivityEstablishment>? {
    var arrListModels: ArrayList<ActivityEstablishment>? = null
    val database = TalvaTecApp.database

    // activityId 5 gives "Select * from Establishment where ActivityId=5 order by
    // EstablishmentName ASC ".
    val selectQuery = "Select * from " + "Establishment" + " where " +
            "ActivityId" + "=" + activityId + " order by " + "EstablishmentName" + " ASC "
    Log.i("Query establishment", selectQuery)

    val cursor = database?.rawQuery(selectQuery, null)
    if (cursor != null && cursor.moveToFirst()) {
        arrListModels = java.util.ArrayList()
        do {
            val model = ActivityEstablishment()
            model.id = (cursor.getInt(cursor.getColumnIndex("Id")))
            model.activityId = (cursor.getInt(cursor.getColumnIndex("ActivityId")))
            model.establishmentId = (cursor.getInt(cursor.getColumnIndex("EstablishmentId")))
            model.establishmentName =
                (cursor.getString(cursor.getColumnIndex("EstablishmentName")))
            model.IsAllowToSendEmail =
                (cursor.getInt(cursor.getColumnIndex("IsAllowToSendEmail")) > 0)
            model.IsAllowToSendSMS =
                (cursor.getInt(cursor.getColumnIndex("IsAllowToSendSMS")) > 0)
            model.defaultContactId =
                (cursor.getInt(cursor.getColumnIndex("ContactId")))
            model.IsGroup = (cursor.getInt(cursor.getColumnIndex("IsGroup")) > 0)
            model.statusIconEstablishment =
                (cursor.getInt(cursor.getColumnIndex("StatusIconEstablishment")) > 0)
            model.feedbackOnce = (cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0)

            //set ContactDetail object
            val objContactInfo =
                ContactQueries.getDisplayDetail(model.defaultContactId, model.IsGroup)
            model.contactDetail = (objContactInfo)

            model.dynamicSaveButtonText =
                (cursor.getString(cursor.getColumnIndex("DynamicSaveButtonText")))
            model.statusIconEstablishment =
                (cursor.getInt(cursor.getColumnIndex("StatusIconEstablishment")) > 0)
            model.feedbackOnce = (cursor.getInt(cursor.getColumnIndex("FeedbackOnce")) > 0)
            arrListModels.add(model)
        } while (cursor.moveToNext())
    }
    cursor?.close()

    return arrListModels
}
// endregion
}
