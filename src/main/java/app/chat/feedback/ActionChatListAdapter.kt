/*
 * Binds each RepetitiveDetailModel to a row whose nested list gets its own FeedbackDetailAdapter
 * built from that model's formDetails. showHeader is fixed at construction. On every bind it
 * decides whether the row title is blurred or has its glow disabled, and it is passed on to the
 * nested adapter.
 */
package app.chat.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RepetitiveDetailBinding
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.RepetitiveDetailModel

class ActionChatListAdapter(
    private val mActivity: ActionChatListActivity,
    private var mList: ArrayList<RepetitiveDetailModel>,
    private val showHeader: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds only the most recently inflated binding; each holder keeps its own binding in
     * mBinding, and that is the one onBindViewHolder uses.
     */
    private lateinit var rowBinding : RepetitiveDetailBinding

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is RowViewHolder){
            holder.mBinding.model = mList[position]

            if (showHeader){
                AppUtils.applyBlur(holder.mBinding.titleText)
            }
            else{
                AppUtils.disableTextGlow(holder.mBinding.titleText)
            }
            // A new nested adapter is made on every bind, so a recycled row never shows the
            // previous item's details.
            val detailAdapter = FeedbackDetailAdapter(mActivity, mList[position].formDetails, showHeader)
            holder.mBinding.recyclerView.adapter = detailAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = RepetitiveDetailBinding.inflate(LayoutInflater.from(mActivity), parent, false)

        return RowViewHolder(rowBinding)
    }

    inner class RowViewHolder(val mBinding: RepetitiveDetailBinding) : RecyclerView.ViewHolder(mBinding.root)
}
