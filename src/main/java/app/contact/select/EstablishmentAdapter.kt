/*
 * Shows each establishment with its default contact and lets the user change or clear it. These
 * actions work only while the current user's stored info has IsDefaultContact set. Tapping a row
 * opens DefaultContactSelectActivity for result, passing the current contact id and the
 * establishment id. Tapping the clear icon resets that establishment's contact fields in the list
 * and rebinds the row. The screen reads the edited rows back through establishmentList.
 */
package app.contact.select

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContactRowBinding3
import app.form.UserInfoDao
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity
import com.talvatec.data.ActivityEstablishment
import com.talvatec.hulamin.R

class EstablishmentAdapter(
    private var mActivity: DefaultContactSelectEstablishmentActivity,
    var activityListModel: ArrayList<ActivityEstablishment>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The rows, as the establishment screen reads them back to save. */
    val establishmentList get() = activityListModel

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EstablishmentViewHolder) {
            val activityModel = activityListModel[position]
            holder.mBinding.subtitleText.text = activityModel.establishmentName
            // A defaultContactId above 0 counts as an assigned contact. The id is kept in the
            // title tag so onSelectClick can pass it on.
            if (activityModel.defaultContactId > 0) {
                holder.mBinding.titleText.text = activityModel.contactDetail
                holder.mBinding.titleText.tag = activityModel.defaultContactId
                holder.mBinding.rootLayout.tag = activityModel.defaultContactId
                holder.mBinding.iconImage.visibility = View.VISIBLE
            } else {
                holder.mBinding.titleText.text = ""
                // The title tag must stay an Int, because onSelectClick casts it with as Int. The
                // value 0 is sent when no contact is assigned.
                holder.mBinding.titleText.tag = 0
                holder.mBinding.rootLayout.tag = ""
                holder.mBinding.iconImage.visibility = View.INVISIBLE
            }
            holder.mBinding.rootLayout.setOnClickListener {
                onSelectClick(holder, activityModel, this, position, it)
            }
            holder.mBinding.iconImage.setOnClickListener {
                onClearClick(holder, this, position, it)
            }

        }
    }

    private fun onClearClick(
        holder: RecyclerView.ViewHolder,
        adapter: EstablishmentAdapter,
        position: Int,
        view: View
    ) {
        // Clearing resets IsGroup, the contact id and the detail text. The rebind then takes the
        // unassigned branch, which blanks the title and hides the icon.
        if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).IsDefaultContact) {
            (holder as EstablishmentViewHolder).mBinding.iconImage.visibility = View.INVISIBLE
            adapter.activityListModel[position].IsGroup = false
            adapter.activityListModel[position].defaultContactId = 0
            adapter.activityListModel[position].contactDetail = ""
            adapter.notifyItemRangeChanged(position, 1)
        }
    }

    private fun onSelectClick(
        holder: RecyclerView.ViewHolder,
        activityModel: ActivityEstablishment,
        establishmentAdapter: EstablishmentAdapter,
        position: Int,
        view: View
    ) {
        // Launches the contact picker with the title tag's id (0 when none) and this row's
        // establishmentId. The result arrives at the establishment activity under
        // REQUEST_DEFAULT_CONTACT.
        if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).IsDefaultContact) {
            val viewHolder = (holder as EstablishmentViewHolder)
            viewHolder.mBinding.rootLayout.tag = activityModel.defaultContactId
            val intent = Intent(establishmentAdapter.mActivity, DefaultContactSelectActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_DEFAULT_CONTACT_ID, viewHolder.mBinding.titleText.tag as Int)
            intent.putExtra(
                AppConstants.EXTRA_ESTABLISHMENT_ID,
                establishmentAdapter.activityListModel[position].establishmentId
            )
            establishmentAdapter.mActivity.startActivityForResult(intent, AppConstants.REQUEST_DEFAULT_CONTACT)
            establishmentAdapter.mActivity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
        }
    }

    override fun getItemCount(): Int {
        return activityListModel.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ContactRowBinding3.inflate(
                LayoutInflater.from(mActivity),
                parent, false
            )
        return EstablishmentViewHolder(binding)
    }

    inner class EstablishmentViewHolder(val mBinding: ContactRowBinding3) :
        RecyclerView.ViewHolder(mBinding.root)

}
