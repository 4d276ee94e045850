/*
 * Backs a RecyclerView of contacts and groups with two lists: allContacts holds every loaded row
 * and filteredContacts holds what is on screen. Both start as the same list object, so appended
 * pages show until a filter query swaps the visible list. Binding a row wires its tap to the
 * fragment, its icon to the edit form and, on the last row, a one-time request for the next page.
 * ContactFilter matches rows off the main thread, then publishResults swaps the visible list and
 * tells the optional listeners whether it became empty.
 */
package app.contact.list

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContactRowBinding
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.talvatec.data.ContactModel
import com.talvatec.hulamin.R
import java.util.Locale

/**
 * Rows of the All and Recent contact pages. A tap hands the contact to the list fragment. When the
 * user may update contacts (allowCallLog), the row's icon opens the contact or group form in edit
 * mode; the form answers RESULT_OK and the list reloads.
 */
class ContactAdapter(
    val activity: FragmentActivity,
    val fragment: ContactListFragment,
    contacts: ArrayList<ContactModel>?,
    val allowCallLog: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private var allContacts = ArrayList<ContactModel>()
    var filteredContacts = ArrayList<ContactModel>()

    var emptyStateListener: EmptyStateListener? = null
    lateinit var adapterNotifier : AdapterNotifier
    var paginationListener: PaginationListener? = null
    var emptyListener: EmptyListener? = null
    private var recyclerView: RecyclerView? = null
    /** List size when the last page was asked for, so each page is asked for once. */
    private var requestedSize = 0

    /** The whole list; later pages are appended to it while the filter shows a part of it. */
    val contacts: ArrayList<ContactModel> get() = allContacts

    init {
        // A null list leaves the fresh empty list in place, so the adapter starts with zero rows.
        if (contacts != null) allContacts = contacts
        // Aliasing, not copying: until a filter runs, rows added to allContacts are counted by
        // getItemCount at once.
        filteredContacts = allContacts
        // The filter reports through this field, so replacing it changes what publishResults
        // triggers; by default it redraws the whole list.
        adapterNotifier = object : AdapterNotifier {
            override fun notifyChanged() = notifyDataSetChanged()
        }
    }

    interface AdapterNotifier { fun notifyChanged() }

    interface EmptyStateListener { fun onEmptyStateChanged(isEmpty: Boolean) }

    interface EmptyListener { fun onEmptyVisibility(view: View, empty: Boolean) }

    interface PaginationListener { fun onLoadMore(isLoadMore: Boolean) }

    inner class ContactViewHolder(val binding: ContactRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * Kept only so publishResults can hand the view to emptyListener; before attachment that
         * call is skipped.
         */
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = filteredContacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ContactViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_contactlist, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = filteredContacts[position]
        val binding = (holder as ContactViewHolder).binding
        binding.setContact(contact)
        // Runs the bindings now so the row shows this contact immediately, and the checkbox is set
        // from isChecked after them, so the model's flag is what shows.
        binding.executePendingBindings()
        binding.checkBox.isChecked = contact.isChecked
        binding.avatar.visibility = if (allowCallLog) View.VISIBLE else View.GONE
        binding.avatar.setOnClickListener { openEditForm(contact) }
        binding.root.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves since binding, and it may
            // be RecyclerView.NO_POSITION if the row is being removed.
            fragment.onContactSelected(contact, masterId(contact), holder.adapterPosition, null)
        }
        // Reaching the last row asks for the next page once per page.
        val listener = paginationListener
        // With 20 rows, binding position 19 asks for more and stores 20; rebinding it asks nothing
        // until a page grows the count to, say, 40. A filtered list of 5 rows never asks, since 5
        // is not above 20.
        if (listener != null && position == itemCount - 1 && itemCount > requestedSize) {
            requestedSize = itemCount
            listener.onLoadMore(fragment.mAllContactFragment.hasMore)
        }
    }

    /** Online rows carry the server id in id; rows read from the database carry it in contactMasterId. */
    private fun masterId(contact: ContactModel): Int =
        if (contact.contactMasterId != 0) contact.contactMasterId else contact.id

    private fun openEditForm(contact: ContactModel) {
        val intent = if (contact.isGroup) {
            Intent(activity, AddGroupActivity::class.java).putExtra(AppConstants.EXTRA_GROUP_ID, masterId(contact))
        } else {
            Intent(activity, AddContactActivity::class.java).putExtra(AppConstants.contactMasterIdKey, masterId(contact))
        }
        fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_ADD)
    }

    /**
     * Single selection within the visible list: every row is cleared, then the row at index is
     * marked; an index past the end throws after the clearing has already happened.
     */
    fun selectPosition(index: Int) {
        for (contact in filteredContacts) contact.isChecked = false
        filteredContacts[index].isChecked = true
        notifyDataSetChanged()
    }

    //region filter
    inner class ContactFilter internal constructor() : Filter() {

        override fun performFiltering(charSequence: CharSequence): FilterResults {

            val charString = charSequence.toString()
            // An empty query gives back allContacts itself, so the visible list again aliases the
            // full list.
            val filteredList = if (TextUtils.isEmpty(charString)) {
                this@ContactAdapter.allContacts
            } else {

                // Case-insensitive substring match in the default locale on name or detail; for
                // example, the query "an" keeps a row named "Anna".
                ArrayList(allContacts).filter {

                    it.name.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) ||
                            it.detail.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))

                } as ArrayList<ContactModel>
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // publishResults runs on the main thread, so the visible list is swapped there before
            // the redraw.
            filteredContacts = filterResults.values as
                    ArrayList<ContactModel>
            adapterNotifier.notifyChanged()
            // emptyListener hears of an empty result only once the adapter is attached;
            // emptyStateListener is then told true for zero rows and false otherwise.
            recyclerView?.let { emptyListener?.onEmptyVisibility(it, filteredContacts.isEmpty()) }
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
