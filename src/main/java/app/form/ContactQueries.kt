/*
 * Reads and writes the ContactDetails table, where each row holds one answered question
 * (QuestionId, Detail and display flags) for a contact or group identified by ContactMasterId.
 * Each save method opens a transaction on TalvaTecApp.database, decides per question whether to
 * delete, update or insert, and commits at the end; deletions go through deleteQuestion. The read
 * methods build SQL strings, walk cursors and copy columns into QuestionModel or ContactModel
 * objects. loadContacts calls getDetailSummary and getDetailText once per contact row to fill in
 * names and detail text. Every method asserts the database is non-null, so calling any of them
 * while it is null throws.
 */
package app.form

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ContactModel
import com.talvatec.data.QuestionModel

/**
 * Holds no fields of its own; every method reads TalvaTecApp.database afresh on each call.
 */
object ContactQueries {

/**
 * Upserts each question for contactId into ContactDetails inside one transaction. Existing rows
 * are matched by ContactMasterId and QuestionId only, so a row is updated whatever its IsGroup
 * value. Unlike the other save methods, IsOffline is copied from each model rather than forced to
 * 0, and models marked deleted are saved like any other. An empty list just opens and commits an
 * empty transaction.
 */
fun insertQuestions(arrListModel:ArrayList<QuestionModel>,isGroup:Int,contactId:Int) {
    val db=TalvaTecApp.database
    db!!.beginTransaction()
    arrListModel.forEach {questionModel->

        val cvUpdateContact=ContentValues()
        cvUpdateContact.put("ContactMasterId",contactId)
        cvUpdateContact.put("IsGroup",isGroup)
        cvUpdateContact.put("IsOffline",questionModel.isOffline)
        cvUpdateContact.put("SubContactId",questionModel.subContactId)
        cvUpdateContact.put("Detail",questionModel.detail)
        cvUpdateContact.put(
            "IsDisplayInDetail",
            questionModel.isDisplayInDetail
        )
        cvUpdateContact.put("QuestionId",questionModel.questionId)
        cvUpdateContact.put(
            "QuestionTitle",
            questionModel.questionTitle
        )

        // ShortName is only written when present, so an update keeps the stored ShortName instead
        // of clearing it, and an insert leaves the column at its table default.
        if (questionModel.shortName!=null) {
            cvUpdateContact.put("ShortName",questionModel.shortName)
        }
        cvUpdateContact.put(
            "QuestionTypeId",
            questionModel.questionTypeId
        )
        cvUpdateContact.put("Url",questionModel.url)
        cvUpdateContact.put(
            "CaptureDate",
            questionModel.captureDate
        )
        cvUpdateContact.put(
            "IsDisplayInList",
            questionModel.isDisplayInList
        )
        // Rows written here are never flagged as default; loadContacts reads this column into
        // blIsForDefaultContact.
        cvUpdateContact.put("IsDefault", 0)
        // The existence check decides between update and insert, and it is made again for each
        // question in the list.
        val blRecordExist=AppUtils.recordExistsByTwoColumns(
            "ContactDetails",
            "ContactMasterId",
            ""+contactId,
            "QuestionId",
            ""+questionModel.questionId
        )
        // The where clause is built by concatenating the two integers and mirrors the existence
        // check, so the row that was found is the row that gets updated.
        if(blRecordExist) {
            db.update("ContactDetails", cvUpdateContact,"ContactMasterId="+contactId+" and QuestionId="+questionModel.questionId,null);
        }
        else {
            db.insert(
                "ContactDetails",
                null,
                cvUpdateContact
            )
        }
    }
    // Marking success before endTransaction is what commits the writes; without it endTransaction
    // would roll every row back.
    db.setTransactionSuccessful()
    db.endTransaction()

}


/**
 * Saves a group's questions for contactId, matching only rows with IsGroup=1 when upserting, and
 * stamps each saved row with captureDate as LastUsedOn and with contactName. With isDelete true
 * every listed question is deleted and nothing is written. Otherwise deleted models follow the
 * all-deleted rule below and the rest are upserted. The isGroup argument is the value stored in
 * IsGroup, while matching always uses IsGroup=1.
 */
fun saveGroupQuestions(arrListModel:ArrayList<QuestionModel>,isDelete:Boolean,isGroup:Int,contactId:Int,captureDate:String?,contactName:String) {
    val db=TalvaTecApp.database
    var isAllDeleted=0
    db!!.beginTransaction()
    // deleted questions are only removed when every question in the list is marked deleted
    if(arrListModel.isNotEmpty()&&arrListModel.all { it.isDeleted }) {
        isAllDeleted=1
    }
    arrListModel.forEach {questionModel->
        if (isDelete) {
            deleteQuestion(contactId, questionModel.questionId)
        } else {
            if (questionModel.isDeleted) {
                // Example: with three models of which one is deleted, isAllDeleted stays 0, so the
                // deleted one is neither removed nor saved and only the other two are upserted.
                // With all three deleted, all three rows are removed. An empty list leaves
                // isAllDeleted at 0 and writes nothing.
                if (isAllDeleted==1) {
                    deleteQuestion(contactId, questionModel.questionId)
                }
            } else {
                val cvUpdateContact = ContentValues()
                cvUpdateContact.put("ContactMasterId", contactId)
                cvUpdateContact.put("IsGroup", isGroup)
                // Rows saved here are always marked online (IsOffline 0), the value loadContacts
                // filters on.
                cvUpdateContact.put("IsOffline", 0)
                cvUpdateContact.put(
                    "SubContactId",
                    questionModel.subContactId
                )
                cvUpdateContact.put("Detail",questionModel.detail)
                cvUpdateContact.put(
                    "IsDisplayInDetail",
                    questionModel.isDisplayInDetail
                )
                cvUpdateContact.put(
                    "QuestionId",
                    questionModel.questionId
                )


                cvUpdateContact.put(
                    "QuestionTitle",
                    questionModel.questionTitle
                )

                    if (questionModel.shortName != null) {
                        cvUpdateContact.put("ShortName", questionModel.shortName)
                    }
                cvUpdateContact.put(
                    "QuestionTypeId",
                    questionModel.questionTypeId
                )
                cvUpdateContact.put("Url", questionModel.url)
                cvUpdateContact.put(
                    "CaptureDate",
                    questionModel.captureDate
                )
                cvUpdateContact.put("LastUsedOn", captureDate)
                cvUpdateContact.put("ContactName", contactName)
                cvUpdateContact.put(
                    "IsDisplayInList",
                    questionModel.isDisplayInList
                )
                cvUpdateContact.put("IsDefault", 0)

                // A SQLiteException from one row is caught and printed so the loop carries on with
                // the next model, and the transaction is still committed afterwards.
                try {
                    // The IsGroup="1" condition keeps a group's row apart from a single-contact
                    // row with the same ContactMasterId and QuestionId; deleteQuestion, by
                    // contrast, matches both kinds.
                    val blRecordExist = AppUtils.recordExistsByThreeColumns(
                        "ContactDetails",
                        "ContactMasterId",
                        "" + contactId,
                        "QuestionId",
                        "" + questionModel.questionId,
                        "IsGroup",
                        "1"
                    )
                    if (blRecordExist) {
                        db.update(
                            "ContactDetails",
                            cvUpdateContact,
                            "ContactMasterId=" + contactId + " and QuestionId=" + questionModel.questionId + " and IsGroup=1",
                            null
                        )
                    } else {
                        db.insert(
                            "ContactDetails",
                            null,
                            cvUpdateContact
                        )
                    }
                } catch (exception: SQLiteException) {
                    exception.printStackTrace()

                }
            }
        }
    }
    db.setTransactionSuccessful()
    db.endTransaction()
}


/**
 * Saves a single contact's questions. Models marked deleted are removed; all others are upserted
 * against rows with IsGroup=0, with LastUsedOn set to captureDate and ContactName to contactName.
 * Unlike saveGroupQuestions, a deleted model is always removed, whatever the rest of the list
 * holds.
 */
fun saveContactQuestions(arrListModel:ArrayList<QuestionModel>,contactId:Int,captureDate:String?,contactName:String) {
    val db=TalvaTecApp.database!!
    db.beginTransaction()
    arrListModel.forEach {questionModel->

        if (questionModel.isDeleted) {
            deleteQuestion(contactId, questionModel.questionId)
            // Acts as a continue: it returns from this lambda call only, so the next model is
            // still processed and the transaction is still committed.
            return@forEach
        }

        val cvUpdateSingleRecord=ContentValues()
        cvUpdateSingleRecord.put("ContactMasterId",contactId)
        cvUpdateSingleRecord.put("IsGroup",questionModel.IsGroup)
        cvUpdateSingleRecord.put("IsOffline",0)
        cvUpdateSingleRecord.put(
            "SubContactId",
            questionModel.subContactId
        )
        cvUpdateSingleRecord.put("Detail",questionModel.detail)
        cvUpdateSingleRecord.put(
            "IsDisplayInDetail",
            questionModel.isDisplayInDetail
        )
        cvUpdateSingleRecord.put(
            "QuestionId",
            questionModel.questionId
        )

        cvUpdateSingleRecord.put(
            "QuestionTitle",
            questionModel.questionTitle
        )

        if (questionModel.shortName != null) {
            cvUpdateSingleRecord.put("ShortName", questionModel.shortName)
        }
        cvUpdateSingleRecord.put(
            "QuestionTypeId",
            questionModel.questionTypeId
        )
        cvUpdateSingleRecord.put("Url", questionModel.url)
        cvUpdateSingleRecord.put(
            "CaptureDate",
            questionModel.captureDate
        )
        cvUpdateSingleRecord.put("LastUsedOn", captureDate)
        cvUpdateSingleRecord.put("ContactName", contactName)
        cvUpdateSingleRecord.put(
            "IsDisplayInList",
            questionModel.isDisplayInList
        )
        cvUpdateSingleRecord.put("IsDefault", 0)
        try {
            // Values are converted with toString before the check; "0" restricts the match to
            // single-contact rows, and the update's where clause below mirrors it.
            val blRecordExist=
                AppUtils.recordExistsByThreeColumns("ContactDetails", "ContactMasterId",contactId.toString(), "QuestionId",questionModel.questionId.toString(), "IsGroup","0")
            if(blRecordExist)
                db.update("ContactDetails", cvUpdateSingleRecord,
                    "ContactMasterId="+contactId+" and QuestionId="+questionModel.questionId+" and IsGroup=0",null)
            else
                db.insert("ContactDetails", null, cvUpdateSingleRecord)
        }catch (exception:SQLiteException) {
            exception.printStackTrace()
        }

    }


    db.setTransactionSuccessful()
    db.endTransaction()

}

/**
 * Returns a display string for one contact or group, or "" when nothing matches. For a group it
 * reads Detail from the row whose QuestionId is -1 and ignores isOffline. For a contact it joins
 * Detail of all its rows with the given IsOffline using SQLite's GROUP_CONCAT, whose default
 * separator is a comma. For example, details "Ann" and "555" give "Ann,555", in an order SQLite
 * does not guarantee.
 */
fun getDetailSummary(id:Int,group:Boolean,isOffline:Int):String {
    val db=TalvaTecApp.database
    var name=""
    val sql:String
    // GROUP BY ContactMasterId makes an empty match return no row at all rather than one row
    // holding NULL, so moveToFirst fails and name stays "".
    if(group)
        sql=
            "select detail as Name from ContactDetails where QuestionId=-1  and " +
                    "ContactMasterId=" + id +
                    " group by ContactMasterId"
    else
        sql=
            "select GROUP_CONCAT (Detail) as Name from ContactDetails where " +
                    "ContactMasterId=" + id +
                    " and IsOffline = " +
                    isOffline +
                    " group by ContactMasterId"


    val cursor=
        db!!.rawQuery(sql, null)
    // A NULL aggregate or Detail is mapped to "" so callers never receive null.
    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            name= if(cursor.getString(cursor.getColumnIndex("Name"))==null) "" else
                cursor.getString(cursor.getColumnIndex("Name"))
        }
        cursor.close()
    }
    return name
}

