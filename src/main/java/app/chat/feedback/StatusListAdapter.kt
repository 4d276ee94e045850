/*
 * Shows the statuses a row can move to and changes that row's status once the user confirms. Each
 * item binds a StatusListModel and loads its image, and is dimmed and disabled when its statusId
 * matches the row's current status. On confirmation it builds a ModelReqStatus with a UTC
 * timestamp. Online, the request goes through the activity's view model, but only when no offline
 * sync records are pending; the result goes to ActionChatListActivity.onStatusChangeResponse.
 * Offline, it queues the request, updates the row and the activity's outer list locally, and sets
 * an activity result describing the change.
 */
package app.chat.feedback

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.util2.AppConstants
import app.util2.LoadingDialogManager
import app.form.Analytics
import app.form.OfflineStatusSyncDao
import app.databinding2.RowFeedbackStatusListBinding
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.google.gson.Gson
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.apache.commons.lang3.time.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * mModelRowInOut is the row being changed and is modified in the offline path. position indexes
 * mActivity.adapterOutForm.outDataList, not mListFeedBack. dialog is the host dialog and is
 * dismissed on confirmation.
 */
class StatusListAdapter(private var mListFeedBack: ArrayList<StatusListModel>, private var mModelRowInOut: OutDataModel, private var position: Int, private var dialog: Dialog, private var mActivity: ActionChatListActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val statusBinding = RowFeedbackStatusListBinding.inflate(
			LayoutInflater.from(this.mActivity), parent, false)
		return StatusViewHolder(statusBinding)
	}

	override fun getItemCount(): Int {
		return mListFeedBack.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is StatusViewHolder) {
			holder.statusBinding.statusList = mListFeedBack[position]
			// The match ignores case against an empty string, so only non-empty image paths are
			// loaded.
			if (!mListFeedBack[position].statusImage.equals("", true)) {
				// placeholder and error image
				val requestOptions = RequestOptions()
				requestOptions.placeholder(R.drawable.defaulticon)
				requestOptions.error(R.drawable.defaulticon)
				// apply the options as defaults, then load the status image
				val requestManager = Glide.with(mActivity)
				// The defaults are set on the RequestManager that Glide ties to this activity, so
				// they apply to this load and to later loads made through it.
				synchronized(requestManager) {
					requestManager.applyDefaultRequestOptions(requestOptions)
				}
				requestManager.load(mListFeedBack[position].statusImage)
					.into(holder.statusBinding.ivStatus)
			}
			// Example: if the row's statusId is 3, the item whose statusId is 3 is shown at half
			// opacity and can't be tapped, so the current status can't be picked again.
			if (mModelRowInOut.statusId == mListFeedBack[position].statusId) {
				holder.statusBinding.layoutStatus.isClickable = false
				holder.statusBinding.layoutStatus.isEnabled = false
				holder.statusBinding.ivStatus.alpha = 0.5f
				holder.statusBinding.tvStatus.alpha = 0.5f
			} else {
				holder.statusBinding.layoutStatus.isClickable = true
				holder.statusBinding.layoutStatus.isEnabled = true
				holder.statusBinding.ivStatus.alpha = 1f
				holder.statusBinding.tvStatus.alpha = 1f
			}
			// The index is stored on the view so the click handler reads the chosen item back
			// through v.tag.
			holder.statusBinding.layoutStatus.tag = position
			holder.statusBinding.layoutStatus.setOnClickListener { v ->
				AppUtils.showMessageDialog(mActivity, mActivity.resources.getString(R.string.str_confirmation),
					mActivity.resources.getString(R.string.status_change_confirmation) + ' ' + mListFeedBack[v.tag as Int].statusName + " ?", false, AppConstants.DIALOG_YES_NO,
					object : OnQuestionViewsListener {
						// The host dialog is dismissed on every callback. The status change runs
						// only when yes is non-null and no is null.
						override fun setupViews(view: View, yes: AppCompatTextView?, no: AppCompatTextView?) {
							this@StatusListAdapter.dialog.dismiss()
							if (yes != null && no == null) {
								val mModel = ModelReqStatus()
								mModel.lgReportId = mModelRowInOut.reportId
								mModel.lgAppUserId = mActivity.appUserId
								val myDate = Calendar.getInstance().time
								// The US locale and UTC zone keep the formatted timestamp
								// independent of the device's locale and zone.
								val sdf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
								sdf.timeZone = TimeZone.getTimeZone("UTC")
								val date: String = sdf.format(myDate)
								mModel.statusDateTime =date
								mModel.strUserName = mActivity.userName
								mModel.strPassword = mActivity.password
								mModel.lgStatusId = mListFeedBack[v.tag as Int].statusId
								mModel.message = ""
								mModel.latitude = mActivity.latitude
								mModel.longitude = mActivity.longitude
								if (AppUtils.isNetworkAvailable(mActivity.thisActivity)) {
									if (LoadingDialogManager.instance == null) {
										LoadingDialogManager.instance = LoadingDialogManager()
									}
									// If any sync record is returned for savedActivityId, the live
									// request is withheld and the not_able_to_sync_status message
									// is shown instead.
									val mSyncRecords = OfflineStatusSyncDao.getSyncRecords(mActivity.savedActivityId, 0)
									if (mSyncRecords == null || mSyncRecords.isEmpty()) {
										LoadingDialogManager.instance?.showDialog(mActivity.thisActivity, "")
										// The activity is the lifecycle owner, so each resource
										// emitted while it is active is passed on with the chosen
										// status.
										mActivity.mViewModel.updateStatus(mModel)
											.observe(mActivity) { resource ->
												ActionChatListActivity.onStatusChangeResponse(mActivity, mModelRowInOut, mListFeedBack[v.tag as Int], resource)
											}
									} else {
										AppUtils.showMessageDialog(mActivity, mActivity.resources.getString(R.string.app_name),
											mActivity.resources.getString(R.string.not_able_to_sync_status), false, AppConstants.DIALOG_OK, null)
									}
								} else {
									// Without a network, the request is stored under
									// mActivity.activityId, and the UI is updated as if the change
									// had succeeded.
									OfflineStatusSyncDao.insertSyncRecord(mModel, mActivity.activityId)
									val mModelUpdateStatus = OutDataModel()
									AppUtils.getCurrentTimestamp()
									val sdf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
									sdf.timeZone = TimeZone.getTimeZone("UTC")
									val currentTimestamp: String = sdf.format(Calendar.getInstance().time)
									mModelUpdateStatus.statusTime = currentTimestamp

									// The counter restarts at "000:00:00" for the newly chosen
									// status.
									mModelUpdateStatus.statusCounter = "000:00:00"
									mModelUpdateStatus.statusImage = mListFeedBack[v.tag as Int].statusImage
									mModelUpdateStatus.statusName = mListFeedBack[v.tag as Int].statusName
									mModelUpdateStatus.statusId = mListFeedBack[v.tag as Int].statusId

									// Updating the shared row model means a later bind of this
									// list dims the newly chosen status.
									mModelRowInOut.statusImage = mListFeedBack[v.tag as Int].statusImage
									mModelRowInOut.statusName = mListFeedBack[v.tag as Int].statusName
									mModelRowInOut.statusId = mListFeedBack[v.tag as Int].statusId
									// If no Establishment row matches, -99 stays and no shift is
									// applied below.
									var mHours = -99
									val selects = "Select * from " + "Establishment" + " where " + "EstablishmentId" +
										"=" + mActivity.reportModel.establishmentId
									// Only the first matching row's TimeOffSet is read.
									val c: Cursor? = TalvaTecApp.database!!.rawQuery(selects, null)
									if (c != null && c.moveToFirst()) {
										mHours = c.getInt(c.getColumnIndex("TimeOffSet"))
									}
									c?.close()
									val myDate = Calendar.getInstance().time
									val mSpf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT)
									try {
										val spf2 = SimpleDateFormat(AppConstants.STATUS_TIME_FORMAT, Locale.US)
										spf2.timeZone = TimeZone.getTimeZone("UTC")
										// shift by the establishment's time offset
										val tmpTS: String = spf2.format(if (mHours != 0 && mHours != -99) DateUtils.addHours(myDate, mHours) else myDate)
										mModelUpdateStatus.statusTime = tmpTS
									} catch (e: Exception) {
										e.printStackTrace()
									}

									mSpf.timeZone = TimeZone.getTimeZone("UTC")
									// The outer list's item at the constructor position gets the
									// new status fields, and its view is refreshed through
									// notifyItemChanged.
									mActivity.adapterOutForm.outDataList[this@StatusListAdapter.position].statusTime = mModelUpdateStatus.statusTime
									mActivity.adapterOutForm.outDataList[this@StatusListAdapter.position].statusCounter = mModelUpdateStatus.statusCounter
									mActivity.adapterOutForm.outDataList[this@StatusListAdapter.position].statusImage = mModelUpdateStatus.statusImage
									mActivity.adapterOutForm.outDataList[this@StatusListAdapter.position].statusName = mModelUpdateStatus.statusName
									mActivity.adapterOutForm.outDataList[this@StatusListAdapter.position].statusId = mModelUpdateStatus.statusId
									mActivity.adapterOutForm.notifyItemChanged(this@StatusListAdapter.position)
									// The chosen item keeps the new time so that its JSON in the
									// result carries it.
									mListFeedBack[v.tag as Int].statusDateTime = mModelUpdateStatus.statusTime
									Analytics.saveFeedbackUpdate(mModelRowInOut)
									// The result carries the chosen status and the updated outer
									// row as JSON. The status image, time, id and name extras come
									// from mActivity.reportModel rather than from the new values.
									// EXTRA_STATUS_SYNCED is false because the change was only
									// queued.
									val resultIntent = Intent()
									val strStatus = Gson().toJson(mListFeedBack[v.tag as Int])
									val studentStr = Gson().toJson(mActivity.adapterOutForm.outDataList[this@StatusListAdapter.position])
									resultIntent.putExtra(AppConstants.EXTRA_OUT_DATA, studentStr)
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_COUNTER, "000:00:00")
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_IMAGE, mActivity.reportModel.statusImage)
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_TIME, mActivity.reportModel.statusTime)
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_ID, mActivity.reportModel.statusId)
									resultIntent.putExtra(AppConstants.EXTRA_ANSWER_STATUS, mActivity.answerStatus)
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_NAME, mActivity.reportModel.statusName)
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_MODEL, strStatus)
									resultIntent.putExtra(AppConstants.EXTRA_SOURCE_POSITION, mActivity.sourcePosition)
									resultIntent.putExtra(AppConstants.EXTRA_STATUS_SYNCED, false)
									resultIntent.putExtra(AppConstants.EXTRA_ACTION_TYPE, AppConstants.ACTION_TYPE_STATUS_CHANGE)
									mActivity.setResult(Activity.RESULT_OK, resultIntent)
								}
							}
						}
					})
			}
		}
	}

	/**
	 * The holder only wraps the row binding. onBindViewHolder reaches the views through
	 * statusBinding.
	 */
	inner class StatusViewHolder(val statusBinding: RowFeedbackStatusListBinding) : RecyclerView.ViewHolder(statusBinding.root)
}
