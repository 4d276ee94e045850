/*
 * Filtering reads the owner's users list: a non-empty query keeps each user whose name,
 * upper-cased in the default locale, contains the upper-cased query, while an empty query passes
 * the whole list through. As with any Android Filter, filtering runs off the main thread and
 * publishing on it, storing the result as the owner's filteredUsers and refreshing the adapter.
 */
package app.user.report

import android.widget.Filter
import app.mobile.core.ui.readhistory.ReadHistoryAdapter
import com.talvatec.data.UserResult
import java.util.Locale

/**
 * Filters the owner's users by name, ignoring case.
 */
@Suppress("UNCHECKED_CAST")
class UserSearchFilter(private val owner: ReadHistoryAdapter) : Filter() {

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val results = FilterResults()
        val unFilteredList = owner.users
        if (charSequence.isNotEmpty()) {
            val matchedKeywords = ArrayList<UserResult>()
            for (pojo in unFilteredList) {
                // For example, the query "an" matches both "Ann" and "DAN".
                if (pojo.name.uppercase(Locale.getDefault()).contains(charSequence.toString().uppercase(Locale.getDefault()))) {
                    matchedKeywords.add(pojo)
                }
            }
            results.count = matchedKeywords.size
            results.values = matchedKeywords

        } else {
            results.count = unFilteredList.size
            results.values = unFilteredList
        }
        return results
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        val filteredList = filterResults.values as ArrayList<UserResult>
        owner.filteredUsers = filteredList
        owner.notifyDataSetChanged()
    }
}
