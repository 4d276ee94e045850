package app.addgroup.question

import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import f.s.u

class SetGroupCallback(val liveData: u<MainModel>) : ResponseCallback<List<MainModel>>() {

    override fun handleError(error: MainModel?) {
        // The error is passed on unchanged, including null.
        liveData.j(error)
    }

    override fun handleSuccess(model: MainModel?) {
        liveData.j(model)
    }

    override fun showMessage(title: String?) {
        // Unlike ContactQuestionCallback, a null title is assigned as is.
        liveData.d()?.errorText = title
    }
}
