/*
 * Looks up the direct respondent recorded offline for one capture and question in
 * OfflineAssignContactDetails. It returns that respondent as a SelectedContactModel, or null when
 * no row matches.
 */
package app.form

import android.util.Log
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.SelectedContactModel

object OfflineContactDao {

    fun findOfflineContact(captureId: Int, questionId: Int): SelectedContactModel? {
        val handle = TalvaTecApp.database
        var offlineAssignContactModel: SelectedContactModel? = null
        val query =
            "Select * from " + "OfflineAssignContactDetails" +
                    " where " + "CaptureId" + '='.toString() +
                    captureId + " and " + "QuestionId" + '='.toString() +
                    questionId
        Log.i("Tbl_OfflineAssignContactDetails", query)
        val cursor = handle!!.rawQuery(query, null)
        if (cursor != null) {
            // Only the first matching row is mapped; its DirectRespondentId, DirectRespondentName
            // and DirectRespondentIsGroup columns fill id, name and IsGroup.
            if (cursor.moveToFirst()) {
                offlineAssignContactModel =
                    SelectedContactModel()
                offlineAssignContactModel.id = cursor.getInt(
                    cursor.getColumnIndex(
                        "DirectRespondentId"
                    )
                )
                offlineAssignContactModel.name = cursor.getString(
                    cursor.getColumnIndex(
                        "DirectRespondentName"
                    )
                )
                offlineAssignContactModel.IsGroup = AppUtils.toBoolean(
                    cursor.getInt(
                        cursor.getColumnIndex(
                            "DirectRespondentIsGroup"
                        )
                    )
                )
                cursor.close()
            }
        }
        // Null when no row matched, so callers have to check before using the result.
        return offlineAssignContactModel
    }
}
