/*
 * Each method builds a new MutableLiveData, queues one api call through ApiClient with a callback
 * that holds that LiveData, stores it in result and returns it at once, before any reply arrives.
 * The caller observes the returned object; its value is set later by the callback. Every method
 * follows this pattern except fetchMobiFormQuestion, which uses a different callback.
 */
package app.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.GetActivitiesUpdateRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestLogout
import app.feedback.list.MainModelCallback

class WebServiceViewModel: ViewModel() {

    /**
     * Points to the LiveData of the most recent call made through any method here. Each call
     * replaces it, so observers left on an earlier LiveData are not moved to the new one.
     */
    var result: MutableLiveData<MainModel>? = null

    val repository:ActivityUtils = ActivityUtils()

    fun fetchActionTemplates(strUserName: String, strPassword: String, activityID :Int): MutableLiveData<MainModel> {
        val mutableLiveData = MutableLiveData<MainModel>()
        // If ApiClient.instance or its api is null, the safe calls skip the request entirely, and
        // the returned LiveData never gets a value.
        ApiClient.instance?.api?.getActionTemplateByActivity(strUserName, strPassword, activityID)?.enqueue(
            MainModelCallback(mutableLiveData)
        )
        result = mutableLiveData
        return mutableLiveData
    }


    fun fetchActivitiesUpdate(mModelRequestModel: GetActivitiesUpdateRequestModel): MutableLiveData<MainModel> {
        val mutableLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.api?.webCallGetActivitiesUpdate(mModelRequestModel)?.enqueue(
            MainModelCallback(mutableLiveData)
        )
        result = mutableLiveData
        return mutableLiveData
    }

    fun fetchTellUsQuestions(mModelRequestModel: CaptureContactTellUsFormRequestModel): MutableLiveData<MainModel> {
        val mutableLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.api?.getCaptureContactTellUs(mModelRequestModel)?.enqueue(
            MainModelCallback(mutableLiveData)
        )
        result = mutableLiveData
        return mutableLiveData
    }

    fun fetchCaptureContactQuestions(mModelRequestModel: CaptureContactTellUsFormRequestModel): MutableLiveData<MainModel> {
        val mutableLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.api?.getgetCaptureContactQuestions(mModelRequestModel)?.enqueue(
            MainModelCallback(mutableLiveData)
        )
        result = mutableLiveData
        return mutableLiveData
    }

    fun fetchEstablishmentByActivity(
        strUserName: String,
        strPassword: String,
        activityID: Int,
        establishmentID: Int,
        strResolution: String,
        strActivityLastUpdateDate: String,
        forPoupulatingData: Boolean
    ): MutableLiveData<MainModel> {
        val mutableLiveData = MutableLiveData<MainModel>()
        // All seven arguments pass straight through in this order, with no checks here, so an
        // empty date string or a false flag reaches the api unchanged.
        ApiClient.instance?.api?.getEstablishmentByActivity(
            strUserName,
            strPassword,
            activityID,
            establishmentID,
            strResolution,
            strActivityLastUpdateDate,
            forPoupulatingData
        )?.enqueue(
            MainModelCallback(mutableLiveData)
        )
        result = mutableLiveData
        return mutableLiveData
    }

    fun logout(modelRequestLogout: ModelRequestLogout): MutableLiveData<MainModel> {
        val mutableLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.api?.logout(modelRequestLogout)?.enqueue(
            MainModelCallback(mutableLiveData)
        )
        result = mutableLiveData
        return mutableLiveData
    }

    fun fetchMobiFormQuestion(mModelRequestModel: CaptureContactTellUsFormRequestModel):MutableLiveData<MainModel>{
        // This local shadows the result property, which is why the assignment below needs
        // this.result. Here it is a MainModel made up front for ErrorCodeCallback.
        val result = MainModel()
        val mutableLiveData = MutableLiveData<MainModel>()
        // Unlike the other methods, the callback gets both the LiveData and the ready-made
        // MainModel.
        ApiClient.instance?.api?.getMobiFormQuestion(mModelRequestModel)?.enqueue(
            ErrorCodeCallback(mutableLiveData, result)
        )
        this.result = mutableLiveData
        return mutableLiveData
    }

}