/**
 * Same lookups as getDetailSummary but with no isOffline filter; the contact branch keeps only
 * rows whose IsDisplayInList equals AppConstants.DEFAULT_FLAG. Without GROUP BY, the contact query
 * always yields one aggregate row, holding NULL when nothing matches, which becomes "". The group
 * query may return several rows, and only the first is read.
 */
fun getDisplayDetail(id:Int,group:Boolean):String {
    val db=TalvaTecApp.database
    var name=""
    val sql:String
    if(group) {
        sql=
            "select detail as Name from ContactDetails where QuestionId=-1  and " +
                    "ContactMasterId=" + id
    }
    else {
        sql=
            "select GROUP_CONCAT (Detail) as Name from ContactDetails where " +
                    "ContactMasterId=" + id +
                    " and IsDisplayInList=" + AppConstants.DEFAULT_FLAG
    }

    val cursor=
        db!!.rawQuery(sql, null)
    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            name= if(cursor.getString(cursor.getColumnIndex("Name"))==null) "" else
                cursor.getString(cursor.getColumnIndex("Name"))

            cursor.close()
        }
    }
    return name
}
/**
 * Applies both filters: the contact branch joins Detail only from rows whose IsDisplayInList
 * equals AppConstants.DEFAULT_FLAG and whose IsOffline equals isOffline. The group branch ignores
 * both filters. loadContacts uses this for default contacts' names, and getContactQuestion uses it
 * for the question's detail.
 */
