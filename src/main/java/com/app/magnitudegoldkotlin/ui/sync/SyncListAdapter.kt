package com.app.magnitudegoldkotlin.ui.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RelativeItemBinding
import app.sync.SyncStateReceiver
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

/**
 * The sync screen's rows, one per pending form: establishment, the form's list text, its capture
 * date, and a caption while it is being sent. SyncActivity removes a row once its form is sent and
 * tells notifyNoRecords whether any are left.
 */
class SyncListAdapter(val activity: SyncActivity, val forms: ArrayList<OutDataModel>) :
    RecyclerView.Adapter<SyncListAdapter.SyncViewHolder>() {

    var notifyNoRecords: SyncStateReceiver.SyncStateListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncViewHolder {
        val binding = DataBindingUtil.inflate<RelativeItemBinding>(
            LayoutInflater.from(activity), R.layout.row_sync, parent, false
        )
        return SyncViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SyncViewHolder, position: Int) {
        val form = forms[position]
        holder.binding.titleView.text = form.establishmentName
        holder.binding.subtitleView.text = form.displayText.trim()
        holder.binding.valueView.text = form.captureDate
        holder.binding.captionView.text = activity.getString(R.string.sync_title)
        holder.binding.captionView.visibility = if (form.isInSync) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = forms.size

    class SyncViewHolder(val binding: RelativeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
