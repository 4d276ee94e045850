/*
 * Shows the recent-contacts list. Each resume clears the adapter and contact list, shows the
 * shared loading dialog and loads recent contacts on an IO coroutine, which sorts them. A
 * main-thread child coroutine then dismisses the dialog and either shows the empty state or builds
 * or refills the ContactAdapter. The host activity is captured in onAttach and cleared in
 * onDetach, which also cancels the load job, so activity uses check for null first. The parent
 * ContactListFragment supplies the adapter's fragment and the permission flag from its userInfo.
 */
package app.contact.list

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.talvatec.data.ContactModel
import com.talvatec.hulamin.R
import app.databinding2.RecyclerListBinding
import app.form.ContactQueries
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * ContactFragment is the parent list fragment; its userInfo must be non-null by the time a
 * non-empty list is shown, since it is read with !!.
 */
class RecentContactFragment(private val ContactFragment: ContactListFragment):BaseBindingFragment<RecyclerListBinding>() {
    /**
     * Set in onAttach and cleared in onDetach; every dialog call checks it first.
     */
    private  var activity: Activity?=null
    private var contacts: ArrayList<ContactModel>? = null
    private var loadJob: Job? = null

    var contactAdapter: ContactAdapter? = null


    // Contacts missing a value sort before the others (so each order stays consistent) and keep
    // their relative order among themselves
    private fun sortContacts(list: ArrayList<ContactModel>): ArrayList<ContactModel> {
        // Orders by lastUsedOn first; the name sort below is stable, so lastUsedOn only breaks
        // ties between equal names. Names "Ann", "Ann", "Bob" with lastUsedOn "b", "a", "c" end as
        // Ann(a), Ann(b), Bob(c).
        list.sortWith(Comparator { first, second ->
            val firstUsed = first.lastUsedOn
            val secondUsed = second.lastUsedOn
            if (firstUsed != null && secondUsed != null)
                // Trimming drops leading and trailing spaces and control characters, so " x" and
                // "x" compare equal.
                firstUsed.trim { it <= ' ' }.compareTo(secondUsed.trim { it <= ' ' }) // trims both sides
            else
                compareValues(firstUsed, secondUsed)
        })

        // This pass decides the final order, since it runs last.
        list.sortWith(Comparator { first, second ->
            val firstName = first.name
            val secondName = second.name
            if (firstName != null && secondName != null)
                firstName.trim { it <= ' ' }.compareTo(secondName.trim { it <= ' ' }) // trims both sides
            else
                compareValues(firstName, secondName)
        })

        return list
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be an Activity, or the cast throws.
        this.activity=context as Activity
    }

    override fun clearViewCache() {
    }

    override fun getLayoutId(): Int{
        return R.layout.fragment_recent_contact
    }
    override fun onResume() {
        super.onResume()
        try {
            contactAdapter =null
            contacts = null
            if(activity!=null) {
                // The dialog manager is a shared singleton, created on first use before it is
                // shown; the dismiss calls below follow the same pattern.
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance!!.showDialog(activity!!,"")
            }
            // Kept so that onDetach can cancel a load that is still running.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                val loaded = ContactQueries.loadContacts(AppConstants.ContactScreenType.RecentContactScreen,0,"")
                // Sorts in place; the return value is not needed because loaded itself is
                // reordered.
                sortContacts(loaded)

                launch(Dispatchers.Main) {
                    // Assigned on the main thread, where a later resume clears it.
                    contacts = loaded
                    if(activity!=null) {
                        if (LoadingDialogManager.instance == null)
                            LoadingDialogManager.instance = LoadingDialogManager()
                        LoadingDialogManager.instance!!.dismissDialog(activity!!)
                    }
                    // contacts was assigned at the top of this block, so it is non-null here.
                    if(contactAdapter==null && contacts!!.isEmpty()){
                        binding.run {
                            list.setVisibility(View.GONE)
                            emptyText.setVisibility(View.VISIBLE)
                            emptyText.text =resources.getString(R.string.No_contact_found)

                            // The offline dialog is only shown when the list is empty and there is
                            // no network.
                            if (!AppUtils.isNetworkAvailable(this@RecentContactFragment.activity)){
                                this@RecentContactFragment.activity?.let{
                                    AppUtils.showMessageDialog(
                                        it,
                                        resources.getString(R.string.app_name),
                                        getString(R.string.msg_add_contact_later),
                                        false,
                                        AppConstants.dialogType,
                                        object : OnQuestionViewsListener {
                                            override fun setupViews(
                                                view: View,
                                                messageTv: AppCompatTextView?,
                                                buttonsView: AppCompatTextView?
                                            ) {
                                                // Whenever setupViews is given a message view, the
                                                // host activity is finished.
                                                messageTv?.let{
                                                    this@RecentContactFragment.activity!!.finish()
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    }else{
                        binding.run {
                            emptyText.setVisibility(View.GONE)
                            list.setVisibility(View.VISIBLE)
                        }
                        if(contactAdapter==null){
                            // The adapter gets the parent fragment and the loaded list;
                            // allowCallLog comes from the parent's allowUpdateContact.
                            contactAdapter = ContactAdapter(activity=this@RecentContactFragment.activity as FragmentActivity,
                                fragment =this@RecentContactFragment.ContactFragment,contacts = contacts!!,allowCallLog =ContactFragment.userInfo!!.allowUpdateContact)
                                binding.list.adapter = contactAdapter;
                        }else{
                            // An existing adapter keeps its current rows and has the new ones
                            // appended before it is refreshed.
                            contactAdapter!!.contacts?.addAll(contacts!!)
                            contactAdapter?.notifyDataSetChanged()
                        }

                        contactAdapter?.emptyListener = object : ContactAdapter.EmptyListener{
                            override fun onEmptyVisibility(view: View, empty: Boolean) {
                                binding.emptyText.visibility = if (empty)
                                    View.VISIBLE
                                else
                                    View.GONE
                                // The logo always mirrors the empty text, so both appear or hide
                                // together.
                                binding.emptyLogo.visibility = binding.emptyText.visibility


                            }
                        }

                            if (!AppUtils.isNetworkAvailable(this@RecentContactFragment.activity)) {
                                this@RecentContactFragment.activity?.let {
                                    AppUtils.showToast2(
                                        it,
                                        getString(R.string.offline_contact_msg,contacts?.size)
                                    )
                                }
                            }
                    }
                }

            }
        }catch (exp:Exception){
            // This only catches failures from showing the dialog or starting the coroutine; the
            // dialog is dismissed so it does not stay on screen.
            exp.printStackTrace()
            if(activity!=null) {
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance!!.dismissDialog(activity!!)
            }

        }
    }

    override fun onDetach() {
        super.onDetach()
        // The load's main-thread block is its child, so it is cancelled with it and never runs
        // after this.
        loadJob?.cancel()
        // Cleared after the cancel, so code that checks activity skips dialog and finish calls
        // from here on.
        activity=null
    }


}
