/*
 * Handles the response to a Retrofit call that returns a list of MainModel. On a successful HTTP
 * 200 response it saves a preference marking the messaging API as called, using the messaging
 * service as its context. Any other response is logged with its message.
 */
package app.network

import android.util.Log
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.services.MyFirebaseMessagingService
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainApiCallback(val messagingService: MyFirebaseMessagingService) : Callback<List<MainModel>> {
    override fun onFailure(call: Call<List<MainModel>>, t: Throwable) {

    }

    override fun onResponse(call: Call<List<MainModel>>, response: Response<List<MainModel>>) {
        if (response.isSuccessful && response.code() == 200) {
            AppUtils.savePreference(messagingService, AppConstants.IS_MESSAGING_API_CALLED, true)
        } else {
            Log.e("API CALL", response.message())
        }
    }
}
