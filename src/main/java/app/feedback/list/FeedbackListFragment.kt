package app.feedback.list

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.form.FormDataStore
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.google.gson.reflect.TypeToken
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R
import java.util.ArrayList
import java.util.Comparator

class FeedbackListFragment {
    /**
     * Dialog callback: the button that is passed non-null tells which one was pressed. If both or
     * neither are passed, nothing happens.
     */
    class SyncActionListener(
        val remainingCount: Int,
        val pendingCount: Int,
        attainableListFragment: FeedbackListFragment
    ) : OnQuestionViewsListener {
        val attainableListFragment: FeedbackListFragment = attainableListFragment

        override fun setupViews(
            view: View,
            okButton: AppCompatTextView?,
            cancelButton: AppCompatTextView?
        ) {
            // OK pressed. When nothing is remaining and something is pending, sync here; otherwise
            // hand over to SyncActivity.
            if (okButton != null && cancelButton == null) {
                try {
                    if (remainingCount == 0 && pendingCount > 0) {
                        attainableListFragment.syncOfflineContacts()
                        // Create the shared loading dialog manager on first use, then show it
                        // while the offline sync runs.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        var sharedInstance = LoadingDialogManager.instance
                        if (sharedInstance != null) {
                            sharedInstance.showDialog(
                                attainableListFragment.getActivity() as Activity,
                                ""
                            )
                        }
                    } else {
                        // Set isEmptyState before leaving for SyncActivity.
                        attainableListFragment.isEmptyState = true
                        AppUtils.openActivity(
                            attainableListFragment.getActivity()!!,
                            SyncActivity::class.java
                        )
                    }
                } catch (exception: Exception) {
                    AppUtils.showMessageDialog(
                        attainableListFragment.getActivity()!!,
                        attainableListFragment.mActivity.resources
                            .getString(R.string.app_name),
                        exception.message!!,
                        false,
                        AppConstants.ERROR_DIALOG_TAG,
                        null
                    )
                }
            } else if (okButton == null && cancelButton != null) {
                run {
                    // Record the dismissal before retrying, so the preference is saved even if the
                    // steps below throw or are skipped.
                    AppUtils.savePreference(
                        attainableListFragment.getActivity(), AppConstants.SYNC_DIALOG_DISMISSED, true
                    )
                    attainableListFragment.retryOfflineSync()
                    // Touch the binding only while the fragment is attached to an activity.
                    if (attainableListFragment.getActivity() != null && attainableListFragment.isAdded) {
                        if (AppUtils.isNetworkAvailable(attainableListFragment.getActivity())) {
                            attainableListFragment.binding.countView.setVisibility(View.VISIBLE)
                            attainableListFragment.showSyncPrompt(false)
                        } else {
                            // When offline, the list is rebuilt from FormDataStore. The filter
                            // status decides which set is used; the "Unresolved" match is
                            // case-sensitive.
                            attainableListFragment.feedbackCountText =
                                attainableListFragment.advanceFilter.status
                            attainableListFragment.binding.countView.setVisibility(View.VISIBLE)
                            if (attainableListFragment.feedbackCountText.contains(
                                    "Unresolved",
                                    false
                                )
                            ) {
                                attainableListFragment.bindOutDataList(
                                    FormDataStore.getUnresolvedOutData(
                                        attainableListFragment.activityId
                                    )
                                )
                            } else {
                                attainableListFragment.bindOutDataList(
                                    FormDataStore.getOutData(
                                        attainableListFragment.activityId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts by captureDate in ascending order. compareValues puts a null date before any non-null
     * date.
     */
    class CaptureDateComparator : Comparator<OutDataModel> {
        override fun compare(model: OutDataModel, model2: OutDataModel): Int {
            return compareValues(model.captureDate, model2.captureDate)
        }
    }

    /**
     * Dialog callback for status results. On OK, each non-null list hides the count view and runs
     * its own handler, so both run when both lists are given.
     */
    class StatusRefreshListener(
        val modelReqStatusList: ArrayList<ModelReqStatus>?,
        attainableListFragment: FeedbackListFragment,
        modelUploadFormStatusList: ArrayList<ObjUpdateFormStatu>?
    ) : OnQuestionViewsListener {
        val attainableListFragment: FeedbackListFragment
        val modelUploadFormStatusList: ArrayList<ObjUpdateFormStatu>?

        init {
            this.attainableListFragment = attainableListFragment
            this.modelUploadFormStatusList = modelUploadFormStatusList
        }

        override fun setupViews(
            view: View,
            okButton: AppCompatTextView?,
            cancelButton: AppCompatTextView?
        ) {
            if (okButton != null && cancelButton == null) {
                if (modelReqStatusList != null) {
                    attainableListFragment.binding.countView.setVisibility(View.GONE)
                    attainableListFragment.onOfflineStatusLoaded(modelReqStatusList)
                }
                if (modelUploadFormStatusList != null) {
                    attainableListFragment.binding.countView.setVisibility(View.GONE)
                    attainableListFragment.reloadAfterSync(false)
                }
            } else if (cancelButton != null && okButton == null) {
                attainableListFragment.binding.countView.setVisibility(View.VISIBLE)
                attainableListFragment.reloadFromFirstPage()
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime, which Gson needs to
     * deserialize an ArrayList of OutDataModel.
     */
    class OutDataModelListType :
        TypeToken<ArrayList<OutDataModel?>?>() {}
}
