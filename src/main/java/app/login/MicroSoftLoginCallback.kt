/*
 * Retrofit callback that sets the LiveData to the body of a Microsoft login response; body() is
 * null for unsuccessful responses, so observers may receive null.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.MicroSoftLogin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MicroSoftLoginCallback : Callback<MicroSoftLogin?> {

    private val liveData: MutableLiveData<MicroSoftLogin>

    constructor(liveData: MutableLiveData<MicroSoftLogin>) : super() {
        this.liveData = liveData
    }

    override fun onResponse(call: Call<MicroSoftLogin?>, response: Response<MicroSoftLogin?>) {
        liveData.value = response.body()
    }

    override fun onFailure(call: Call<MicroSoftLogin?>, t: Throwable) {
        // On failure the LiveData is left unchanged; only the message is printed to standard
        // output.
        print(t.message)
    }

}
