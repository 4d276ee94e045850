/*
 * Binds a list of edit history entries to RecyclerView rows through data binding, one row for each
 * entry in editHistoryList at the same position.
 */
package app.edithistory

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.EditHistoryModel
import app.databinding2.EditHistoryRowBinding
import java.util.ArrayList

/**
 * editHistoryList is public because EditHistorySectionCallback reads it directly to decide section
 * headers, so its order sets the grouping.
 */
class EditHistoryAdapter(private val mActivity: Activity,
                         val editHistoryList: ArrayList<EditHistoryModel>, rvEditHistory: RecyclerView) : RecyclerView.Adapter<EditHistoryAdapter.EditHistoryViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditHistoryViewHolder {
        return EditHistoryViewHolder(
            EditHistoryRowBinding.inflate(
                LayoutInflater.from(mActivity), parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return editHistoryList.size
    }

    override fun onBindViewHolder(holder: EditHistoryViewHolder, position: Int) {
        val editHistory = editHistoryList[position]
        // Only hands the model to the binding; the row layout decides which fields appear.
        holder.binding.setEditHistory(editHistory)
    }


    inner class EditHistoryViewHolder (val binding: EditHistoryRowBinding) : RecyclerView.ViewHolder(binding.root)
}
