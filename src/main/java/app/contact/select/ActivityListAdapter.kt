/*
 * Binds a list of activity rows, each showing the activity name and, when one is set, its default
 * contact, and lets the user change or clear that contact. Tapping a row opens
 * DefaultContactSelectActivity for a result on the owning screen. The clear icon resets the row's
 * model in place and rebinds that row. Both actions first reload the current user and do nothing
 * unless its IsDefaultContact flag is set. The list passed in is the same list the screen reads
 * back to save, so clearing a row edits the screen's data directly.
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
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivitiesActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R

/**
 * Holds the caller's list by reference, so changes this adapter makes to its entries are seen by
 * anyone else holding that list.
 */
class ActivityListAdapter(
       var mActivity: DefaultContactSelectActivitiesActivity,
       var activityListModel: java.util.ArrayList<ActivityModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The rows, as the activity screen reads them back to save. */
    val activityList get() = activityListModel


    //-------------------------------------------------------------------------------------//

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mActivity)
        val mBinding = ContactRowBinding3.inflate(layoutInflater, parent, false)
        return ActivityViewHolder(mBinding)
    }

    //-------------------------------------------------------------------------------------//

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivityViewHolder) {
            val modelActivPackageList = activityListModel[position]
            holder.mBinding.subtitleText.text = modelActivPackageList.activityName
            // A defaultContactId above zero marks a row that has a contact: the title shows its
            // detail, both views carry the id as their tag, and the clear icon is shown.
            if (modelActivPackageList.defaultContactId > 0) {
                holder.mBinding.titleText.text = modelActivPackageList.contactDetail
                holder.mBinding.titleText.tag = modelActivPackageList.defaultContactId
                holder.mBinding.rootLayout.tag = modelActivPackageList.defaultContactId
                holder.mBinding.iconImage.visibility = View.VISIBLE
            } else {
                holder.mBinding.titleText.text = ""
                // The title tag is always an Int, 0 when the row is empty, because onContactClick
                // casts it with as Int and sends it as the current contact id.
                holder.mBinding.titleText.tag = 0
                holder.mBinding.rootLayout.tag = ""
                holder.mBinding.iconImage.visibility = View.INVISIBLE
            }
            // The lambdas capture this row's model and position at bind time; a rebind after
            // notifyItemRangeChanged installs fresh ones.
            holder.mBinding.rootLayout.setOnClickListener { view ->
                onContactClick(holder, modelActivPackageList, this, position, view)
            }
            holder.mBinding.iconImage.setOnClickListener { view ->
                onClearContactClick(holder, this, position, view)
            }
        }
    }

    //-------------------------------------------------------------------------------------//

    override fun getItemCount(): Int {
        return activityListModel.size
    }

    //-------------------------------------------------------------------------------------//

    inner class ActivityViewHolder(var mBinding: ContactRowBinding3) : RecyclerView.ViewHolder(mBinding.root)

    //-------------------------------------------------------------------------------------//

    private fun onContactClick(holder: RecyclerView.ViewHolder, activityModel: ActivityModel, adapter: ActivityListAdapter, position: Int, view: View) {
        /**
         * The cast holds because onCreateViewHolder only creates ActivityViewHolder instances.
         */
        val viewHolder = holder as ActivityViewHolder
        viewHolder.mBinding.rootLayout.tag = activityModel.defaultContactId
        val userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        /**
         * The user is looked up again on every tap, and without the IsDefaultContact flag the tap
         * is ignored.
         */
        if (!userInfo.IsDefaultContact) return
        val intent = Intent(adapter.mActivity, DefaultContactSelectActivity::class.java)
        intent.putExtra(AppConstants.DEFAULT_CONTACT_ID_EXTRA, viewHolder.mBinding.titleText.tag as Int)
        intent.putExtra(AppConstants.ACTIVITY_ID_EXTRA, adapter.activityListModel[position].activityId)
        /**
         * The chosen contact comes back to the activity's onActivityResult under
         * REQUEST_CODE_DEFAULT_CONTACT; this adapter does not read it.
         */
        adapter.mActivity.startActivityForResult(intent, AppConstants.REQUEST_CODE_DEFAULT_CONTACT)
        adapter.mActivity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
    }

    //-------------------------------------------------------------------------------------//

    private fun onClearContactClick(holder: RecyclerView.ViewHolder, adapter: ActivityListAdapter, position: Int, view: View) {
        val userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        if (!userInfo.IsDefaultContact) return
        (holder as ActivityViewHolder).mBinding.iconImage.visibility = View.INVISIBLE
        adapter.activityListModel[position].IsGroup = false
        adapter.activityListModel[position].defaultContactId = 0
        adapter.activityListModel[position].contactDetail = ""
        // Rebinding this single row takes the else branch in onBindViewHolder: a row with contact
        // id 42 becomes id 0, with an empty title, title tag 0 and a hidden icon.
        adapter.notifyItemRangeChanged(position, 1)
    }

    //-------------------------------------------------------------------------------------//

}
