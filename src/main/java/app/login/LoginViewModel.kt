/*
 * Sends login, contact and password-reset requests through the ApiClient singleton. Each method
 * hands the request a fresh MutableLiveData wrapped in a callback, stores that LiveData in a field
 * and returns it, so the caller observes it and the callback fills it later. Each call replaces
 * the stored LiveData from the previous call of the same method.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.MicroSoftLogin
import com.talvatec.data.ResponseModelData
import com.talvatec.data.UserDataModel

class LoginViewModel : ViewModel {

    /**
     * Lateinit and set only by login(), so reading it before the first login() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainLoginResult: MutableLiveData<MainModel>
    lateinit var settingsLiveData: MutableLiveData<MainModel>
    lateinit var mainResponse: MutableLiveData<MainModel>
    private lateinit var contactResult: MutableLiveData<ResponseModelData>
    lateinit var microsoftLoginResult: MutableLiveData<MicroSoftLogin>
    private lateinit var forgotPasswordResult: MutableLiveData<MainModel>
    private lateinit var serviceHolder : WebServiceHolder

    constructor() {
        serviceHolder = WebServiceHolder()
    }

    fun login(mModelRequestModel : LoginRequestModel) : MutableLiveData<MainModel> {
        val result = MutableLiveData<MainModel>()
        // If the client or its service is null, the ?. chain skips the request, and the returned
        // LiveData never gets a value.
        ApiClient.getInstance()?.webServiceApi?.loginAppUser(mModelRequestModel)?.enqueue(app.login.MainListCallbackB(result))
        mainLoginResult=result
        return result
    }

    fun addDynamicContact(mModelRequestModel: UserDataModel) : MutableLiveData<ResponseModelData> {
        var apiService: WebServiceAPI? =null
        val resultData =MutableLiveData<ResponseModelData>()
        if (ApiClient.getInstance()!=null) {
            apiService=ApiClient.getInstance()?.webServiceApi
        }

        // As in login(), a missing client or service means no request and an empty resultData.
        if (apiService != null) apiService.addDynamicContact(mModelRequestModel)?.enqueue(
            ResponseDataCallback(resultData)
        )
        contactResult=resultData
        return resultData
    }

    fun forgotPassword( email : String,  isEmail :Boolean,  userName : String) : MutableLiveData<MainModel> {
        val result = MutableLiveData<MainModel>()
        // MainListCallbackE sets the same LiveData on success and on error, so observers must
        // inspect the MainModel to tell the two apart.
        ApiClient.getInstance()?.webServiceApi?.forgotPassword(email, isEmail, userName)?.enqueue(MainListCallbackE(result))
        forgotPasswordResult=result
        return result
    }
}
