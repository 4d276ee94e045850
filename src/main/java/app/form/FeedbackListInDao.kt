/*
 * Converts rows of the FeedbackListIn table into OutDataModel objects and writes lists of those
 * objects back into the table. fromCursor reads the current cursor row column by column and then
 * loads that report's sections through SectionListDao, keyed by ReportId. saveAll treats ReportId
 * as the key: it updates a row that already exists and inserts one that doesn't, and it saves
 * sections only for the inserted rows. saveAll writes through the shared database field, so that
 * field must be non-null before saveAll is called.
 */
package app.form

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import app.util2.AppUtils
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.OutDataModel

import java.util.ArrayList

object FeedbackListInDao {
    /**
     * This is read once, when the object is first used. If TalvaTecApp.database is replaced
     * later, this field keeps the old handle until it is assigned again.
     */
    @JvmField
    var database: SQLiteDatabase? = TalvaTecApp.database

    /**
     * Reads the row the cursor is on now, so the caller must move the cursor to a valid row first.
     * Each column is looked up by name, so every column named here must be in the query's
     * projection. A missing column gives index -1, and the getters throw on that index.
     */
    @JvmStatic
    fun fromCursor(cursor:Cursor):OutDataModel{
        val obj = OutDataModel()
        obj.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
        obj.answerStatus = cursor.getString(cursor.getColumnIndex("AnswerStatus"))
        obj.appUserId = cursor.getInt(cursor.getColumnIndex("AppUserId"))
        obj.captureDate = cursor.getString(cursor.getColumnIndex("CaptureDate"))
        // ChildId is checked by value, so both SQL NULL and an empty string become "". childId is
        // therefore never null after this method.
        if(cursor.getString(cursor.getColumnIndex("ChildId")).isNullOrEmpty())
            obj.childId = ""
        else
            obj.childId = cursor.getString(cursor.getColumnIndex("ChildId"))
        obj.contactDetails = cursor.getString(cursor.getColumnIndex("ContactDetails"))
        obj.contactGropName = cursor.getString(cursor.getColumnIndex("ContactGropName"))
        obj.contactMasterId = cursor.getInt(cursor.getColumnIndex("ContactMasterId"))
        obj.displayText = cursor.getString(cursor.getColumnIndex("DisplayText"))
        obj.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
        obj.establishmentName = cursor.getString(cursor.getColumnIndex("EstablishmentName"))
        obj.feedbackSubmitted = cursor.getInt(cursor.getColumnIndex("FeedbackSubmitted"))
        obj.formType = cursor.getString(cursor.getColumnIndex("FormType"))
        obj.id = cursor.getInt(cursor.getColumnIndex("Id"))	  
        // Flag columns are decoded as value > 0. For example, 1 gives true, while 0, -1 and NULL
        // (read as 0) give false.
        obj.isActioned = cursor.getInt(cursor.getColumnIndex("IsActioned"))>0	  
        obj.isDisable = cursor.getInt(cursor.getColumnIndex("isDisable"))>0
        obj.isOut = cursor.getInt(cursor.getColumnIndex("IsOut"))>0
        obj.isOutStanding = cursor.getInt(cursor.getColumnIndex("IsOutStanding"))>0
        obj.isRecursion = cursor.getInt(cursor.getColumnIndex("IsRecursion"))>0
        obj.isResend = cursor.getInt(cursor.getColumnIndex("IsResend"))>0
        // The column is spelled IsTransferred but the property is isTransfered. saveAll uses the
        // same pair at the matching put, so a rename must change both.
        obj.isTransfered = cursor.getInt(cursor.getColumnIndex("IsTransferred"))>0
        obj.latitude = cursor.getString(cursor.getColumnIndex("Latitude"))
        obj.longitude = cursor.getString(cursor.getColumnIndex("Longitude"))
        obj.mobiLink = cursor.getString(cursor.getColumnIndex("MobiLink"))
        // PI is the only column read as a float. saveAll puts the model's PI back unchanged.
        obj.PI = cursor.getFloat(cursor.getColumnIndex("PI"))
        obj.reportId = cursor.getInt(cursor.getColumnIndex("ReportId"))
        obj.rowNum = cursor.getInt(cursor.getColumnIndex("RowNum"))
        obj.pelreLinAnswerMasterId = cursor.getInt(cursor.getColumnIndex("PelreLinAnswerMasterId"))
        obj.smileType = cursor.getString(cursor.getColumnIndex("SmileType"))
        obj.unreadAction = cursor.getInt(cursor.getColumnIndex("UnreadAction"))
        obj.userName = cursor.getString(cursor.getColumnIndex("UserName"))
        obj.updatedOn = cursor.getString(cursor.getColumnIndex("UpdatedOn"))
        obj.statusId = cursor.getInt(cursor.getColumnIndex("StatusId"))
        obj.statusName = cursor.getString(cursor.getColumnIndex("StatusName"))
        obj.statusImage = cursor.getString(cursor.getColumnIndex("StatusImage"))
        obj.statusTime = cursor.getString(cursor.getColumnIndex("StatusTime"))
        obj.statusCounter = cursor.getString(cursor.getColumnIndex("StatusCounter"))
        obj.lastChat = cursor.getString(cursor.getColumnIndex("LastChat"))
        obj.lastChatBy = cursor.getString(cursor.getColumnIndex("LastChatBy"))
        obj.timeOffSet = cursor.getInt(cursor.getColumnIndex("TimeOffSet"))
        obj.IsFlag = cursor.getInt(cursor.getColumnIndex("IsFlag"))>0
        obj.isOutStanding = cursor.getInt(cursor.getColumnIndex("IsOutStanding"))>0
        obj.isRecursion = cursor.getInt(cursor.getColumnIndex("IsRecursion"))>0
        obj.isResend = cursor.getInt(cursor.getColumnIndex("IsResend"))>0
        // saveAll never writes isRowExpanded, isLastInTypeRow, isFirstInTypeRow, isInWithinOut or
        // Id. These columns hold whatever the table already has for the row.
        obj.isRowExpanded = cursor.getInt(cursor.getColumnIndex("isRowExpanded"))>0
        obj.isLastInTypeRow = cursor.getInt(cursor.getColumnIndex("isLastInTypeRow"))>0
        obj.isFirstInTypeRow = cursor.getInt(cursor.getColumnIndex("isFirstInTypeRow"))>0
        obj.isInWithinOut = cursor.getInt(cursor.getColumnIndex("isInWithinOut"))>0
        obj.transferTo = cursor.getString(cursor.getColumnIndex("TransferTo"))
        obj.transferFrom = cursor.getString(cursor.getColumnIndex("TransferFrom"))
        obj.contactData = cursor.getString(cursor.getColumnIndex("ContactData"))
        // Triggers one section lookup per row, so reading N rows means N extra SectionListDao
        // queries.
        obj.sectionList = SectionListDao.getSections(obj.reportId)
        
		return obj
    }