fun getDetailText(id:Int,group:Boolean,isOffline:Int):String {
    val db=TalvaTecApp.database
    var name=""
    val sql:String
    if(group) {
        sql=
            "select detail as Name from ContactDetails where QuestionId=-1  and " +
                    "ContactMasterId=" +
                    id +
                    " group by ContactMasterId"
    }
    else {
        sql=
            "select GROUP_CONCAT (Detail) as Name from ContactDetails where " +
                    "ContactMasterId=" +
                    id +
                    " and IsDisplayInList=" + AppConstants.DEFAULT_FLAG +
                    " and IsOffline = " +
                    isOffline +
                    " group by ContactMasterId"
    }

    val cursor=
        db!!.rawQuery(sql, null)
    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            name= if(cursor.getString(cursor.getColumnIndex("Name"))==null) "" else
                cursor.getString(cursor.getColumnIndex("Name"))

        }
        cursor.close()
    }
    return name
}

/**
 * Builds the list a contacts screen shows: one ContactModel per ContactMasterId with IsOffline 0
 * and a positive QuestionId, followed by the rows picked by defaultSql. Only AllContactScreen is
 * paged and searchable. RecentContactScreen keeps contacts with a non-empty LastUsedOn and drops
 * the ContactMasterId != 0 filter, and any other screen type gets every contact unpaged. Each
 * contact costs an extra getDetailSummary query, and the returned list is never null.
 */
