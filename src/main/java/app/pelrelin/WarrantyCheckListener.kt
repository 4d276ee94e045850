/*
 * Looks up warranty information for the serial number typed into a question's edit text. With text
 * present, it shows a loading dialog and sends the request with a callback that fills a new
 * LiveData. It then stores that LiveData on the fragment's view model and passes each response to
 * the fragment's handler. With empty text, it shows an error dialog that names the question.
 */
package app.pelrelin

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.listeners.OnQuestionEditTextListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.util2.AppConstants
import app.util2.LoadingDialogManager
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel
import com.talvatec.data.UtilityApiResponseModel
import com.talvatec.hulamin.R
import retrofit2.Callback

class WarrantyCheckListener(val fragment: PelreLinFragment) : OnQuestionEditTextListener {
    override fun onEditTextReady(queModel: QuestionModel, view: AppCompatEditText) {
        val text = view.text.toString()
        if (text.isNotEmpty()) {
            fragment.mActivity?.let { activity ->
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(activity, "")
            }
            val viewModel = fragment.mViewModel
            val questionId = queModel.questionId
            // Request warranty info for the entered serial number
            val liveData = MutableLiveData<UtilityApiResponseModel>()
            val api: WebServiceAPI? = ApiClient.instance?.apiService
            // If the API client or its service is null, no request is sent, but the LiveData is
            // still stored and observed.
            api?.getWarrantyInfo(text, true, 0, questionId)?.enqueue(UtilityApiCallback(liveData) as Callback<UtilityApiResponseModel?>)
            viewModel.warrantyInfoLiveData = liveData
            // With the fragment as lifecycle owner, responses are delivered only while it is
            // active, and the observer is dropped when it is destroyed.
            liveData.observe(fragment, Observer { response ->
                PelreLinFragment.onWarrantyCheckResponse(fragment, queModel, response)
            })
        } else {
            fragment.mActivity?.let {
                val title = it.resources.getString(R.string.app_name)
                // For a question titled Serial, the message is the please-enter string, a space,
                // then "Serial.".
                val message = "${it.resources.getString(R.string.msg_Please_enter)} ${queModel.questionTitle}."
                AppUtils.showMessageDialog(it, title, message, false, AppConstants.DIALOG_ERROR_TYPE, null)
            }
        }
    }
}
