/*
 * Filters the adapter's contact list by name on each query, keeping backupContacts as the
 * unfiltered source.
 */
package app.addgroup.question

import android.text.TextUtils
import android.widget.Filter
import app.client.core.ui.addgroup.ContactAdapter
import com.talvatec.data.ContactModel
import java.util.Locale

class ContactFilter(val owner: ContactAdapter) : Filter() {

    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val searchString = charSequence.toString()
        val list : ArrayList<ContactModel>
        // An empty query restores the full list by reference to backupContacts, not a copy.
        if (TextUtils.isEmpty(searchString)) {
            list = owner.backupContacts
        } else {
            val filteredContacts = ArrayList<ContactModel>()
            for (contact in owner.backupContacts) {
                // Case-insensitive substring match in the default locale, e.g. the query "an"
                // keeps "Anna" and "Dan" but not "Bob".
                if (contact.name.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    filteredContacts.add(contact)
                }
            }
            list = filteredContacts
        }
        owner.contacts = list
        val result = Filter.FilterResults()
        result.values = owner.contacts
        return result
    }

    override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        // Swaps in the list built by performFiltering and redraws the adapter.
        owner.contacts = filterResults.values as ArrayList<ContactModel>
        owner.notifyDataSetChanged()
    }
}
