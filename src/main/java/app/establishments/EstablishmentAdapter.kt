/*
 * Lists establishments with checkboxes, filters them by name and shows a footer row while more
 * pages load. Each row binds the establishment name and stores its id as the checkbox tag. A row
 * is pre-checked when its id appears in the fragment's selectedEstablishmentId. Taps on the row or
 * checkbox reach onCheckBoxChecked, which updates each model's isChecked and selectedIds together.
 * The filter swaps filteredEstablishments for a subset of mListEsta.
 */
package app.establishments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EstablishmentRowBinding
import app.databinding2.RowRecyclerviewFooterBinding
import com.talvatec.data.ActivityEstablishment
import java.util.Locale

class EstablishmentAdapter(var mContext: FragmentActivity, var fragment: EstablishmentSelectFragment, var mListEsta:ArrayList<ActivityEstablishment>):RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    lateinit var rowSelectEstablishmentBinding: EstablishmentRowBinding
    /**
     * Starts as the same list object as mListEsta, so items added here, as the scroll listener
     * does, also appear in mListEsta until a filter publishes a different list.
     */
    var filteredEstablishments=mListEsta
    /**
     * Ids of checked establishments, taken from checkbox tags and from the pre-selection string in
     * onBindViewHolder.
     */
    var selectedIds:ArrayList<Int>?= ArrayList()

    /**
     * Row taps are forwarded as a click on that row's checkbox, so they toggle it and run the same
     * listener as a direct tap.
     */
    fun clickCheckBox(holder: RecyclerView.ViewHolder, it: View) {
        val rowHolder=holder as RowViewHolder
        rowHolder.mBinding.checkBox.performClick()
    }

    /**
     * Behaviour depends on fragment.isSelectMode. Example in select mode: selectedIds is [5] and
     * the user checks id 7. The loop finds id 5, unchecks it and removes it, and the tap then adds
     * 7, leaving [7].
     */
    private fun onCheckBoxChecked(holder: RecyclerView.ViewHolder, it: View) {

        if(fragment.isSelectMode){
            if(selectedIds!=null)
                if(selectedIds!!.size>0){
                    // The earlier id is removed only when its establishment is present in the
                    // currently filtered list.
                    for((index,establishment) in filteredEstablishments.withIndex())
                        if(selectedIds!![0]==establishment.establishmentId){
                            filteredEstablishments[index].isChecked=false
                            selectedIds!!.removeAt(0)
                            break
                        }
                    notifyDataSetChanged()
                }
            val checkBox=it as CheckBox
            if(checkBox.isChecked){
                selectedIds!!.add(checkBox.tag as Int)
                // adapterPosition indexes filteredEstablishments, since that is the list the
                // adapter shows.
                filteredEstablishments[(holder as RowViewHolder).adapterPosition].isChecked=true
                notifyDataSetChanged()
            }
            else{
                filteredEstablishments[(holder as RowViewHolder).adapterPosition].isChecked=false
                selectedIds!!.remove(checkBox.tag)
                notifyDataSetChanged()
            }
            }
        else{
            // A checkbox tagged 0 drives every item. Checking it rebuilds selectedIds as the 0
            // marker followed by each listed item's id, and marks all items checked. Unchecking
            // leaves selectedIds empty and all items unchecked.
            if(it.tag==0){
                val checkBox=it as CheckBox
                val isChecked=checkBox.isChecked
                 selectedIds = ArrayList()
                if(isChecked){
                    selectedIds!!.add(0)
                    val end=fragment.startPage
                }
                else{
                    val end=fragment.pageSize
                }
                filteredEstablishments[0].isChecked=isChecked
                for(i in 0 until filteredEstablishments.size){
                        filteredEstablishments[i].isChecked=isChecked
                        if(isChecked) selectedIds!!.add(filteredEstablishments[i].establishmentId)
                }
                notifyDataSetChanged()
            }
            else{
                // Any other checkbox drops the entry at index 0, where the branch above places the
                // 0 marker, and unchecks the first item before applying its own state.
                if(selectedIds!!.contains(0)){
                    selectedIds!!.removeAt(0)
                    filteredEstablishments[0].isChecked=false
                }
                val checkBox=it as CheckBox
                if(checkBox.isChecked){
                    selectedIds!!.add(checkBox.tag as Int)
                    filteredEstablishments[(holder as RowViewHolder).adapterPosition].isChecked=true
                    notifyDataSetChanged()
                }
                else{
                    filteredEstablishments[(holder as RowViewHolder).adapterPosition].isChecked=false
                    selectedIds!!.remove(checkBox.tag)
                    notifyDataSetChanged()
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return filteredEstablishments.size
    }

    // view type 0 is the footer, 1 a row
    override fun getItemViewType(position: Int): Int {
        // An establishmentId of 0 selects the footer type; every other id is a checkbox row.
        val activityEstablishment= filteredEstablishments[position]
        return if(activityEstablishment.establishmentId==0) 0
        else 1
    }

    /**
     * Each call creates a new filter over mListEsta.
     */
    override fun getFilter(): Filter {
        return EstablishmentFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is RowViewHolder ->{
               holder.mBinding.labelText.text= filteredEstablishments[position].establishmentName
                holder.mBinding.checkBox.tag= filteredEstablishments[position].establishmentId
                holder.mBinding.rootLayout.setOnClickListener {clickCheckBox(holder,it)}
                // Ids found in the fragment's selectedEstablishmentId string are pre-checked; the
                // test matches whole ids among the digit runs of the text, so id 12 does not match "112".
                val selectedId=fragment.selectedEstablishmentId
                // Guards the split against a null or empty selection string.
                if(selectedId!=null)
                 if(selectedId.isNotEmpty())
                    if(selectedId.split(Regex("\\D+")).contains(""+ filteredEstablishments[position].establishmentId))
                        {
                            filteredEstablishments[position].isChecked=true
                            if(!selectedIds!!.contains(filteredEstablishments[position].establishmentId))
                                selectedIds!!.add(filteredEstablishments[position].establishmentId)
                        }
                // Set from the model on every bind so a recycled row does not keep the previous
                // item's checked state.
                holder.mBinding.checkBox.isChecked= filteredEstablishments[position].isChecked
                // A click listener, not a change listener, so only user taps and clickCheckBox's
                // performClick reach onCheckBoxChecked.
                holder.mBinding.checkBox.setOnClickListener {onCheckBoxChecked(holder,it)}
            }
            is FooterViewHolder ->{}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater=LayoutInflater.from(mContext)
        var holder:RecyclerView.ViewHolder?=null
        when(viewType){
            0 -> holder= FooterViewHolder(RowRecyclerviewFooterBinding.inflate(inflater, parent, false))
            1 ->{
                // Assigning this field first makes the holder's item view and its mBinding the
                // same inflated row.
                rowSelectEstablishmentBinding=EstablishmentRowBinding.inflate(inflater,parent,false)
                holder= RowViewHolder(rowSelectEstablishmentBinding)
            }
        }
        // getItemViewType returns only 0 or 1, so one of the branches above assigns holder.
        return holder!!
    }

    inner class FooterViewHolder(rowRecyclerviewFooterBinding: RowRecyclerviewFooterBinding):RecyclerView.ViewHolder(rowRecyclerviewFooterBinding.root)
    // the item view is the root of the row binding inflated last in onCreateViewHolder
    inner class RowViewHolder(val mBinding: EstablishmentRowBinding):RecyclerView.ViewHolder(rowSelectEstablishmentBinding.root)

    inner class EstablishmentFilter():Filter(){
        /**
         * Matches case-insensitively with Locale.ROOT; establishments with a null name never
         * match, and empty text returns mListEsta itself. Example: "caf" matches "Main Cafe".
         * Under android.widget.Filter this runs on a worker thread and only reads mListEsta.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            var filterResults= FilterResults()
            val charString=charSequence.toString()
            val resultList: ArrayList<ActivityEstablishment>
            if(TextUtils.isEmpty(charString))
                resultList=mListEsta
            else
            {
                val filteredList=ArrayList<ActivityEstablishment>()
                for(establishment in mListEsta)
                    if(establishment.establishmentName?.lowercase(Locale.ROOT)?.contains(charString.lowercase(Locale.ROOT)) == true)
                        filteredList.add(establishment)
                resultList=filteredList
            }
            filterResults.values= resultList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Runs on the UI thread and replaces the shown list. Checked state survives because
            // isChecked lives on the model objects shared by both lists.
            filteredEstablishments=filterResults.values as ArrayList<ActivityEstablishment>
            notifyDataSetChanged()
        }
    }
}
