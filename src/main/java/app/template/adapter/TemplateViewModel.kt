/*
 * Declares a ViewModel with no properties; its init only constructs a MutableLiveData.
 */
package app.template.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel

class TemplateViewModel : ViewModel() {

    init {
        MutableLiveData<MainModel>()
    }

}
