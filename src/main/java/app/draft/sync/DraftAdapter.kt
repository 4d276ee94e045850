package app.draft.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.OutDataRowBindingBase
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R
import java.util.ArrayList
import java.util.Locale

/**
 * Rows of the drafts tab: each shows its answers, date and establishment, with edit and delete.
 */
class DraftAdapter(
    val activity: CaptureMainActivity,
    list: ArrayList<OutDataModel>,
    val fragment: DraftFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var allItems: ArrayList<OutDataModel> = arrayListOf()
    var displayedItems: ArrayList<OutDataModel> = arrayListOf()
    var listener: CentralAdapterEmptyListener? = null

    /** The rows now shown (after a search); positions refer to this list. */
    val items: ArrayList<OutDataModel>
        get() = displayedItems

    init {
        allItems = list
        displayedItems = list
    }

    class RowHolder(val binding: OutDataRowBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = displayedItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_draft, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayedItems[position]
        val binding = (holder as RowHolder).binding
        binding.setDisplayName("")
        binding.setOutData(item)
        // The answers come one per line, joined by the backslash-n text the list query writes.
        binding.rowTxtDisplay.text = item.displayText.replace("\\n", "\n")
        binding.rowTxtCaptureDate.text = item.captureDate
        binding.rowTxtReferenceNO.text = if (item.lgReportId > 0) item.lgReportId.toString() else ""
        // Drafts kept on this device only (draftMode 1) wait for the sync menu to send them.
        binding.rowOffline.visibility = if (item.draftMode == 1) View.VISIBLE else View.GONE
        binding.executePendingBindings()
        // Edit reopens the draft's answers in the capture tab (CaptureHostFragment reads the model).
        binding.rowTxtEdit.setOnClickListener {
            // One kept on the service opens by its report, whose answers come from there (its row
            // here holds none).
            activity.pendingCaptureArg = Gson().toJson(if (item.draftMode == 1) item
                else item.copy(reportId = item.lgReportId.toInt(), captureID = 0))
            activity.selectTab(0, false)
        }
        // A draft on this device is deleted by its row id, one from the server by its report id.
        binding.rowTxtDelete.setOnClickListener {
            val index = displayedItems.indexOf(item)
            if (item.draftMode == 1) fragment.deleteDraft(item.captureID, index, true)
            else fragment.deleteDraft(item.lgReportId.toInt(), index, false)
        }
    }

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
                // Searches allItems, so each non-empty query is matched against the full list.
                allItems.filter {
                    return@filter it.displayText.lowercase(Locale.getDefault()).contains(constraintString.lowercase(Locale.getDefault())) ||
                            it.tempDisplayDate.lowercase(Locale.getDefault()).contains(constraintString.lowercase(Locale.getDefault()))
                } as ArrayList<OutDataModel>
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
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
