/*
 * Feeds a RecyclerView from the users list it is given, inflating each row with data binding and
 * binding one UserModel to it. Selection state is written into those UserModel objects, so the
 * caller that owns users can read the picks back from the same list. optionsListener is set after
 * construction and is only told about each change.
 */
package app.client.core.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserCheckBinding
import app.notification.UserMenuItemListener
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.talvatec.data.UserModel
import com.talvatec.hulamin.R

/**
 * The user picker's rows: one check box per user, named after the user. A tap toggles the model's
 * isChecked and tells optionsListener.
 */
class UserListAdapter(
    val activity: ActivityUserSelection,
    val users: ArrayList<UserModel>
) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    /**
     * May stay null. Taps still update isChecked; they just go unreported.
     */
    var optionsListener: UserMenuItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = DataBindingUtil.inflate<UserCheckBinding>(
            LayoutInflater.from(activity), R.layout.row_multi_selection_user, parent, false
        )
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val model = users[position]
        holder.binding.setUser(model)
        holder.binding.executePendingBindings()
        holder.binding.selectCheckBox.setOnClickListener {
            // The check box has already toggled itself when the click arrives, so its isChecked is
            // the new state to store.
            model.isChecked = holder.binding.selectCheckBox.isChecked
            optionsListener?.onUserOptionSelected(model, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = users.size

    class UserViewHolder(val binding: UserCheckBinding) : RecyclerView.ViewHolder(binding.root)
}
