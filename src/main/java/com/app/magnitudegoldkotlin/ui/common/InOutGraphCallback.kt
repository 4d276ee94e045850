/*
 * Passes a request's result to one LiveData: errors and successes both become its value, so the
 * observer decides what the MainModel means.
 */
package com.app.magnitudegoldkotlin.ui.common

import androidx.lifecycle.MutableLiveData
import app.util2.ResponseCallback
import com.talvatec.data.MainModel

class InOutGraphCallback : ResponseCallback<List<MainModel>> {

    val liveData : MutableLiveData<MainModel>
    constructor(mutableLiveData : MutableLiveData<MainModel>) : super() {
        this.liveData = mutableLiveData
    }

    override fun handleError(item: MainModel?) {
        this.liveData.value=item
    }

    override fun handleSuccess(item: MainModel?) {
        this.liveData.value=item
    }

    override fun showMessage(dontShowErrorPopup: String?) {
        // Mutates errorText on the held MainModel, so observers are not told; skipped when no
        // value exists, and throws when the message is null.
        this.liveData.value?.errorText=dontShowErrorPopup!!
    }

}
