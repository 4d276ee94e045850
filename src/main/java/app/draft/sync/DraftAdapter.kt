package app.draft.sync

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.OutDataModel
import java.util.ArrayList
import java.util.Locale

abstract class DraftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var allItems: ArrayList<OutDataModel> = arrayListOf()
    var displayedItems: ArrayList<OutDataModel> = arrayListOf()
    var listener: CentralAdapterEmptyListener? = null

    /**
     * A non-empty query matches displayText or tempDisplayDate case-insensitively in the default
     * locale. An empty query restores allItems.
     */
    inner class OutListFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val constraintString = charSequence.toString()
            val filteredList = if (constraintString.isEmpty()) {
                allItems
            } else {
                // Searches displayedItems, not allItems, so each non-empty query narrows the
                // previous result until the query is cleared.
                displayedItems.filter {
                    return@filter it.displayText.toLowerCase(Locale.getDefault()).contains(constraintString.toLowerCase(Locale.getDefault())) ||
                            it.tempDisplayDate.toLowerCase(Locale.getDefault()).contains(constraintString.toLowerCase(Locale.getDefault()))
                } as ArrayList<OutDataModel>
            }

            displayedItems = filteredList
            val filterResults = FilterResults()
            filterResults.values = displayedItems
            return filterResults
        }

        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {
            displayedItems = filterResults.values as ArrayList<OutDataModel>
            notifyDataSetChanged()
            if (displayedItems.size > 0) {
                listener?.onListSizeChanged(false, false) //false because the list has items to be displayed
            } else {
                listener?.onListSizeChanged(true, false) //true because the list has no data to be displayed
            }
        }

    }
}
