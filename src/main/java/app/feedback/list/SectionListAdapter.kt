/*
 * Binds each Section to a row through data binding. It shows textOne only when that section has at
 * least one failed question. Sections are read by position from the list on every bind.
 */
package app.feedback.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SectionBinding
import com.talvatec.data.OutDataModel
import com.talvatec.data.Section

class SectionListAdapter(var activity: FragmentActivity,
                         feedbackFragment: FeedbackListFragment,
                         var sections: ArrayList<Section>,
                         feedbackType: Int,
                         dataModel: OutDataModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var rowBinding: SectionBinding

    override fun getItemCount(): Int {
        // sections is declared non-null, so the assertion never fails here.
        return sections!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.binding.section=sections?.get(position)
            // For example, a noOfFailQuestion of 2 shows textOne and 0 hides it. Both branches set
            // visibility, so a recycled row does not keep the previous section's state.
            if (sections?.get(position)!!.noOfFailQuestion > 0){
                holder.binding.textOne.visibility= View.VISIBLE

            }else{
                holder.binding.textOne.visibility= View.GONE

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holds only the latest inflated row; each holder keeps its own binding.
        rowBinding = SectionBinding.inflate(LayoutInflater.from(activity), parent, false)

        return SectionViewHolder(rowBinding)

    }

    /**
     * Holds the row's layout binding.
     */
    inner class SectionViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root)
}
