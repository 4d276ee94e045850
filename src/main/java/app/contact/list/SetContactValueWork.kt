/*
 * Shows a finished list in AllContactFragment and then closes the shared loading dialog; it
 * touches views, so it runs on the main thread.
 */
package app.contact.list

import app.util2.LoadingDialogManager
import com.talvatec.data.ContactModel

class SetContactValueWork(private val fragment: AllContactFragment, private val resultList: ArrayList<ContactModel>) {

    fun run() {

        fragment.updateContactList(resultList)

        // Without a host activity the list still updates, but no dialog is dismissed.
        if (fragment.hostActivity != null) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(fragment.hostActivity!!)
        }

        // Makes sure the shared dialog manager exists
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }

    }

}