fun loadContacts(contactScreenType:AppConstants.ContactScreenType,pageNo:Int,searchText:String):ArrayList<ContactModel> {
    val db=TalvaTecApp.database
    var arrListContacts:ArrayList<ContactModel>?=null
    var selectionArgs:Array<String>?=null
    val sql: String
    if(contactScreenType==AppConstants.ContactScreenType.AllContactScreen) {
        if (searchText.isNotEmpty()) {
            // The search text is bound as a parameter rather than concatenated, and is wrapped in
            // % wildcards so LIKE matches it anywhere in ContactName; SQLite's LIKE ignores case
            // for ASCII letters by default.
            selectionArgs=arrayOf("%$searchText%")
            // SQLite computes the offset from pageNo: page 1 starts at row 0, and if PAGE_SIZE
            // were 20, page 3 would start at row 40. A negative offset is treated by SQLite as
            // zero. With GROUP BY and no aggregate, the other selected columns come from one row
            // of each group that SQLite picks.
            sql=
                "select * from ContactDetails where  IsOffline=" +
                        0 + " and QuestionId > 0 and " +
                        "ContactMasterId != 0  and ContactName like ?" +
                        "  group by ContactMasterId order by ContactName ASC LIMIT " +
                        AppConstants.PAGE_SIZE +
                        " offset ( " + pageNo +
                        " - 1) * " + AppConstants.PAGE_SIZE
        } else {
            sql=
                "select * from ContactDetails where  IsOffline=" +
                        0 +
                        " and QuestionId > 0 and " +
                        "ContactMasterId != 0  group by ContactMasterId order by ContactName ASC LIMIT " +
                        AppConstants.PAGE_SIZE +
                        " offset ( " + pageNo +
                        " - 1) * " + AppConstants.PAGE_SIZE
        }
    }
    else {
        sql= if(contactScreenType==AppConstants.ContactScreenType.RecentContactScreen) {
            ("select * from ContactDetails where  IsOffline=" + 0 +
                    " and QuestionId > 0 and LastUsedOn != '' group by " +
                    "ContactMasterId")
        }
        else {
            "select * from ContactDetails where  IsOffline=0 and QuestionId > 0 and ContactMasterId != 0 group by ContactMasterId"
        }
    }

    val cursor=
        db!!.rawQuery(sql, selectionArgs)

    if(cursor!=null) {

        if(cursor.moveToFirst()) {

            arrListContacts=ArrayList()
            do {

                val contactModel=ContactModel()

                contactModel.id=(cursor.getInt(cursor.getColumnIndex("Id")))
                contactModel.isOffline=(cursor.getInt(cursor.getColumnIndex("IsOffline")))
                contactModel.contactMasterId=
                    (cursor.getInt(cursor.getColumnIndex("ContactMasterId")))
                contactModel.isGroup=
                    (cursor.getInt(cursor.getColumnIndex("IsGroup")) > 0)

                val contactName=
                    cursor.getString(cursor.getColumnIndex("ContactName"))
                contactModel.name=if(contactName==null||contactName.isEmpty()) "" else contactName

                // A group's detail is the Detail of its QuestionId -1 row; a contact's detail
                // joins all of its online answers.
                if(contactModel.isGroup) {
                    contactModel.detail =
                        getDetailSummary(
                            contactModel.contactMasterId,
                            true,
                            0
                        )
                }
                else {
                    contactModel.detail =
                        getDetailSummary(
                            contactModel.contactMasterId,
                            false,
                            0
                        )
                }



                contactModel.blIsForDefaultContact =
                    cursor.getInt(cursor.getColumnIndex("IsDefault")) > 0
                contactModel.lastUsedOn=
                    cursor.getString(cursor.getColumnIndex("LastUsedOn"))
                arrListContacts.add(contactModel)


            }
            while(cursor.moveToNext());
        }
        cursor.close()

    }
    // Replaces both the null case (no rows) and an empty list with a fresh list, so the default
    // contacts can be appended.
    if((arrListContacts!=null&&arrListContacts.size<=0)||arrListContacts==null) {
        arrListContacts=ArrayList()
    }
    // Appended on every call, whatever the screen type, page number or search text, so each page
    // carries the same default contacts after its own rows. They are selected by IsOffline equal
    // to AppConstants.DEFAULT_FLAG and a non-empty LastUsedOn.
    val defaultSql=
        "select * from ContactDetails where  IsOffline=" + AppConstants.DEFAULT_FLAG + " and LastUsedOn != ''   group by ContactMasterId"

    val cDefaultContact=
        db!!.rawQuery(defaultSql, null)

    if(cDefaultContact!=null) {
        if(cDefaultContact.moveToFirst()) {
            do {
                val defaultContactModel=ContactModel()

                defaultContactModel.id=(cDefaultContact.getInt(cDefaultContact.getColumnIndex("Id")))
                defaultContactModel.isOffline=(cDefaultContact.getInt(cDefaultContact.getColumnIndex("IsOffline")))
                defaultContactModel.contactMasterId=
                    (cDefaultContact.getInt(cDefaultContact.getColumnIndex("ContactMasterId")))
                defaultContactModel.isGroup=
                    (cDefaultContact.getInt(cDefaultContact.getColumnIndex("IsGroup")) > 0)

                // Default contacts take their name from getDetailText, filtered with DEFAULT_FLAG
                // as the IsOffline value, rather than from the ContactName column; their detail
                // below comes from online rows (IsOffline 0).
                if(defaultContactModel.isGroup) {
                    defaultContactModel.name=
                        getDetailText(
                            defaultContactModel.contactMasterId,
                            true,
                            AppConstants.DEFAULT_FLAG
                        )
                }
                else {
                    defaultContactModel.name=
                        getDetailText(
                            defaultContactModel.contactMasterId,
                            false,
                            AppConstants.DEFAULT_FLAG
                        )
                }

                if(defaultContactModel.isGroup) {
                    defaultContactModel.detail =
                        getDetailSummary(
                            defaultContactModel.contactMasterId,
                            true,
                            0
                        )
                }
                else {
                    defaultContactModel.detail =
                        getDetailSummary(
                            defaultContactModel.contactMasterId,
                            false,
                            0
                        )
                }
                defaultContactModel.blIsForDefaultContact =
                    cDefaultContact.getInt(cDefaultContact.getColumnIndex("IsDefault")) > 0
                defaultContactModel.lastUsedOn=
                    cDefaultContact.getString(cDefaultContact.getColumnIndex("LastUsedOn"))
                arrListContacts.add(defaultContactModel)
            }
            while(cDefaultContact.moveToNext());
        }
        cDefaultContact.close()

    }
    return arrListContacts
}

