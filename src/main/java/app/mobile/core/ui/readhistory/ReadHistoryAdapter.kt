/*
 * Binds each UserResult in filteredUsers to a check-box row and writes the box's state back into
 * that user. filteredUsers starts as the very same list object as users, so the two agree until
 * another list is assigned. Only filteredUsers drives the row count and the binding, so replacing
 * it changes which rows show.
 */
package app.mobile.core.ui.readhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserCheckBaseBinding
import com.talvatec.data.UserResult
import com.talvatec.hulamin.R

/**
 * The users of the read-log filter as check boxes. A tick is written into the user's isChecked and
 * reported to userClickListener. Shows filteredUsers, which UserSearchFilter narrows by name.
 */
class ReadHistoryAdapter(val context: Context, val users: ArrayList<UserResult>) :
    RecyclerView.Adapter<ReadHistoryAdapter.ViewHolder>() {
    interface OnUserClickListener {
        fun onUserClick(username: UserResult)
    }

    var userClickListener: OnUserClickListener? = null
    /**
     * Starts as the same object as users, not as a copy.
     */
    var filteredUsers: ArrayList<UserResult> = users

    class ViewHolder(val binding: UserCheckBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = filteredUsers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<UserCheckBaseBinding>(
            LayoutInflater.from(context), R.layout.row_user_filter_history, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = filteredUsers[position]
        holder.binding.setUser(user)
        holder.binding.executePendingBindings()
        // The handler captures the user bound at this moment; a later bind of the same holder sets
        // a new handler that replaces this one.
        holder.binding.checkBox.setOnClickListener {
            // The box has already flipped when the click handler runs, so the model takes the
            // state the user now sees.
            user.isChecked = holder.binding.checkBox.isChecked
            userClickListener?.onUserClick(user)
        }
    }
}
