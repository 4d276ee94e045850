package app.client.core.ui.addgroup

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContactItemBinding2
import com.talvatec.data.ContactModel
import com.talvatec.hulamin.R

/**
 * The members of a group being added or edited, each shown checked; unchecking a row hands the
 * contact to removeListener. contacts is what the list shows (the search filter replaces it) and
 * backupContacts the whole list the filter starts from.
 */
class ContactAdapter(private val activity: Activity, var contacts: ArrayList<ContactModel>) :
    RecyclerView.Adapter<ContactAdapter.MemberViewHolder>() {

    var backupContacts: ArrayList<ContactModel> = contacts
    var removeListener: OnContactRemovedListener? = null

    interface OnContactRemovedListener {
        fun onContactRemoved(model: ContactModel, position: Int)
    }

    class MemberViewHolder(val binding: ContactItemBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_add_group_contact, parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val contact = contacts[position]
        holder.binding.setContact(contact)
        holder.binding.executePendingBindings()
        val checkBox = holder.binding.root.findViewById<AppCompatCheckBox>(R.id.row_multi_chkbox)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = true
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) removeListener?.onContactRemoved(contact, holder.adapterPosition)
        }
    }
}
