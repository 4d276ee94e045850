package app.network.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the web service calls that answer one model (nullable, as the service
 * declares them). A failed call, or an answer that is not a success, goes to onError with its
 * message.
 */
abstract class ApiCallback<T> : Callback<T?> {

    abstract fun onError(errorText: String?)

    override fun onResponse(call: Call<T?>, response: Response<T?>) {
        if (!response.isSuccessful) onError(response.message())
    }

    override fun onFailure(call: Call<T?>, t: Throwable) {
        onError(t.message)
    }
}
