/*
 * Feeds a utility API result into a LiveData: a response stores its body, and a failure stores a
 * message the screen can show.
 */
package app.pelrelin

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.UtilityApiResponseModel
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UtilityApiCallback(private val liveData: MutableLiveData<UtilityApiResponseModel>) : Callback<UtilityApiResponseModel> {

    override fun onFailure(call: Call<UtilityApiResponseModel>, t: Throwable) {
        // The three network exceptions are all IOException subclasses, so the IOException test
        // alone decides; any other Throwable, such as a RuntimeException, gets the generic text.
        // When a model is already held, it is kept and only its message changes.
        val result: String = if (t is ConnectException
            || t is UnknownHostException
            || t is SocketTimeoutException
            || t is IOException
        ) {
            "Due to network connection error we\\'re having trouble."
        } else {
            "Something went wrong. Please try again"
        }
        // While liveData is empty, a new model carries the message that the screen shows.
        liveData.value = (liveData.value ?: UtilityApiResponseModel()).also { it.message = result }
    }

    override fun onResponse(call: Call<UtilityApiResponseModel>, response: Response<UtilityApiResponseModel>) {
        // Retrofit gives a null body for non-2xx responses, so an error status sets the LiveData
        // to null and drops any earlier model.
        liveData.value = response.body()
    }
}
