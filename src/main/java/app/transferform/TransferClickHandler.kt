/*
 * With a title view, sends the transfer form request and routes its result to
 * TransferActivity.onTransferResult. Without one, it simply closes the screen. The request is
 * enqueued with a TransferCallback that fills a fresh MutableLiveData, which is stored in the view
 * model and observed with the activity as lifecycle owner.
 */
package app.transferform

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.talvatec.data.MainModel

class TransferClickHandler(
        private val activity: TransferActivity,
        private val userIds: String,
        private val itemTag: String?,
        private val establishmentIds: String?
) : OnQuestionViewsListener
{

    override fun setupViews(view: View, titleTextView: AppCompatTextView?, footerTextView: AppCompatTextView?) {
        if (titleTextView != null) {
            // Both values must be non-null whenever a title view is given, or the !! throws before
            // any request is sent.
            val tag = itemTag!!
            val ids = establishmentIds!!
            activity.mUserViewModel.result = activity.run {
                val userName = AppUtils.getUserName()
                val password = AppUtils.getStoredPassword()
                val reportId = transferData!!.reportId
                val userId = AppUtils.getUserId()
                // If ApiClient or its API is null, no request is sent and this LiveData never
                // receives a value.
                MutableLiveData<MainModel>().also { data ->
                    ApiClient.instance?.webServiceApi?.transferForm(
                            userName, password, reportId.toString(), userId.toString(),
                            userIds, ids, true
                    )?.enqueue(TransferCallback(data))
                }
            }
            activity.mUserViewModel.result?.observe(activity) { model ->
                TransferActivity.onTransferResult(activity, tag, model)
            }
        } else AppUtils.finishWithSlideOut(activity.thisActivity)
    }
}
