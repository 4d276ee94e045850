/*
 * Bulk-stores a list of ModelMobiList records in the Mobilist table. The companion holds its own
 * database reference, taken from TalvaTecApp when the companion is first used. insertMobiList
 * writes every record inside one transaction on that reference and stamps each row with the
 * caller's InMobiDisplay value.
 */
package app.form

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelMobiList

class MobiListDao private constructor() {

    companion object {
        /**
         * Read once when the companion is initialised. Later changes to TalvaTecApp.database
         * are not seen unless this var is reassigned.
         */
        var database: SQLiteDatabase? = TalvaTecApp.database
        val instance: MobiListDao? = null

        /**
         * Each item is inserted without any existence check, so calling this twice with the same
         * list issues every insert twice. A null list still opens and commits an empty
         * transaction.
         */
        fun insertMobiList(modelList: ArrayList<ModelMobiList>?, inMobiDisplay: Int) {
            database!!.beginTransaction()
            modelList?.forEach {
                val cv = ContentValues()
                // The caller's inMobiDisplay is copied onto every row of this batch; every other
                // column comes from the item itself.
                cv.put("InMobiDisplay", inMobiDisplay)
                cv.put("ActivityId", it.activityId)
                cv.put("AnswerStatus", it.answerStatus)
                cv.put("AppUserId", it.appUserId)
                cv.put("CaptureDate", it.captureDate)
                cv.put("ChildId", it.childId)
                cv.put("ContactDetails", it.contactDetails)
                cv.put("ContactGropName", it.contactGropName)
                cv.put("ContactMasterId", it.contactMasterId)
                cv.put("CreatedOn", it.createdOn)
                cv.put("DisplayText", it.displayText)
                cv.put("EstablishmentId", it.establishmentId)
                cv.put("EstablishmentName", it.establishmentName)
                cv.put("FeedbackSubmitted", it.feedbackSubmitted)
                cv.put("FormType", it.formType)
                // Boolean flags are stored as AppConstants.TRUE_VALUE when true and 0 when false,
                // so a true flag holds whatever that constant is, not necessarily 1.
                cv.put("IsActioned", if (it.isActioned) AppConstants.TRUE_VALUE else 0)
                cv.put("IsDisable", if (it.isDisable) AppConstants.TRUE_VALUE else 0)
                cv.put("IsOut", if (it.IsOut) AppConstants.TRUE_VALUE else 0)
                cv.put("IsOutStanding", if (it.IsOutStanding) AppConstants.TRUE_VALUE else 0)
                cv.put("IsRecursion", if (it.IsRecursion) AppConstants.TRUE_VALUE else 0)
                cv.put("IsResend", if (it.IsResend) AppConstants.TRUE_VALUE else 0)
                cv.put("IsTransferred", if (it.isTransferred) AppConstants.TRUE_VALUE else 0)
                cv.put("Latitude", it.latitude)
                cv.put("Longitude", it.longitude)
                cv.put("MobiLink", it.mobiLink)
                cv.put("NegativeCount", it.negativeCount)
                cv.put("OutstandingCount", it.outstandingCount)
                cv.put("PI", it.PI)
                cv.put("PassiveCount", it.passiveCount)
                cv.put("PositiveCount", it.positiveCount)
                cv.put("ReportId", it.reportId)
                cv.put("RowNum", it.rowNum)
                cv.put("PelreLinAnswerMasterId", it.pelreLinAnswerMasterId)
                cv.put("SmileType", it.smileType)
                cv.put("TotalPage", it.totalPage)
                cv.put("TotalRecord", it.totalRecord)
                cv.put("UnreadAction", it.unreadAction)
                cv.put("UnresolvedCount", it.unresolvedCount)
                cv.put("UserName", it.userName)
                cv.put("UpdatedOn", it.updatedOn)
                database!!.insert("Mobilist", null, cv)
            }
            // Committing only after the loop makes all rows of the list become visible together.
            database!!.setTransactionSuccessful()
            database!!.endTransaction()
        }
    }


}
