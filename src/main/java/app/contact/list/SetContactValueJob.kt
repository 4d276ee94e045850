/*
 * Writes a batch of contacts and groups to local storage, then queues the on-screen update. Each
 * plain contact is saved with its info, id, last-used time and name; each group is saved with its
 * deleted flag and group type, then has its member details synced. Only after the loop does
 * SetContactValueWork show resultList, which need not be the saved list.
 */
package app.contact.list

import app.form.ContactQueries
import app.form.GroupContactDao
import app.util2.AppConstants
import com.talvatec.data.ContactModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SetContactValueJob (private val contacts: ArrayList<ContactModel>, private val fragment: AllContactFragment, private val resultList: ArrayList<ContactModel>) {

    fun run() {

        for (contact in contacts) {

            if (!contact.isGroup) {

                ContactQueries.saveContactQuestions(contact.contactInfo,
                    contact.id,
                    contact.lastUsedOn,
                    contact.name)

            } else {

                ContactQueries.saveGroupQuestions(
                    contact.contactGroupInfo,
                    contact.isDeleted,
                    AppConstants.groupType,
                    contact.id,
                    contact.lastUsedOn,
                    contact.name)

                GroupContactDao.syncGroupContacts(
                    contact.groupContactDetails,
                    contact.id,
                    contact.lastUsedOn)
            }
        }

        val setContactValueWork = SetContactValueWork(fragment, resultList)
        // The saving loop runs on the caller's thread; only the follow-up work is dispatched to
        // Dispatchers.Main.
        val coroutineScope = CoroutineScope(Dispatchers.Main)

        coroutineScope.launch {
            setContactValueWork.run()
        }
    }
}
