/*
 * Lists contacts for single selection and supports filtering them by name. Rows come from
 * filteredList, which starts as the same list object as mContactListModel. A row whose
 * contactMasterId is -99 is drawn as the loading footer; every other row is a contact with a
 * checkbox. Checking a box unchecks the first row already checked and reports the new and previous
 * positions to listener. ContactFilter builds a narrowed list on a worker thread and swaps it in
 * on the UI thread.
 */
package app.contact.select

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContactRowBinding4
import app.databinding2.RowRecyclerviewFooterBinding
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.talvatec.data.ContactModel
import com.talvatec.hulamin.R
import java.util.Locale

class AssignToContactAdapter(
    private var mActivity: AssignToContactSelectActivity,
    var mContactListModel: ArrayList<ContactModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Index of the most recently known checked row. It starts at 0 and is updated both during
     * binding and in handleCheck.
     */
    private var selectedPosition: Int = 0
    var listener: OnSelectionChangedListener? = null
    /**
     * Until a filter result replaces it, this is the same list as mContactListModel, so rows added
     * here, such as the footer, also land in the full list.
     */
    var filteredList= mContactListModel

    interface OnSelectionChangedListener {
        fun onSelectionChanged(position: Int, previousPosition: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // -99 marks the loading footer row, which uses view type 0
        return if (filteredList[position].contactMasterId == -99) 0
        else TYPE_CONTACT

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            holder.mBinding.contact = filteredList[position]

            val typeIcon: ImageView = holder.mBinding.contactTypeIv
            // The type icon view is sized to the group icon's intrinsic size, so both the group
            // and contact icons fill the same box.
            val icon = mActivity.resources.getDrawable(R.drawable.groupicn)
            val size =
                icon.intrinsicHeight
            val sizeL =
                icon.intrinsicWidth

            typeIcon.layoutParams.height = size
            typeIcon.layoutParams.width = sizeL

            if (filteredList[position].isGroup) {
                holder.mBinding.contactTypeIv.setImageResource(R.drawable.groupicn)
            } else {
                holder.mBinding.contactTypeIv.setImageResource(R.drawable.conicn)
            }
            holder.mBinding.detailText.setOnClickListener {
                clickCheckBox(holder, it)
            }
            // Binding a checked row records its index, so selectedPosition follows whichever
            // checked row was bound last.
            if (filteredList[position].isChecked) {
                selectedPosition = position
            }


            // The listener captures this bind's position and is replaced each time the holder is
            // rebound.
            holder.mBinding.selectCheckBox.setOnCheckedChangeListener { button, isChecked ->
                handleCheck(this, position, button, isChecked)
            }
        }
    }

    /**
     * Gets the previous selection by scanning for the first checked row before marking the new
     * one. For example, if row 2 is checked and the user checks row 5, row 2 is cleared,
     * selectedPosition becomes 2, row 5 is checked, and the listener gets (5, 2). If no row was
     * checked, the listener gets the old selectedPosition unchanged. On uncheck, only the row's
     * own flag is cleared.
     */
    private fun handleCheck(
        adapter: AssignToContactAdapter,
        position: Int, checkBox: CompoundButton, isChecked: Boolean
    ) {
        if (isChecked) {
            for (i in adapter.filteredList.indices) {
                if (adapter.filteredList[i].isChecked) {
                    adapter.filteredList[i].isChecked = false
                    adapter.selectedPosition = i
                    break
                }
            }
        }
        adapter.filteredList[position].isChecked = isChecked
        // listener must be assigned before any checkbox changes, or the !! throws.
        listener!!.onSelectionChanged(position, adapter.selectedPosition)
    }

    /**
     * Tapping the detail text clicks the checkbox, which toggles it and fires the same change
     * listener as a direct tap.
     */
    private fun clickCheckBox(holder: RecyclerView.ViewHolder, view: View) {
        val contactHolder = holder as ContactViewHolder
        contactHolder.mBinding.selectCheckBox.performClick()
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Only view types 1 (contact) and 0 (footer) create a holder; any other type leaves holder
     * null and the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(mActivity)
        when (viewType) {
            TYPE_CONTACT -> {
                val binding =
                    ContactRowBinding4.inflate(
                        inflater,
                        parent, false
                    )
                holder = ContactViewHolder(binding)
            }
            0 -> {
                val binding = RowRecyclerviewFooterBinding.inflate(
                    inflater,
                    parent, false
                )
                holder = FooterViewHolder(binding)
            }
        }
        return holder!!
    }

    val TYPE_CONTACT = 1

    /**
     * Each call returns a new filter bound to this adapter.
     */
    override fun getFilter(): Filter? {
        return ContactFilter(this)
    }

    internal class ContactFilter(private val adapter: AssignToContactAdapter) : Filter() {
        /**
         * Filter calls performFiltering on a worker thread. adapter.filteredList is assigned only
         * in publishResults on the UI thread.
         */
        override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
            // Empty text yields the full list object itself. Any other text keeps contacts whose
            // lowercased name contains the lowercased text, so "an" matches "Jane" and "ANDY".
            val stringFilter = charSequence.toString()
            val result: ArrayList<ContactModel>
            if (TextUtils.isEmpty(stringFilter)) {
                result = adapter.mContactListModel
            } else {
                val filteredList: ArrayList<ContactModel> = ArrayList()
                for (contact in adapter.mContactListModel) {

                    if (contact.name.lowercase(Locale.getDefault())
                            .contains(stringFilter.lowercase(Locale.getDefault())))
                        filteredList.add(contact)

                }
                result = filteredList
            }
            val filterResults = Filter.FilterResults()

            filterResults.values = result
            return filterResults
        }


        override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
            // Replacing the list changes row positions, so the whole list is rebound.
            adapter.filteredList = filterResults.values as ArrayList<ContactModel>
            adapter.notifyDataSetChanged()
        }

    }

    inner class ContactViewHolder(val mBinding: ContactRowBinding4) : RecyclerView.ViewHolder(mBinding.root)

    inner class FooterViewHolder(mFooterBinding: RowRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(mFooterBinding.root) {
    }

}