/**
 * Returns one QuestionModel describing the contact or group with this ContactMasterId, or null
 * when it has no rows. GROUP BY ContactMasterId collapses the result to a single row, so the loop
 * runs once and its columns come from whichever row SQLite picks for the group.
 */
fun getContactQuestion(id:Int):QuestionModel? {
    val db=TalvaTecApp.database
    val sql=
        "Select * from ContactDetails where ContactMasterId="+id+" group by ContactMasterId"
    val cursor=db!!.rawQuery(sql, null)
    var questionModel:QuestionModel?=null
    var name=""
    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            do {
                questionModel=QuestionModel()

                questionModel.id=
                    (cursor.getInt(cursor.getColumnIndex("Id")))


                questionModel.contactMasterId=
                    (cursor.getInt(cursor.getColumnIndex("ContactMasterId")))
                questionModel.IsGroup=
                    cursor.getInt(cursor.getColumnIndex("IsGroup"))
                questionModel.isOffline=
                    cursor.getInt(cursor.getColumnIndex("IsOffline"))

                questionModel.subContactId=
                    cursor.getInt(cursor.getColumnIndex("SubContactId"))
                // The model's detail is not this row's Detail column but getDetailText for the
                // contact with IsOffline 0; it is assigned after the loop.
                name=
                    name+getDetailText(
                        questionModel.contactMasterId,
                        questionModel.IsGroup != 0,
                        0
                    )
                questionModel.isDisplayInDetail=
                    (cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0)
                questionModel.questionId=
                    cursor.getInt(cursor.getColumnIndex("QuestionId"))
                questionModel.questionTitle=
                    cursor.getString(cursor.getColumnIndex("QuestionTitle"))
                questionModel.shortName=
                    cursor.getString(cursor.getColumnIndex("ShortName"))

                questionModel.questionTypeId=
                    cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
                questionModel.url=
                    if(cursor.getString(cursor.getColumnIndex("Url"))==null) "" else
                        cursor.getString(cursor.getColumnIndex("Url"))

                questionModel.captureDate=
                    cursor.getString(cursor.getColumnIndex("CaptureDate"))


                questionModel.isDisplayInList=
                    cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0
                questionModel.blIsForDefaultContact=
                    cursor.getInt(cursor.getColumnIndex("IsDefault")) > 0


            }
            while(cursor.moveToNext());

            if(questionModel!=null) {
                questionModel!!.detail=name
            }
        }
        cursor.close()

    }
    return questionModel
}
/**
 * Removes the answer to questionId for this ContactMasterId from every matching row, whether group
 * or single and whether online or offline. When called from the save methods it runs while their
 * transaction is open.
 */
