/*
 * Shows a list of ActivityZalviTro entries as checkbox rows, with an optional loading footer, and
 * lets the user search them by name and tick them. The constructor list is kept as fullList, and
 * the search filter swaps filteredList between it and a new list of matches. Every position the
 * adapter uses indexes filteredList. Each click updates two records of ticks together: each item's
 * isChecked flag and the checkedIds list of user ids. Paging state is read from ZalviTroActivity
 * on every call, and binding the footer asks that activity to load more users.
 */
package app.zalvitro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EstablishmentRowBinding
import app.databinding2.RowRecyclerviewFooterBinding
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.zalvitro.ZalviTroActivity
import com.talvatec.data.ActivityZalviTro
import java.util.ArrayList

class ZalviTroAdapter(var mContext: Context, var activity: ZalviTroActivity, mListEsta: ArrayList<ActivityZalviTro>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable{
    lateinit var rowSelectEstablishmentBinding: EstablishmentRowBinding
    private var fullList: ArrayList<ActivityZalviTro> = ArrayList()
    var filteredList: ArrayList<ActivityZalviTro> = ArrayList()
    /**
     * Exposes the unfiltered list, so callers see every item whatever the current search query.
     */
    val mListEstabilshment: ArrayList<ActivityZalviTro> get() = fullList
    /**
     * Selected user ids; in multi-select mode the select-all marker 0 sits at index 0 whenever
     * present, because select-all resets the list and adds it first.
     */
    private var checkedIds: ArrayList<Int>?=ArrayList()
    /**
     * Ids from activity.userIds already ticked, so a rebind neither adds them again nor ticks
     * again one that the user cleared.
     */
    private val preselectedIds = HashSet<Int>()

    init {
        fullList = mListEsta
        // filteredList starts as the same list object as fullList, so no copy exists until a
        // non-empty query is filtered.
        filteredList = fullList
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    // The last row becomes a loading footer while more pages can be fetched
    override fun getItemViewType(position: Int): Int {
        // Example: with isPaging true, network up, pageNumber 2 and totalPages 3, the row at size
        // - 1 becomes the footer, and that item is not drawn as a user row.
        return if (!activity.isPaging)
            VIEW_TYPE_ITEM
        else if (activity.isPaging && !AppUtils.isNetworkAvailable(mContext))
            VIEW_TYPE_ITEM
        else if (activity.pageNumber > activity.totalPages)
            VIEW_TYPE_ITEM
        else if (position == filteredList.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }
    override fun getFilter(): Filter {
        return ZalviTroFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserViewHolder) {
            val userViewHolder = holder
            userViewHolder.binding.labelText.text = filteredList[position].name
            // The tag carries the row's user id so the click listener can read it from the view;
            // tag 0 marks select-all.
            userViewHolder.binding.checkBox.setTag(filteredList[position].userId)
            // Clicking anywhere in the row goes through the checkbox, so both paths toggle the box
            // and run the same listener below.
            userViewHolder.binding.rootLayout.setOnClickListener { userViewHolder.binding.checkBox.performClick() }
            // Ids already listed in activity.userIds are matched as whole ids and recorded on the
            // row's first bind only.
            if (activity.userIds != null && activity.userIds!!.length > 0 && activity.userIds!!.split(Regex("\\D+")).contains("" + filteredList[position].userId)
                && preselectedIds.add(filteredList[position].userId)) {
                // Example: userIds "3,12" splits to 3 and 12, so id 12 is ticked but id 1 is not;
                // the HashSet add returns false on later binds, so a cleared row is not ticked
                // again and its id is not added twice.
                filteredList[position].isChecked = true
                checkedIds!!.add(filteredList[position].userId)
            }
            // Set after the preselection step so a newly preselected row shows ticked; a recycled
            // view always takes its state from the item's flag.
            userViewHolder.binding.checkBox.isChecked =
                filteredList[position].isChecked

            // Registered on every bind, replacing the listener a recycled view had, so it acts on
            // the current holder.
            userViewHolder.binding.checkBox.setOnClickListener { view ->
                if (activity.isCalledFromOtherScreen) {
                    // Read at click time, not from the bound position, since a refresh or
                    // filtering can move the row after binding.
                    val clickedPosition = userViewHolder.adapterPosition
                    // Single selection: uncheck the previously selected user first
                    if (checkedIds != null && checkedIds!!.size > 0) {
                        for (i in filteredList.indices) {
                            // If the stored user is currently filtered out, no row matches and the
                            // id stays in checkedIds.
                            if (checkedIds!![0] == filteredList[i].userId) {
                                filteredList[i].isChecked = false
                                checkedIds!!.removeAt(0)
                                break
                            }
                        }
                        notifyDataSetChanged()
                    }

                    val checkBox = view as CheckBox
                    // The framework has already toggled the box before this listener runs, so
                    // isChecked is the new state.
                    if (checkBox.isChecked) {
                        checkedIds!!.add(checkBox.tag as Int)
                        filteredList[clickedPosition].isChecked =
                            true
                        notifyDataSetChanged()
                    } else {
                        filteredList[clickedPosition].isChecked =
                            false
                        // tag is typed Any, so this removes the id by value, not by index.
                        checkedIds!!.remove(checkBox.tag)
                        notifyDataSetChanged()
                    }
                } else {
                    // Tag 0 marks the "select all" entry
                    if (view.getTag() == 0)
                    {
                        // Checking rebuilds checkedIds as the marker 0 followed by each visible
                        // row's id; unchecking leaves it empty. Rows hidden by the search are not
                        // touched.
                        val checked = (view as CheckBox).isChecked
                        checkedIds = ArrayList()
                        if (checked) {
                            checkedIds!!.add(0)
                            var i = activity.initialPage
                        } else
                        {
                            var i = activity.pageSize
                        }

                        // Index 0 of filteredList is treated as the select-all entry; the loop
                        // below sets it again.
                        filteredList[0].isChecked = checked
                        var i = 0
                        val size = filteredList.size
                        while (i < size)
                        {
                            filteredList[i].isChecked=checked
                            if (checked)
                                checkedIds!!.add(filteredList[i].userId)
                            i++
                        }
                        notifyDataSetChanged()

                    }
                    else
                    {
                        // Ticking or clearing any single row drops select-all; removeAt(0) hits
                        // the marker because select-all stores it first.
                        if (checkedIds!!.contains(0)) {
                            checkedIds!!.removeAt(0)
                            filteredList[0].isChecked = false
                        }
                        val checkBox = view as CheckBox
                        if (checkBox.isChecked) {
                            checkedIds!!.add(checkBox.tag as Int)
                            filteredList[userViewHolder.adapterPosition].isChecked = true
                            notifyDataSetChanged()
                        } else {
                            filteredList[userViewHolder.adapterPosition].isChecked = false
                            checkedIds!!.remove(checkBox.tag)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        } else if (holder is FooterViewHolder) {
            // Showing the footer is what triggers the next load.
            if (activity.isPaging) activity.loadUsers("",false,false)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val b = EstablishmentRowBinding.inflate(layoutInflater, parent, false)
                // Stored before the holder is built because UserViewHolder passes
                // rowSelectEstablishmentBinding.root to its superclass; reversing these lines
                // would read an uninitialised lateinit.
                rowSelectEstablishmentBinding = b
                viewHolder = UserViewHolder(rowSelectEstablishmentBinding)
            }
            VIEW_TYPE_LOADING -> {
                val b2 = RowRecyclerviewFooterBinding.inflate(layoutInflater, parent, false)
                viewHolder = FooterViewHolder(b2)
            }
        }
        // getItemViewType returns only these two types, so viewHolder is set on each path.
        return viewHolder!!
    }

    internal inner class ZalviTroFilter : Filter() {
        @SuppressLint("DefaultLocale")
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val result: ArrayList<ActivityZalviTro>
            // An empty query returns fullList itself, so filteredList again refers to the same
            // list.
            if (TextUtils.isEmpty(charString))  result = fullList
            else  {
                // This local list shadows the adapter's filteredList, which only publishResults
                // replaces.
                val filteredList: ArrayList<ActivityZalviTro> = ArrayList()
                for (user in fullList) {
                    // Case-insensitive substring match: query "an" keeps "Diana" and "ANDY".
                    if (user.name!!.lowercase().contains(charString.lowercase())) {
                        filteredList.add(user)
                    }
                }
                result = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults
        }


        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Both lists hold the same item objects, so ticks made before a search stay on the
            // items after the swap.
            filteredList = filterResults.values as ArrayList<ActivityZalviTro>
            notifyDataSetChanged()
        }
    }

    /**
     * Built from rowSelectEstablishmentBinding.root; onCreateViewHolder assigns that field the
     * same binding first, so the root matches mBinding.
     */
    internal inner class UserViewHolder(mBinding: EstablishmentRowBinding) : RecyclerView.ViewHolder(rowSelectEstablishmentBinding.root) {
        val binding: EstablishmentRowBinding

        init {
            binding = mBinding
        }
    }

    internal inner class FooterViewHolder(rowRecyclerviewFooterBinding: RowRecyclerviewFooterBinding) : RecyclerView.ViewHolder(
            rowRecyclerviewFooterBinding.root)

    companion object {
        /**
         * These values only tell the footer and user row layouts apart between getItemViewType and
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_ITEM = 1
    }
}
