/*
 * Loads the next database page for AllContactFragment's load-more requests on the caller's
 * dispatcher, then appends it on the main dispatcher through PaginationAppender.
 */
package app.contact.list

import app.form.ContactQueries
import app.util2.AppConstants
import com.talvatec.data.ContactModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal open class PaginationDbLoader(private val frag: AllContactFragment) {
    fun run() {
        val contactModelList =
            ContactQueries.loadContacts(AppConstants.ContactScreenType.AllContactScreen, frag.pageNumber, frag.searchKey)
        CoroutineScope(Dispatchers.Main).launch {
            object : PaginationAppender(frag, contactModelList) {}.run()
        }
    }

    internal open class PaginationAppender(
        private val frag: AllContactFragment,
        private val contactModelList: ArrayList<ContactModel>,
    ) {
        /**
         * Paging stops when the page is empty or the list now holds more than totalCount contacts,
         * e.g. 45 shown with totalCount 40; pageNumber advances either way.
         */
        fun run() {
            frag.updateContactList(contactModelList)
            if (contactModelList.isNotEmpty()) {
                if (frag.adapter != null && frag.adapter?.contacts?.size!! > frag.totalCount) {
                    frag.hasMore = false
                }
            } else {
                frag.hasMore = false
            }
            frag.pageNumber++
        }
    }
}
