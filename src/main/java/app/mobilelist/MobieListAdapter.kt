/*
 * Shows a filterable list of ModelMobiList rows in a RecyclerView. allItems holds the full list
 * and filteredItems the rows on screen. getFilter hands out a MobieListFilter that builds the
 * matching subset, and publishResults swaps it in, redraws and toggles the activity's empty label.
 * Each bind fills the detail, name, header-dash-link and reference number views and forwards a row
 * tap to OnItemClickListener.
 */
package app.mobilelist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MobiListItemBinding
import app.databinding2.MobileListBinding
import app.form.HeaderDao
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import com.talvatec.data.ModelMobiList
import com.talvatec.hulamin.R
import java.util.Locale

class MobieListAdapter(
    private val activity: MobieListActivity,
    private var allItems: ArrayList<ModelMobiList>?,
    private val onItemClick: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * The list actually on screen: getItemCount and onBindViewHolder both index it, it starts as
     * the same ArrayList instance as allItems, and only publishResults replaces it.
     */
    var filteredItems: ArrayList<ModelMobiList>

    class ViewHolder(rowMobieListBinding: MobiListItemBinding) : RecyclerView.ViewHolder(rowMobieListBinding.root) {
        val binding: MobiListItemBinding = rowMobieListBinding;
    }

    interface OnItemClickListener { fun onItemClick(item: ModelMobiList) }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter {
        return MobieListFilter()
    }

    /**
     * The detail line joins userName with either contactGropName or the first comma-separated part
     * of contactDetails using " To ", and a group name wins when both exist. Example: userName
     * "Ann", no group and contactDetails "Bob,555" give "Ann To Bob".
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val model: ViewHolder = viewHolder as ViewHolder
        val list: ModelMobiList = filteredItems.get(i)
        var contactOrGroupName = ""
        if (!TextUtils.isEmpty(list.userName)) {
            contactOrGroupName = list.userName
            model.binding.detailText.setText(contactOrGroupName)
            model.binding.detailText.setTextColor(
                ResourcesCompat.getColor(
                    activity.getResources(),
                    R.color.color_text_black,
                    null
                )
            )
        }
        if (!TextUtils.isEmpty(list.contactGropName) || !TextUtils.isEmpty(list.contactDetails)) {

            if (!TextUtils.isEmpty(list.contactGropName)) {
                if (!TextUtils.isEmpty(contactOrGroupName)) contactOrGroupName =
                    contactOrGroupName + " To " + list.contactGropName
                else contactOrGroupName = list.contactGropName
            } else if (!TextUtils.isEmpty(list.contactDetails)) {
                val details = list.contactDetails.split(",")
                if (!TextUtils.isEmpty(details[0])) {
                    if (!TextUtils.isEmpty(contactOrGroupName)) contactOrGroupName =
                        contactOrGroupName + " To " + details[0]
                    else contactOrGroupName = list.contactDetails
                }

            }
            // Reached when contact data exists but nothing usable was built. Example: no userName
            // and contactDetails ",555" leave details[0] empty, so the anonymous label is shown in
            // the lighter colour.
            if (TextUtils.isEmpty(contactOrGroupName)) {
                model.binding.detailText.setText(activity.getString(R.string.anonyms))
                model.binding.detailText.setTextColor(
                    ResourcesCompat.getColor(
                        activity.getResources(),
                        R.color.color_light_black_new,
                        null
                    )
                )
            } else {
                model.binding.detailText.setText(contactOrGroupName)
                model.binding.detailText.setTextColor(
                    ResourcesCompat.getColor(
                        activity.getResources(),
                        R.color.color_text_black,
                        null
                    )
                )
            }


        }


        // Turns literal backslash-n pairs in the data into real line breaks before the name is cut
        // out.
        var message: String? = list.displayText.replace("\\n", "\n")
        // Only the text before the first '*' is shown as the name
        val pattern: Regex = Regex("\\*")
        val input: CharSequence = message!!
        val model2: List<String> = pattern.split(input, 0)
        // Trailing empty pieces are dropped before the first is taken. So "Site A*12*" shows "Site
        // A", while an empty displayText leaves an empty array and getOrElse falls back to "".
        var st = model2.dropLastWhile { it.isEmpty() }.toTypedArray().getOrElse(0) { "" }
        model.binding.nameText.setText(AppUtils.removeBrackets(st))
        val str = activity.getString(R.string.advancesearch_responseform)
        // A non-empty header display name for the Mobi form replaces the
        // advancesearch_responseform text; the lookup runs twice per bind.
        val str2 =
            if (!TextUtils.isEmpty(HeaderDao.queryHeaderDisplayName(activity, AppConstants.ListConfig.Mobi_Form.value))) HeaderDao.queryHeaderDisplayName(
                activity,
                AppConstants.ListConfig.Mobi_Form.value
            ) else str
        model.binding.dateText.setText(str2 + activity.getString(R.string.dash) + list.mobiLink)
        AppUtils.setReferenceNumber(
            activity,
            model.binding.amountText,
            list.reportId + "",
            false,
            false
        )
        // The listener captures this row's model, so a recycled holder reports the item it now
        // shows.
        model.binding.root.setOnClickListener(View.OnClickListener { onItemClick.onItemClick(list) })

        model.binding.setMobiList(list);
    }

    /**
     * Every row uses one layout whatever the view type, and the generic binding is cast to
     * MobiListItemBinding for the ViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    viewGroup.getContext()
                ), R.layout.row_mobie_list, viewGroup, false
            ) as MobiListItemBinding
        )
    }

    init {
        // allItems must be non-null here: this cast fails on null, and the filter also
        // dereferences it with !!.
        filteredItems = allItems as ArrayList<ModelMobiList>
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults touches the list and the views.
     */
    inner class MobieListFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val query = charSequence.trim().toString()
            val results = FilterResults()
            if (TextUtils.isEmpty(query)) {
                results.values = allItems!!
            } else {
                val filteredList = ArrayList<ModelMobiList>()
                for (item in allItems!!) {
                    // Case-insensitive substring match in the default locale on displayText,
                    // reportId, establishmentName or captureDate. Example: the query "ab1" matches
                    // reportId "AB123".
                    if (item.displayText.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) || item.reportId.lowercase(
                            Locale.getDefault()
                        ).contains(query.lowercase(Locale.getDefault())) || item.establishmentName.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault())) || item.captureDate.lowercase(Locale.getDefault()).contains(
                            query.lowercase(Locale.getDefault())
                        )
                    ) {
                        filteredList.add(item)
                    }
                }
                results.values = filteredList
            }
            return results
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Replacing the list and calling notifyDataSetChanged redraws every row; emptyText is
            // shown only when nothing matched.
            filteredItems = filterResults.values as ArrayList<ModelMobiList>
            notifyDataSetChanged()
            if (filteredItems.isEmpty()) {
                (activity.binding as MobileListBinding).emptyText.visibility =
                    View.VISIBLE
            } else {
                (activity.binding as MobileListBinding).emptyText.visibility =
                    View.GONE
            }
        }
    }
}
