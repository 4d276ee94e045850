/*
 * Lists contacts for the default-contact screen, drawing rows with contactMasterId -99 as the
 * loading footer. Checkbox changes follow one of two modes set by the activity. In multi-select
 * mode, each row's flag changes and the activity's selectedContacts list is kept in step.
 * Otherwise, each check reports the contact, its position and the prior selection to listener,
 * which is expected to update the checked flags.
 */
package app.contact.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContactRowBinding4
import app.databinding2.RowRecyclerviewFooterBinding
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.talvatec.data.ContactModel
import com.talvatec.hulamin.R

class DefaultContactAdapter(
    private var mActivity: DefaultContactSelectActivity,
    var contactListModel: ArrayList<ContactModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ContactCheckListener? = null
    /** The rows, as the selection screen reads and pages them. */
    val contactList get() = contactListModel
    /**
     * -1 means no row has been selected yet.
     */
    private var selectedPosition: Int = -1

    interface ContactCheckListener {
        fun onSelectionChanged(contact: ContactModel, position: Int, previousPosition: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // -99 marks the loading footer row, which uses view type 0
        return if (contactListModel[position].contactMasterId == -99) 0
        else TYPE_CONTACT

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            holder.mBinding.contact = contactListModel[position]

            val typeIcon: ImageView = holder.mBinding.contactTypeIv
            // getDrawable is nullable here; the size assignments below require it to be present.
            val icon = ContextCompat.getDrawable(mActivity, R.drawable.groupicn)
            val size = icon?.intrinsicHeight
            val sizeL = icon?.intrinsicWidth

            typeIcon.layoutParams.height = size!!
            typeIcon.layoutParams.width = sizeL!!

            if (contactListModel[position].isGroup) {
                holder.mBinding.contactTypeIv.setImageResource(R.drawable.groupicn)
            } else {
                holder.mBinding.contactTypeIv.setImageResource(R.drawable.conicn)
            }
            holder.mBinding.detailText.setOnClickListener {
                clickCheckBox(holder, it)
            }
            // Binding a checked row records its index as the current single selection.
            if (contactListModel[position].isChecked) {
                selectedPosition = position
            }


            holder.mBinding.selectCheckBox.setOnCheckedChangeListener { button, isChecked ->
                handleCheck(this, position, button, isChecked)
            }
        }
    }

    private fun handleCheck(
        adapter: DefaultContactAdapter,
        position: Int, checkBox: CompoundButton, isChecked: Boolean
    ) {
        // Multi-select mode: the row's flag follows the checkbox, and selectedContacts holds at
        // most one entry per contact id.
        if (mActivity.returnsArray || mActivity.isAddGroupMode) {
            adapter.contactListModel[position].isChecked = isChecked
            if (isChecked) {
                if (adapter.mActivity.selectedContacts.filter { it.id == adapter.contactListModel[position].id }.isEmpty()) {
                    adapter.mActivity.selectedContacts.add(adapter.contactListModel[position])
                }
            } else {
                val unCheck = adapter.mActivity.selectedContacts.filter { it.id == adapter.contactListModel[position].id }
                if (unCheck.isNotEmpty()) {
                    // Only the first entry with this id is removed; the add branch above keeps
                    // there from being more than one.
                    adapter.mActivity.selectedContacts.remove(unCheck[0])
                }

            }
        } else {
            // Single-select mode reports only checks; unchecks are ignored here. For example, with
            // row 3 selected and row 7 checked, the listener gets (contact 7, 7, 3) and
            // selectedPosition becomes 7 afterwards.
            if (isChecked) {
                listener!!.onSelectionChanged(
                    adapter.contactListModel[position],
                    position,
                    adapter.selectedPosition
                )
                adapter.selectedPosition = position
            }
        }
    }

    private fun clickCheckBox(holder: RecyclerView.ViewHolder, view: View) {
        val contactHolder = holder as ContactViewHolder
        contactHolder.mBinding.selectCheckBox.performClick()
    }

    override fun getItemCount(): Int {
        return contactListModel.size
    }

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
        // View types other than 1 and 0 leave holder null, and the !! throws.
        return holder!!
    }

    val TYPE_CONTACT = 1

    inner class ContactViewHolder(val mBinding: ContactRowBinding4) : RecyclerView.ViewHolder(mBinding.root)

    inner class FooterViewHolder(mFooterBinding: RowRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(mFooterBinding.root) {
    }

}
