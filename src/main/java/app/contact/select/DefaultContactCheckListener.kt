/*
 * Keeps one checked row in the activity's default-contact list. When the selection moves, it
 * unchecks the previous row (unless -1, meaning none) and flips the new row's flag. It then
 * redraws just those rows.
 */
package app.contact.select

import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.talvatec.data.ContactModel

class DefaultContactCheckListener(private val activity: DefaultContactSelectActivity) :
    DefaultContactAdapter.ContactCheckListener {
    override fun onSelectionChanged(optionsModel: ContactModel, position: Int, previousPosition: Int) {
        // For example, previous 3 and position 7 clears row 3, toggles row 7, and rebinds rows 3
        // and 7. Equal positions change nothing.
        if (previousPosition != position) {
            if (previousPosition != -1)
                activity.adapterContactList.contactListModel[previousPosition].isChecked = false
            activity.adapterContactList.contactListModel[position].isChecked = !activity.adapterContactList.contactListModel[position].isChecked
            if (previousPosition != -1)
                activity.adapterContactList.notifyItemRangeChanged(previousPosition, 1)
            activity.adapterContactList.notifyItemRangeChanged(position, 1)
        }
    }
}
