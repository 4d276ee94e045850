/*
 * Supplies @-mention suggestions for an autocomplete field by matching user names against the
 * typed text after every "@" is removed. Filtering always runs over originalItems, a snapshot
 * copied at construction, while results are written into items, the list the ArrayAdapter displays
 * and getView reads. publishResults also drives the dropdown on the field in the passed binding:
 * it is shown while the text starts with "@" and dismissed otherwise.
 */
package app.chat.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.databinding2.ActivityActionChatListBinding
import com.talvatec.data.ModelAlertAppUser
import com.talvatec.hulamin.R
import java.util.Locale

 /**
  * context must be non-null, because the !! throws otherwise. resource is handed to ArrayAdapter,
  * but getView inflates its own row layout.
  */
 class AutoCompleteUserAdapter(context: Context?, resource: Int, var items: ArrayList<ModelAlertAppUser>,
                        private val binding: ActivityActionChatListBinding
) : ArrayAdapter<ModelAlertAppUser>(context!!, resource, items) {
    /**
     * Each user is copied once here, so the clear() and add() calls in publishResults never shrink
     * the set that later searches look through.
     */
    private var originalItems: List<ModelAlertAppUser> = items.map { it.copy() }
    /**
     * A fresh list replaces this one on every non-null filter run, so results already published
     * are not changed by the next run.
     */
    var filteredItems: ArrayList<ModelAlertAppUser> = ArrayList()

    override fun getFilter(): Filter {
        return filter
    }

    private var filter: Filter = object : Filter() {
        // When a suggestion is chosen, the field's text becomes the user's name; a null name
        // throws here.
        override fun convertResultToString(resultValue: Any): CharSequence {
            val name = (resultValue as ModelAlertAppUser).name
            return name!!
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null constraint returns results with no values and a count of 0, and
            // publishResults ignores them.
            if (constraint != null) {
                // A new list is built for each filter run and is passed on as the results.
                filteredItems = ArrayList()
                for (customer in originalItems) {
                    // For example, typing "@an" becomes "an", which matches "Dana" because both
                    // sides are lowercased with the default locale before the substring check.
                    val filterablePart = constraint.toString().replace("@", "")
                        .lowercase(Locale.getDefault())
                    // A user with a null name throws here and stops the filter run.
                    if (customer.name!!.lowercase(Locale.getDefault()).contains(filterablePart)) {
                        filteredItems.add(customer)
                    }
                }
                filterResults.values = filteredItems
                filterResults.count = filteredItems.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (constraint == null) return
            // The dropdown is forced open for any text starting with "@", even before the list
            // below is refreshed.
            if (constraint.startsWith("@")) {
                binding.autoCompleteView.showDropDown()
                val filteredList = results!!.values as ArrayList<*>
                // With zero matches the previous suggestions stay in place instead of being
                // cleared.
                if (results.count > 0) {
                    clear()
                    for (item in filteredList) {
                        add(item as ModelAlertAppUser)
                    }
                    notifyDataSetChanged()
                }
            } else {
                binding.autoCompleteView.dismissDropDown()
            }
        }
    }

    /**
     * Rows are reused through convertView, and new rows are inflated without a parent. Only the
     * name text is set, taken from items at this position.
     */
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var itemView = convertView
        val user = items[position]
        if (itemView == null) {
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            itemView = mInflater.inflate(R.layout.popup_layout, null)
        }
        val txtView = itemView!!.findViewById<View>(R.id.txtViewPopup) as TextView
        txtView.text = user.name
        return itemView
    }
}
