/*
 * Lets the signed-in user pick, save or clear the default contact or group for their group,
 * sending the choice to the server and copying the server's answer into local tables. onCreate
 * loads the stored user and shows the current default, title and subtitle taps open the contact
 * picker, and onActivityResult copies the pick into the selectedContact field. The action button
 * sends that pick, and the clear icon's confirm dialog sends an empty choice; both go through
 * sendDefaultContact, whose observer calls onDefaultContactSaved to write the returned contacts
 * and the UserInfo row before closing the screen. Each of the four tap paths returns early unless
 * the user's IsDefaultContact flag is set.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import app.databinding2.BaseToolbarBinding
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.UserInfoDao
import app.contact.select.ContactViewModel
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

class DefaultContactSelectGroupActivity : BaseActivity<BaseToolbarBinding>(), View.OnClickListener{

    private lateinit var userInfo: UserInfoModel
    private lateinit var viewModel: ContactViewModel
    /**
     * Holds the contact picked in this session; an id of 0 means nothing was picked, so a save
     * with isClear false just closes the screen.
     */
    private var selectedContact = SelectedContactModel()
    private var userId: Int = 0
    private var password = ""
    private var userName = ""

    /**
     * Returns true after showing an info dialog when offline, so tap handlers can return at once.
     */
    private fun isInternetUnavailable(): Boolean {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessageDialog(
                this, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_INFO, null
            )
            return true
        }
        return false
    }

    /**
     * Turns the choice into a QuestionModel and wraps it as the single group entry of the request.
     * With isClear true, contactMasterId and IsGroup are both 0, which the later UserInfo update
     * stores as no default. With isClear false and a picked id of 5, the stored question for 5 is
     * used, or one is built from the pick if none is stored.
     */
    private fun sendDefaultContact(isClear: Boolean) {

        val groupId = AppUtils.getGroupId()
        if (!isClear && selectedContact.id == 0) {
            AppUtils.finishWithSlideOut(this)
            return
        }
        var question: QuestionModel? = null
        if (selectedContact.id != 0 && !isClear) {
            question = ContactQueries.getContactQuestion(selectedContact.id)
        } else {
            question = QuestionModel()
            question.IsGroup = 0
            question.contactMasterId = 0
        }
        // Fallback when no local question row exists for the picked id: the entry is built from
        // the pick, with the group flag taken from its IsGroup.
        if (question == null && selectedContact.id != 0 && !isClear) {
            question = QuestionModel()
            question.contactMasterId = selectedContact.id
            question.IsGroup = if (selectedContact.IsGroup) AppConstants.GROUP_FLAG else 0
        }


        // This local shadows the field, so the request entry comes from question; IsGroup is true
        // only when question.IsGroup equals 1.
        val selectedContact = SelectedContactModel()
        selectedContact.groupId = groupId
        selectedContact.IsGroup = question!!.IsGroup == 1
        selectedContact.defaultContactId = question.contactMasterId


        val groupList: ArrayList<SelectedContactModel> =
            ArrayList<SelectedContactModel>()
        groupList.add(selectedContact)

        val request = DefaultContactReqModel()
        request.group = groupList
        request.strUserName = userName
        request.strPassword = password
        request.lgAppUserId = userId

        // When offline nothing is sent and the screen stays open.
        if (AppUtils.isNetworkAvailable(this)) {
            LoadingDialogManager.getInstance()!!.showDialog(this, "")
            // The observer keeps the question built above, so the UserInfo update writes exactly
            // what was sent.
            viewModel.saveDefaultContact(request).observe(this) { model ->
                onDefaultContactSaved(question, model)
            }
        }
    }

    /**
     * Any failure leaves the screen open: a null model, an error shown by showErrorIfMatch, or a
     * non-zero errorCode. On success each returned contact is stored locally, plain contacts with
     * flag 0 and groups with GROUP_FLAG together with their member list, and then the user's row
     * gets the sent contact id and group flag.
     */
    fun onDefaultContactSaved(questions: QuestionModel, model: MainModel?) {
        LoadingDialogManager.getInstance()!!.dismissDialog(this)
        if (model == null ||
            AppUtils.showErrorIfMatch(this, model.status, model.errorCode, model.errorText.toString()) ||
            model.errorCode != 0
        ) {
            return
        }

        for (contact in model!!.contactList!!) {
            if (!contact.isGroup) {
                ContactQueries.insertQuestions(contact.contactInfo, 0, contact.ID)
            } else {
                ContactQueries.insertQuestions(contact.contactGroupInfo, AppConstants.GROUP_FLAG,contact.ID)
                GroupContactDao.saveGroupContacts(contact.groupContactDetails, contact.ID)
            }
        }
        // The SQL is built by joining integer fields into the string; when the database is null
        // the safe call skips the update.
        TalvaTecApp.database?.execSQL(
            "update UserInfo set ContactId=" + questions.contactMasterId + ", "
                    + "IsGroup=" + questions.IsGroup + ""
                    + "  where UserId=" + userId
        )
        AppUtils.updateDefaultContacts()
        AppUtils.finishWithSlideOut(this)
    }

    /**
     * The current default id, kept on the subtitle view's tag by onCreate, goes to the picker as
     * an extra; the request code is matched in onActivityResult.
     */
    fun openContactSelect() {

        if(isInternetUnavailable()){
            return
        }
        val intent = Intent(this,
            DefaultContactSelectActivity::class.java)
        if (binding.subtitleView.tag != null) {
            intent.putExtra(AppConstants.EXTRA_SELECTED_CONTACT,
                binding.subtitleView.tag as Int)
        }
        this.startActivityForResult(intent, AppConstants.REQUEST_CONTACT_SELECT)

        this.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_CONTACT_SELECT && data != null) {
                val gson = Gson()
                // The picker returns its choice as JSON under the same extra key, parsed with Gson
                // into a SelectedContactModel.
                val model = gson.fromJson(data.getStringExtra(
                    AppConstants.EXTRA_SELECTED_CONTACT),
                    SelectedContactModel::class.java)

                selectedContact.name = model.name
                selectedContact.id = model.id
                selectedContact.IsGroup = model.IsGroup
                binding.titleView.text = model.name
                // Hiding the clear icon after a new pick means clearing is only offered for the
                // default loaded in onCreate.
                binding.iconView.visibility = View.GONE
            }
        }
    }

    /**
     * The clear icon and the action button check the network first; the title and subtitle only
     * check IsDefaultContact, because openContactSelect checks the network itself.
     */
    override fun onClick(v: View?) {
        if (v === binding.iconView) {
            if(isInternetUnavailable()){
                return
            }
            if(!userInfo.IsDefaultContact){
                return
            }
            AppUtils.showMessageDialog(
                this,
                "",
                resources.getString(R.string.msg_default_contact_clear),
                false,
                AppConstants.DIALOG_TYPE_CONFIRM,
                object : OnQuestionViewsListener {
                    override fun setupViews(
                        contentView: View,
                        positiveView: AppCompatTextView?,
                        negativeView: AppCompatTextView?
                    ) {
                        // The clear is sent only when the listener gets a positive view without a
                        // negative one.
                        if (positiveView != null && negativeView == null) {
                            binding.titleView.tag = ""
                            binding.iconView.visibility = View.GONE
                            sendDefaultContact(true)
                        }
                    }
                })
        } else if (v === binding.actionButton) {
            if(isInternetUnavailable()){
                return
            }
            if(!userInfo.IsDefaultContact){
                return
            }
            sendDefaultContact(false)
        } else if (v === binding.titleView) {
            if(!userInfo.IsDefaultContact){
                return
            }
            this.openContactSelect()
        } else if (v === binding.subtitleView) {
            if(!userInfo.IsDefaultContact){
                return
            }
            this.openContactSelect()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_default_contact_group)

        setupToolbar(binding.toolbarInclude.toolbar,getString(R.string.default_contact_Group))
        AppUtils.logItemSelected(this,"Default Contact Group Select")

        // userInfo feeds the IsDefaultContact checks in onClick; the same row is read again below
        // for display.
        userInfo  = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        userId = AppUtils.getUserId()
        password = AppUtils.getStoredPassword()
        userName = AppUtils.getUserName()
        binding.iconView.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        val model: UserInfoModel = UserInfoDao.getUserInfoById(userId)
        binding.subtitleView.text =model.groupName
        // A default is shown only when its id is positive and a local question row exists for it;
        // otherwise the title stays unset and the clear icon keeps its layout visibility.
        if (model.defaultContactId > 0) {
            val questions: QuestionModel? = ContactQueries.getContactQuestion(model.defaultContactId)
            if (questions != null) {
                binding.subtitleView.tag = model.defaultContactId
                binding.titleView.text = questions.detail
                binding.iconView.visibility = View.VISIBLE
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }
}