    /**
     * All models are written in one transaction. If any step throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row in the batch. An empty list just commits an
     * empty transaction. A null database throws before the transaction begins.
     */
    @JvmStatic
    fun saveAll(arrListModel:ArrayList<OutDataModel>){
        database!!.beginTransaction()
        try {
        val iterator = arrListModel.iterator()
        while (iterator.hasNext()) {
            val dataModel = iterator.next() as OutDataModel
            val objCV = ContentValues()
            objCV.put("ActivityId", dataModel.activityId)
            objCV.put("AnswerStatus", dataModel.answerStatus)
            objCV.put("AppUserId", dataModel.appUserId)
            objCV.put("CaptureDate", dataModel.captureDate)
            objCV.put("ChildId", dataModel.childId)
            objCV.put("ContactDetails", dataModel.contactDetails)
            objCV.put("ContactGropName", dataModel.contactGropName)
            objCV.put("ContactMasterId", dataModel.contactMasterId)
            objCV.put("DisplayText", dataModel.displayText)
            objCV.put("EstablishmentId", dataModel.establishmentId)
            objCV.put("EstablishmentName", dataModel.establishmentName)
            objCV.put("FeedbackSubmitted", dataModel.feedbackSubmitted)
            objCV.put("FormType", dataModel.formType)
            // Booleans are stored as AppConstants.DB_TRUE_VALUE or 0. fromCursor counts only
            // values above 0 as true, so the round trip works only while DB_TRUE_VALUE stays
            // positive.
            objCV.put("IsActioned", if(dataModel.isActioned) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("isDisable", if(dataModel.isDisable) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("IsOut", if(dataModel.isOut) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("IsOutStanding", if(dataModel.isOutStanding) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("IsRecursion", if(dataModel.isRecursion) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("IsResend", if(dataModel.isResend) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("IsTransferred", if(dataModel.isTransfered) AppConstants.DB_TRUE_VALUE else 0 )
            objCV.put("Latitude", dataModel.latitude)
            objCV.put("Longitude", dataModel.longitude)
            objCV.put("MobiLink", dataModel.mobiLink)
            objCV.put("PI", dataModel.PI)
            objCV.put("ReportId", dataModel.reportId)
            objCV.put("RowNum", dataModel.rowNum)
            objCV.put("PelreLinAnswerMasterId", dataModel.pelreLinAnswerMasterId)
            objCV.put("SmileType", dataModel.smileType)
            objCV.put("UnreadAction", dataModel.unreadAction)
            objCV.put("UserName", dataModel.userName)
            objCV.put("UpdatedOn", dataModel.updatedOn)				  
            objCV.put("StatusId", dataModel.statusId)
            objCV.put("StatusName", dataModel.statusName)
            objCV.put("StatusImage", dataModel.statusImage)
            objCV.put("StatusTime", dataModel.statusTime)
            objCV.put("StatusCounter", dataModel.statusCounter)
            objCV.put("LastChat", dataModel.lastChat)
            objCV.put("LastChatBy", dataModel.lastChatBy)
            objCV.put("TimeOffSet", dataModel.timeOffSet)
            // IsFlag is put as a Boolean, which Android binds as 1 or 0. That matches the > 0
            // check in fromCursor.
            objCV.put("IsFlag", dataModel.IsFlag)
            objCV.put("IsOutStanding", dataModel.isOutStanding)
            objCV.put("IsRecursion", dataModel.isRecursion)
            objCV.put("IsResend", dataModel.isResend)
            objCV.put("TransferTo", dataModel.transferTo)
            objCV.put("TransferFrom", dataModel.transferFrom)
            objCV.put("ContactData", dataModel.contactData)
            // ReportId is the upsert key. The update's where clause is built from an Int, so it
            // needs no quoting, and it changes every row with that ReportId. For example, reportId
            // 42 gives "ReportId=42".
            if(AppUtils.recordExists("FeedbackListIn", "ReportId", dataModel.reportId.toString())) //update
                database!!.update("FeedbackListIn", objCV, "ReportId="+dataModel.reportId, null)
            else {
                database!!.insert("FeedbackListIn", null, objCV)
                // Sections are saved only when the report is first inserted, so an update leaves
                // the stored sections as they were. A new report must carry a non-null
                // sectionList; a null list throws and rolls back the whole batch.
                if (dataModel.sectionList!!.size > 0) {
                    SectionListDao.saveSections(dataModel.sectionList!!, dataModel.reportId)
                }
            }
        }
        // This runs only after every model has been written. endTransaction in the finally block
        // then commits; had this line been skipped by an exception, it would roll back instead.
        database!!.setTransactionSuccessful()
        } finally {
        database!!.endTransaction()
        }
    }
}
