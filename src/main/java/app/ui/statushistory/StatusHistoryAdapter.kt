/*
 * Shows status history entries in a RecyclerView, with one data-bound row per list item. Each row
 * has its entry bound to the layout. When the entry has a non-empty image URL, the image is loaded
 * with Glide, which shows a default icon while loading or on error. The activity must be non-null
 * whenever rows are bound.
 */
package app.ui.statushistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.StatusHistoryDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.hulamin.R
import java.util.ArrayList

class StatusHistoryAdapter(var activity: FragmentActivity?, var mList: ArrayList<GetStatusHistoryList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the binding that was inflated most recently; each holder keeps its own binding in
     * mBinding.
     */
    lateinit var rowBinding: StatusHistoryDetailBinding
    override fun getItemCount() : Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StatusHistoryViewHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowBinding = StatusHistoryDetailBinding.inflate(LayoutInflater.from(activity), parent, false)

        return StatusHistoryViewHolder(rowBinding)
    }

    inner class StatusHistoryViewHolder(val mBinding: StatusHistoryDetailBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(pos: Int) {
            mBinding.statusHistory = mList.get(pos)
            // A blank image string, compared ignoring case, skips loading, so no Glide request is
            // made for that row.
            if (!mList.get(pos).statusImage.equals("", true)) {
                val options = RequestOptions()
                options.placeholder(R.drawable.defaulticon)
                options.error(R.drawable.defaulticon)
                val requestManager = Glide.with(activity!!)
                synchronized(requestManager) {
                    requestManager.applyDefaultRequestOptions(options)
                }
                requestManager.load(mList.get(pos).statusImage).into(mBinding.statusIcon)
            }
        }
    }
}
