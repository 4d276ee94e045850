/*
 * Starts the capture form's network requests and exposes each result as LiveData. Every request
 * method builds a fresh LiveData, stores the Retrofit call in callHolder, enqueues it with a
 * callback that writes into that LiveData, keeps the LiveData in a field and returns it. Calling a
 * method again therefore replaces both the held call and the stored LiveData, while observers of
 * the earlier LiveData keep only what it already received.
 */
package app.pelrelin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.addcontact.listener.LiveDataResponseCallback
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.DataWrapper
import com.talvatec.data.MainModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.data.UtilityApiResponseModel
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PelreLinViewModel : ViewModel() {

    val callHolder: CallHolder = CallHolder()
    var mainLiveData: MutableLiveData<MainModel>? = null
    private var repetitiveMainLiveData: MutableLiveData<MainModel>? = null
    private var uploadLiveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>? = null
    var warrantyInfoLiveData: MutableLiveData<UtilityApiResponseModel>? = null
    // The latest SetMobiForm and edit-capture submits the capture form observes.
    var mobiFormResponse: LiveData<MainModel>? = null
    var editCaptureResponse: LiveData<MainModel>? = null

    fun setPelreLin(requestModel: SetFormRequestModel): MutableLiveData<MainModel> {
        // If ApiClient has no instance or API, mainCall becomes null, nothing is sent and the
        // returned LiveData never receives a value.
        val mainApi = ApiClient.getInstance()?.webServiceApi
        val data = MutableLiveData<MainModel>()
        callHolder.mainCall = mainApi?.setPelreLin1(requestModel)
        // The callback writes into data, the same object that is returned below.
        callHolder.mainCall?.enqueue(LiveDataResponseCallback(data))
        this.mainLiveData = data
        return data
    }

    fun uploadFile(partList: ArrayList<MultipartBody.Part>?, feedbackFlag: RequestBody): MutableLiveData<DataWrapper<UploadFileResponseModel>> {
        val wrapper = DataWrapper<UploadFileResponseModel>()
        val liveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
        val webServiceApi = ApiClient.getInstance()?.webServiceApi
        // The parts are copied into a new list of nullable parts, and a null partList is passed on
        // as null.
        callHolder.uploadCall = webServiceApi?.UploadFileMethod(partList?.let { ArrayList<MultipartBody.Part?>(it) }, feedbackFlag)
        callHolder.uploadCall?.enqueue(UploadFileCallback(wrapper, liveData))
        this.uploadLiveData = liveData
        return liveData
    }

    /**
     * Matches uploadFile but uses the repetitive endpoint and its own call slot, so the two kinds
     * of upload do not overwrite each other's held call.
     */
    fun uploadFileRepetitive(partList: ArrayList<MultipartBody.Part>?, feedbackFlag: RequestBody): MutableLiveData<DataWrapper<UploadFileResponseModel>> {
        val wrapper = DataWrapper<UploadFileResponseModel>()
        val liveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
        val webServiceApi = ApiClient.getInstance()?.webServiceApi
        callHolder.repetitiveUploadCall = webServiceApi?.UploadFileRepetitiveMethod(partList?.let { ArrayList<MultipartBody.Part?>(it) }, feedbackFlag)
        callHolder.repetitiveUploadCall?.enqueue(UploadFileRepetitiveCallback(wrapper, liveData))
        // Both upload methods share uploadLiveData, so it holds whichever upload was started last.
        this.uploadLiveData = liveData
        return liveData
    }
}
