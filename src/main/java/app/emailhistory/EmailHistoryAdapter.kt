/*
 * Shows email history rows in a RecyclerView, with a loading footer as the last row while another
 * page loads. The scroll listener appends a placeholder model whose tempPagerId is -99.
 * getItemViewType maps that model to type 0, and onCreateViewHolder inflates the footer binding
 * for it. onBindViewHolder hands real models to the row's data binding. The items list is changed
 * from outside through this public field.
 */
package app.emailhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowEmailHistoryBinding
import app.databinding2.RowRecyclerviewFooterBinding
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.talvatec.data.EmailHistoryModel

class EmailHistoryAdapter(mActivity: EmailHistoryActivity, mModel: ArrayList<EmailHistoryModel>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type for ordinary email rows; the footer uses 0, so this value must stay different from
     * 0.
     */
    private val itemViewType=1
    var activity=mActivity
    var items=mModel
    override fun getItemCount(): Int {
        return this.items.size
    }

    // view type 0 is the loading footer
    override fun getItemViewType(position: Int): Int {
        val item=items[position]
        // Example: a model with tempPagerId -99 gets type 0 and becomes the footer; any other
        // value gets type 1 and becomes a row.
        return if(item.tempPagerId== -99) 0
        else itemViewType
    }

    /**
     * Footer holders get no binding; only ItemViewHolder receives its model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(holder){
            is ItemViewHolder ->{
                val email=items[position]
                holder.mBinding.setEmailHistory(email)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        var holder:RecyclerView.ViewHolder?=null
        when(viewType){
            itemViewType -> holder= ItemViewHolder(
                RowEmailHistoryBinding.inflate(LayoutInflater.from(activity), parent, false)
            )
            0 -> holder= FooterViewHolder(RowRecyclerviewFooterBinding.inflate(inflater, parent, false))
        }
        // getItemViewType returns only 0 or itemViewType, so one of the branches above assigns
        // holder.
        return holder!!
    }

    inner class ItemViewHolder(val mBinding: RowEmailHistoryBinding):RecyclerView.ViewHolder(mBinding.root)
    inner class FooterViewHolder(mFooterBiding: RowRecyclerviewFooterBinding):RecyclerView.ViewHolder(mFooterBiding.root)
}
