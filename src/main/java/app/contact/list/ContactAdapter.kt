package app.contact.list

import android.text.TextUtils
import android.widget.Filter
import com.talvatec.data.ContactModel
import java.util.Locale

class ContactAdapter
{
    private var allContacts = ArrayList<ContactModel>()
    var filteredContacts = ArrayList<ContactModel>()

    var emptyStateListener: EmptyStateListener? = null
    lateinit var adapterNotifier : AdapterNotifier

    //region filter
    inner class ContactFilter internal constructor() : Filter() {

        /**
         * An empty query yields the full list itself rather than a copy.
         */
        public override fun performFiltering(charSequence: CharSequence): FilterResults {

            val charString = charSequence.toString()
            val filteredList = if (TextUtils.isEmpty(charString)) {
                this@ContactAdapter.allContacts
            } else {

                // Matching ignores case in the default locale and checks name or detail, so "ann"
                // matches "Joanna".
                allContacts.filter {

                    it.name.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) ||
                            it.detail.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))

                } as ArrayList<ContactModel>
            }

            filteredContacts = filteredList

            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        /**
         * The adapter is notified before the empty-state listener. The listener is optional and
         * receives true only when nothing matched.
         */
        public override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            filteredContacts = filterResults.values as
                    ArrayList<ContactModel>
            adapterNotifier.notifyChanged()
            if (filteredContacts.size > 0) {
                if (emptyStateListener == null) return
                emptyStateListener!!.onEmptyStateChanged(false)
            } else {
                if (emptyStateListener == null) return
                emptyStateListener!!.onEmptyStateChanged(true)
            }
        }
    }
    //endregion
}
