/*
 * Holds the latest Retrofit call of each request kind that PelreLinViewModel starts; each new
 * request overwrites its own slot.
 */
package app.pelrelin

import com.talvatec.data.MainModel
import com.talvatec.data.UploadFileResponseModel
import retrofit2.Call

class CallHolder {
    var uploadCall: Call<UploadFileResponseModel>? = null
    var repetitiveUploadCall: Call<UploadFileResponseModel>? = null
    var mainCall: Call<List<MainModel>>? = null
}