fun deleteQuestion(id:Int,questionId:Int) {
    val db=TalvaTecApp.database
    val sql=
        "delete from ContactDetails where ContactMasterId="+id+" and QuestionId="+questionId
    db!!.execSQL(sql)
}
/**
 * Returns the Detail of a QuestionId -1 row for this ContactMasterId, or "" when there is none or
 * its value is null or empty. This is the same row the group branches of the summary methods read,
 * and only the first such row is used.
 */
fun getContactName(id:Int):String {
    val db=TalvaTecApp.database
    var name=""
    val sql=
        "select detail as Name from ContactDetails where QuestionId=-1  and " +
                "ContactMasterId=" + id
    val cursor=
        db!!.rawQuery(sql, null)
    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            if(cursor.getString(cursor.getColumnIndex("Name"))!=null) {
                name= if(cursor.getString(cursor.getColumnIndex("Name"))==null||(cursor.getString(cursor.getColumnIndex(
                        "Name")).isEmpty()))
                {
                    ""
                }
                else
                    cursor.getString(cursor.getColumnIndex("Name"))

            }
        }
        cursor.close();
    }
    return name
}

/**
 * Collects, in cursor order, the Detail values of single-contact rows (IsGroup 0) for this contact
 * that have IsDisplayInDetail 1 and QuestionTypeId 10; returns an empty list when none match.
 */
