/*
 * Reads one UserInfo row by user id into a UserInfoModel and writes a model back as a new UserInfo
 * row, both through TalvaTecApp.database. ContentValues stores boolean fields as 1 or 0, and reads
 * test them for being greater than zero, so the two methods round-trip them. contactFormJson and
 * ContactGroupJson are written but not read back here.
 */
package app.form

import android.content.ContentValues
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.UserInfoModel

object UserInfoDao {

    @JvmStatic
    fun getUserInfoById(id:Int): UserInfoModel {
        val db = TalvaTecApp.database
        var model = UserInfoModel()
        val query = "Select * from UserInfo Where UserId = $id"

        var cursor = db?.rawQuery(query, null)
        // Only the first row is read if several share the UserId.
        if (cursor != null && cursor.moveToFirst()) {
            model=UserInfoModel()
            model.id=cursor.getInt(cursor.getColumnIndex("Id"))
            model.userId=cursor.getInt(cursor.getColumnIndex("UserId"))
            model.name=cursor.getString(cursor.getColumnIndex("Name"))
            model.email=cursor.getString(cursor.getColumnIndex("Email"))
            model.mobile=cursor.getString(cursor.getColumnIndex("Mobile"))
            // Flag columns become booleans by testing above zero, so any positive stored value
            // counts as true.
            model.IsAreaManager=cursor.getInt(cursor.getColumnIndex("IsAreaManager"))>0
            model.supplierId=cursor.getInt(cursor.getColumnIndex("SupplierId"))
            model.userName=cursor.getString(cursor.getColumnIndex("UserName"))
            model.ThemeId=cursor.getInt(cursor.getColumnIndex("ThemeId"))
            model.themeURL=cursor.getString(cursor.getColumnIndex("ThemeUrl"))
            model.password=cursor.getString(cursor.getColumnIndex("Password"))
            model.createdOn=cursor.getString(cursor.getColumnIndex("CreatedOn"))
            model.updatedOn=cursor.getString(cursor.getColumnIndex("UpdatedOn"))
            model.groupId=cursor.getInt(cursor.getColumnIndex("GroupId"))
            model.contactFormId=cursor.getInt(cursor.getColumnIndex("ContactFormId"))
            model.groupName=cursor.getString(cursor.getColumnIndex("GroupName"))
            // The model's defaultContactId comes from the ContactId column, and insertUserInfo
            // writes it back to ContactId.
            model.defaultContactId=cursor.getInt(cursor.getColumnIndex("ContactId"))
            model.IsGroup=cursor.getInt(cursor.getColumnIndex("IsGroup"))>0
            model.IsDefaultContact=cursor.getInt(cursor.getColumnIndex("IsDefaultContact"))>0
            model.resolveAllRights=cursor.getInt(cursor.getColumnIndex("ResolveAllRights"))>0
            model.IsNewOptionAllow=cursor.getInt(cursor.getColumnIndex("IsNewOptionAllow"))>0
            // The IsAllowRemoveStatistics column maps to model.access, and insertUserInfo writes
            // access back to that column.
            model.access=cursor.getInt(cursor.getColumnIndex("IsAllowRemoveStatistics"))>0
            model.allowDeleteFeedback=cursor.getInt(cursor.getColumnIndex("IsAllowDeleteFeedback"))>0
            model.allowChangeContact=cursor.getInt(cursor.getColumnIndex("AllowChangeContact"))>0
            model.allowUpdateContact=cursor.getInt(cursor.getColumnIndex("AllowUpdateContact"))>0
            model.imageUrl=cursor.getString(cursor.getColumnIndex("ImageUrl"))
        }
        cursor?.close()

        return model
    }

    @JvmStatic
    fun insertUserInfo(model: UserInfoModel) {


        val db = TalvaTecApp.database
        // The single insert runs inside a transaction that is marked successful before it ends, so
        // it commits; with a null database nothing is written.
        db?.beginTransaction()

        val contentValues=ContentValues()
        contentValues.put("UserId", model.userId)
        contentValues.put("Name", model.name)
        contentValues.put("Email", model.email)
        contentValues.put("Mobile", model.mobile)
        contentValues.put("IsAreaManager", model.IsAreaManager)
        contentValues.put("SupplierId", model.supplierId)
        contentValues.put("UserName", model.userName)
        contentValues.put("ThemeId", model.ThemeId)
        contentValues.put("ThemeUrl", model.themeURL)
        contentValues.put("Password", model.password)
        contentValues.put("CreatedOn", model.createdOn)
        contentValues.put("UpdatedOn", model.updatedOn)
        contentValues.put("GroupId", model.groupId)
        contentValues.put("ContactFormId", model.contactFormId)
        contentValues.put("contactFormJson", model.contactFormJson)
        contentValues.put("ContactGroupJson", model.contactGroupJson)
        contentValues.put("GroupName", model.groupName)
        contentValues.put("ContactId", model.defaultContactId)
        contentValues.put("IsGroup", model.IsGroup)
        contentValues.put("IsDefaultContact", model.IsDefaultContact)
        contentValues.put("ResolveAllRights", model.resolveAllRights)
        contentValues.put("IsNewOptionAllow", model.IsNewOptionAllow)
        contentValues.put("IsAllowRemoveStatistics", model.access)
        contentValues.put("IsAllowDeleteFeedback", model.allowDeleteFeedback)
        contentValues.put("AllowChangeContact", model.allowChangeContact)
        // AllowUpdateContact is stored as AppConstants.ALLOW_UPDATE_CONTACT when true and 0 when
        // false, and getUserInfoById reads any value above zero as true.
        contentValues.put("AllowUpdateContact", if (model.allowUpdateContact) AppConstants.ALLOW_UPDATE_CONTACT else 0)
        contentValues.put("ImageUrl", model.imageUrl)
        // Each call adds a new row, and insert reports a constraint failure by returning -1 rather
        // than throwing; that result is not checked here.
        db?.insert("UserInfo", null, contentValues)
        db?.setTransactionSuccessful()
        db?.endTransaction()

    }
}
