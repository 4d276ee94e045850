/*
 * Keeps a group's membership rows in GroupsContact and the members' detail rows in step with a
 * list of contacts. saveGroupContacts upserts every contact into the group and passes its info to
 * ContactQueries.insertQuestions. syncGroupContacts first checks whether all of a contact's info
 * entries are flagged deleted, and if so removes the membership; otherwise it upserts the
 * membership and writes the ContactDetails rows itself. Each method wraps its whole loop in one
 * transaction on TalvaTecApp.database and commits after the last contact.
 */
package app.form

import android.content.ContentValues
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ContactModel
import com.talvatec.data.QuestionModel

object  GroupContactDao {

    /**
     * Upsert keyed on both ids. For group 7 and contact 42, a row with ContactMasterId=42 and
     * GroupMasterId=7 is updated if it exists and inserted otherwise, with IsDefault and IsOffline
     * set to 0 either way.
     */
    fun saveGroupContacts(arrListModel: ArrayList<ContactModel>, groupMasterId: Int) {
        val handle = TalvaTecApp.database
        handle!!.beginTransaction()
        for (model in arrListModel) {
            val cv = ContentValues()
            cv.put("GroupMasterId", groupMasterId)
            cv.put("ContactMasterId", model.contactMasterId)
            cv.put("IsDefault", 0)
            cv.put("IsOffline", 0)
            when {
                AppUtils.recordExistsByTwoColumns(
                    "GroupsContact",
                    "ContactMasterId", model.contactMasterId.toString(),
                    "GroupMasterId", groupMasterId.toString()
                ) -> handle.update(
                    "GroupsContact", cv,
                    "ContactMasterId" + "=" + model.contactMasterId + " and "
                            + "GroupMasterId" + "=" + groupMasterId, null
                )
                else -> handle.insert("GroupsContact", null, cv)
            }

            // Called once per contact inside the same transaction, so its writes commit or roll
            // back together with the membership rows.
            ContactQueries.insertQuestions(model.contactInfo,0,model.contactMasterId)


        }
        handle.setTransactionSuccessful()
        handle.endTransaction()
    }

    fun syncGroupContacts(arrListModel: ArrayList<ContactModel>, groupMasterId: Int, strTime:String?) {
        val handle = TalvaTecApp.database
        handle!!.beginTransaction()
        for (model in arrListModel) {

            //  check contact deleted or not: every contact info entry must be flagged as deleted
            val listContactInfo: List<QuestionModel> = model.contactInfo
            // Starts false, so a contact with an empty info list is kept. The loop stops at the
            // first entry that is not deleted: flags [true, true] remove the contact, while [true,
            // false, true] keep it.
            var bool = false
            if(listContactInfo.isNotEmpty()) {
                for (contactInfo in listContactInfo) {
                    bool = contactInfo.isDeleted
                    if (!bool) break
                }
            }

            if(bool) {

                //  remove the contact from the group
                TalvaTecApp.database!!.execSQL(
                    "delete from GroupsContact where GroupMasterId=" + groupMasterId + " and ContactMasterId=" + model.contactMasterId
                )

            } else {

                val cv = ContentValues()

                cv.put("GroupMasterId", groupMasterId)
                cv.put("ContactMasterId", model.contactMasterId)
                cv.put("IsDefault", 0)
                cv.put("IsOffline", 0)

                if (AppUtils.recordExistsByTwoColumns(
                        "GroupsContact",
                        "ContactMasterId", model.contactMasterId.toString(),
                        "GroupMasterId", groupMasterId.toString()
                    )
                ) {
                    handle.update(
                        "GroupsContact", cv,
                        "ContactMasterId" + "=" + model.contactMasterId + " and "
                                + "GroupMasterId" + "=" + groupMasterId, null
                    )
                } else {
                    handle.insert("GroupsContact", null, cv)
                }

                //  insert or update the contact's questions
                val contactMasterId = model.contactMasterId
                val database = TalvaTecApp.database
                // Nests inside the transaction begun at the top of the method on the same handle.
                // Committing it only folds the question writes into the outer transaction, which
                // decides whether they persist.
                database!!.beginTransaction()
                for (question in model.contactInfo) {
                    val questionCv = ContentValues()
                    questionCv.put("ContactMasterId", contactMasterId)
                    questionCv.put("IsGroup", 0)
                    questionCv.put("IsOffline", question.isOffline)
                    questionCv.put("SubContactId", question.subContactId)
                    questionCv.put("Detail", question.detail)
                    questionCv.put("IsDisplayInDetail", question.isDisplayInDetail)
                    questionCv.put("QuestionId", question.questionId)
                    questionCv.put("QuestionTitle", question.questionTitle)
                    // Skipping a null ShortName leaves the stored value untouched on update and
                    // leaves the column at its default on insert.
                    if (question.shortName != null) {
                        questionCv.put("ShortName", question.shortName)
                    }
                    questionCv.put("QuestionTypeId", question.questionTypeId)
                    questionCv.put("Url", question.url)
                    questionCv.put("CaptureDate", question.captureDate)
                    questionCv.put("IsDisplayInList", question.isDisplayInList)
                    questionCv.put("IsDefault", 0)
                    // Rows are keyed by contact, question and IsGroup=0, so detail rows with a
                    // non-zero IsGroup are never matched here.
                    if (AppUtils.recordExistsByThreeColumns(
                            "ContactDetails",
                            "ContactMasterId", "" + contactMasterId,
                            "QuestionId", question.questionId.toString(),
                            "IsGroup", "0"
                        )
                    ) {
                        database.update(
                            "ContactDetails", questionCv,
                            "ContactMasterId=" + contactMasterId + " and QuestionId=" + question.questionId
                                    + " and IsGroup=0", null
                        )
                    } else {
                        database.insert("ContactDetails", null, questionCv)
                    }
                }
                database.setTransactionSuccessful()
                database.endTransaction()

            }


        }
        // Runs after every contact and before the outer commit, so it shares that transaction and
        // sees the rows just written.
        AppUtils.updateDefaultContacts()
        handle.setTransactionSuccessful()
        handle.endTransaction()
    }
}
