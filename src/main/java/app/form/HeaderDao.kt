/*
 * Reads and stores header display names in the Header table. saveHeaders upserts rows keyed by
 * ActivityId and HeaderId in one transaction. queryHeaderDisplayName and bindHeaderText build the
 * same lookup from the stored ACTIVITY_ID preference and read HeaderDisplayName from the first
 * matching row; bindHeaderText also writes the name into the given view.
 */
package app.form

import android.app.Activity
import android.content.ContentValues
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.util2.AppUtils
import app.util2.AppConstants
import app.util2.AppConstants.ListConfig
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.HeaderModel

object HeaderDao {

    fun queryHeaderDisplayName(ctx: Activity, headerId: Int): String {
        val handle = TalvaTecApp.database
        var headerDisplayName = ""
        var query = ""
        // While the ACTIVITY_ID preference is still 0, the Activities, Select_Establishment and
        // Select_Contact headers are matched by HeaderId alone. Once the preference is set, and
        // always for any other header, the row must also match that activity. For example,
        // preference 5 gives "where ActivityId=5 and HeaderId=<id>".
        query = if (ListConfig.Activities.value == headerId || ListConfig.Select_Establishment.value == headerId || ListConfig.Select_Contact.value == headerId) {
            if (AppUtils.getPreference(ctx, AppConstants.ACTIVITY_ID, 0) as Int == 0) {
                ("Select * from " + "Header" + " where "
                        + "HeaderId" + '='.toString() + headerId)
            } else {
                "Select * from " + "Header" + " where " + "ActivityId" + '='.toString() + AppUtils.getPreference(ctx,
                    AppConstants.ACTIVITY_ID, 0) + " and " + "HeaderId" + '='.toString() + headerId
            }
        } else {
            "Select * from " + "Header" + " where " + "ActivityId" + '='.toString() + AppUtils.getPreference(ctx,
                AppConstants.ACTIVITY_ID, 0) + " and " + "HeaderId" + '='.toString() + headerId
        }
        val cursor = handle?.rawQuery(query, null)
        cursor?.use {
            if (it.moveToFirst()) {
                headerDisplayName = it.getString(it.getColumnIndex("HeaderDisplayName"))
            }
        }
        // Stays empty when the handle is null or no row matches; only the first row is read.
        return headerDisplayName
    }

    fun saveHeaders(arrListModel: List<HeaderModel>) {
        val handle = TalvaTecApp.database
        handle?.beginTransaction()
        // The try/finally makes endTransaction run in every case. If any upsert throws,
        // setTransactionSuccessful is skipped and the whole batch rolls back.
        try {
        for (model in arrListModel) {
            val cv = ContentValues()
            cv.put("HeaderId", model.headerId)
            cv.put("HeaderName", model.headerName)
            cv.put("HeaderDisplayName", model.HeaderDisplayName)
            cv.put("ActivityId", model.activityId)

            // Existing rows are found by the ActivityId and HeaderId pair, so the same HeaderId
            // can hold a separate display name for each activity.
            if (AppUtils.recordExistsByTwoColumns(
                    "Header",
                    "ActivityId",
                    model.activityId.toString(),
                    "HeaderId",
                    model.headerId.toString()
                )
            ) {
                handle?.update(
                    "Header", cv,
                    "ActivityId" + '='.toString() + model.activityId + " and " + "HeaderId" + '='.toString() + model.headerId, null
                )
            } else {
                handle?.insert("Header", null, cv)
            }
        }
        handle?.setTransactionSuccessful()
        } finally {
            handle?.endTransaction()
        }
    }

    fun bindHeaderText(activity: Activity?, view: View, headerId: Int): String {
        val handle = TalvaTecApp.database
        val query = if (ListConfig.Activities.value == headerId || ListConfig.Select_Establishment.value == headerId || ListConfig.Select_Contact.value == headerId) {
            if (AppUtils.getPreference(activity, AppConstants.ACTIVITY_ID, 0) as Int == 0) {
                "Select * from " + "Header" + " where " + "HeaderId" + '='.toString() + headerId
            } else {
                "Select * from " + "Header" + " where " + "ActivityId" + '='.toString() + AppUtils
                    .getPreference(activity, AppConstants.ACTIVITY_ID, 0) + " and " + "HeaderId" + '='.toString() + headerId
            }
        } else {
            "Select * from " + "Header" + " where " + "ActivityId" + '='.toString() + AppUtils
                .getPreference(activity, AppConstants.ACTIVITY_ID, 0) + " and " + "HeaderId" + '='.toString() + headerId
        }
        val cursor = handle!!.rawQuery(query, null)
        var headerDisplayName = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                headerDisplayName = cursor.getString(cursor.getColumnIndex("HeaderDisplayName"))
            }
            cursor.close()
        }
        // Only these three view types receive the text, and the first matching branch wins. Any
        // other view is left unchanged, but the name is still returned.
        when (view) {
            is AppCompatRadioButton -> view.text = headerDisplayName
            is AppCompatCheckBox -> view.text = headerDisplayName
            is AppCompatTextView -> view.text = headerDisplayName
        }
        return headerDisplayName
    }
}