fun getContactDetailValues(contactId:Int):ArrayList<String> {
    val db=TalvaTecApp.database
    val arrStrDetail=
        ArrayList<String>()

    val strWhereQueryForAdd=
        "select * from ContactDetails where "+
                "ContactMasterId="+contactId+" and "+
                "IsDisplayInDetail=1 and "+
                "QuestionTypeId=10 and "+
                "IsGroup=0"
    val cursor=
        db!!.rawQuery(strWhereQueryForAdd, null)

    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            do {
                arrStrDetail.add(cursor.getString(cursor.getColumnIndex("Detail")))

            }
            while(cursor.moveToNext());
        }
        cursor.close()
    }

    return arrStrDetail
}

/**
 * Loads the rows of contact or group id whose QuestionId is in contactQuestionID and whose
 * IsOffline equals contactDetailsNotSaved. When contactDetailShow is false, rows must also have
 * IsDisplayInDetail equal to AppConstants.DEFAULT_FLAG. For group rows the stored Detail is
 * replaced by the joined details of the group's members, which adds two queries per group row. Url
 * is not read here, and the list is empty when nothing matches.
 */
fun getQuestionsByIds(id:Int,contactDetailShow:Boolean,contactDetailsNotSaved:Int,contactQuestionID:String):ArrayList<QuestionModel> {
    val db=TalvaTecApp.database
    val strWhereQuery: String
    // The comma-separated ids become one bound "?" each, so the ids are never concatenated into
    // the SQL. For example, "3, 7,9" yields the args "3", "7" and "9" and the clause "in(?,?,?)".
    val questionIdArgs=contactQuestionID.split(",").map { it.trim() }
    val strQuestionIds=questionIdArgs.joinToString(",") { "?" }
    strWhereQuery= if(contactDetailShow) {
        ("Select * from ContactDetails where " +
                "ContactMasterId=" + id +
                " and IsOffline=" + contactDetailsNotSaved +
                " and QuestionId in(" + strQuestionIds + ")")
    }
    else {
        ("Select * from ContactDetails where " +
                "ContactMasterId=" + id +
                " and IsDisplayInDetail=" + AppConstants.DEFAULT_FLAG +
                " and IsOffline=" + contactDetailsNotSaved +
                " and QuestionId in(" + strQuestionIds + ")")
    }

    var questionModelArrayList=ArrayList<QuestionModel>()

    val cursor=
        db!!.rawQuery(strWhereQuery, questionIdArgs.toTypedArray())

    if(cursor!=null) {
        if(cursor.moveToFirst()) {
            questionModelArrayList=ArrayList()
            do {
                val questionModel=QuestionModel()
                questionModel.id=
                    (cursor.getInt(cursor.getColumnIndex("Id")))

                questionModel.contactMasterId=
                    (cursor.getInt(cursor.getColumnIndex("ContactMasterId")))
                questionModel.IsGroup=
                    (cursor.getInt(cursor.getColumnIndex("IsGroup")))
                questionModel.isOffline=
                    (cursor.getInt(cursor.getColumnIndex("IsOffline")))

                questionModel.subContactId=
                    (cursor.getInt(cursor.getColumnIndex("SubContactId")))

                questionModel.questionTypeId=
                    cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
                // A NULL Detail gives "" for both kinds of row, so the group expansion runs only
                // when the stored Detail is non-null.
                questionModel.detail=
                    if(cursor.getString(cursor.getColumnIndex(
                            "Detail"
                        ))==null) "" else {
                        if(AppUtils.toBoolean(questionModel.IsGroup)) {
                            val questionTypeId=questionModel.questionTypeId

                            var strContactIds=""
                            val db=TalvaTecApp.database
                            // First step: GroupsContact maps this group id to its member
                            // ContactMasterIds, joined by GROUP_CONCAT, for example "4,9". A group
                            // with no members leaves strContactIds "" and the detail "". The inner
                            // db and cursor shadow the outer ones, so the outer cursor keeps its
                            // position.
                            val sqlConcat=
                                "select GROUP_CONCAT(ContactMasterId) as ContactMasterId from GroupsContact where GroupMasterId = " + id
                            val cursor=if(db==null) null else db.rawQuery(sqlConcat, null)

                            if(cursor!=null&&cursor.moveToFirst()) {
                                strContactIds=
                                    cursor.getString(cursor.getColumnIndex("ContactMasterId")) ?: ""
                                cursor.close()

                            }


                            var strDetails=""
                            if(strContactIds.isNotEmpty()) {
                                val db=TalvaTecApp.database

                                // Second step: joins the Detail of every member row with the same
                                // QuestionTypeId as this group row. For example, members 4 and 9
                                // answering "Ann" and "Bob" give "Ann,Bob".
                                val sql=
                                    "select GROUP_CONCAT(Detail) as Name from ContactDetails where " +
                                            "ContactMasterId in(" + strContactIds +
                                            ") and QuestionTypeId = " + questionTypeId

                                val cursor=
                                    db!!.rawQuery(sql, null)
                                if(cursor!=null&&cursor.moveToFirst()) {

                                    strDetails= if(cursor.getString(cursor.getColumnIndex("Name"))==null) "" else
                                        cursor.getString(cursor.getColumnIndex("Name"))

                                    cursor.close();
                                }
                            }

                            // This joined string, or "" when there are no members or no matching
                            // details, becomes the group row's detail.
                            strDetails
                        }
                        else cursor.getString(cursor.getColumnIndex(
                            "Detail"
                        ))
                    }
                questionModel.isDisplayInDetail=
                    (cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0)

                questionModel.questionId=
                    cursor.getInt(cursor.getColumnIndex("QuestionId"))
                questionModel.questionTitle=
                    cursor.getString(cursor.getColumnIndex("QuestionTitle"))
                questionModel.shortName=
                    cursor.getString(cursor.getColumnIndex("ShortName"))

                questionModel.captureDate=
                    cursor.getString(cursor.getColumnIndex("CaptureDate"))

                questionModel.isDisplayInList=
                    (cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0)

                questionModel.blIsForDefaultContact=
                    cursor.getInt(cursor.getColumnIndex("IsDefault")) > 0



                questionModelArrayList.add(questionModel)
            }
            while(cursor.moveToNext());

        }
        cursor.close()
    }

    return questionModelArrayList
}
}
