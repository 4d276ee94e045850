package com.app.magnitudegoldkotlin.ui.pelrelin

import android.Manifest
import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FragmentPelreLinBinding
import app.form.ActivityDao
import app.form.HeaderDao
import app.form.UserInfoDao
import app.core.common.form.loadOutDataList
import app.listeners.OnQuestionViewsListener
import app.activity.WebServiceViewModel
import app.draft.sync.DraftViewModel
import app.pelrelin.AdapterRefreshListener
import app.pelrelin.NoOpQuestionListener
import app.pelrelin.QuestionAttachmentListener
import app.pelrelin.QuestionImageOpenListener
import app.pelrelin.QuestionSelectionListener
import app.pelrelin.QuestionUpdateListener
import app.pelrelin.QuestionViewBinder
import app.pelrelin.ScanQrQuestionListener
import app.pelrelin.PelreLinQuestionListener
import app.pelrelin.PelreLinViewModel
import app.pelrelin.SeenEditorActionListener
import app.pelrelin.SeenGroupActionListener
import app.pelrelin.SeenRefreshListener
import app.pelrelin.WarrantyCheckListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Shows a seen-client form in one of two modes: a view-only form fetched from the server while
 * online, or a new or edited capture with contact details loaded locally. Most fields are filled
 * once in onViewCreated.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, OnQuestionViewsListener,
    EasyPermissions.PermissionCallbacks {
    private var isEditCaptureMode = false
    private var isViewOnly = false

    private var captureId = 0

    private var answerMasterId = 0
    private var formId = 0
    var savedPosition = 0
    var savedOffset = 0
    lateinit var pelreLinViewModel: PelreLinViewModel
    lateinit var captureBinder: QuestionViewBinder
    private var hasChanged = false
    var isLayoutDone = false
    var webServiceViewModel: WebServiceViewModel? = null
    private var activityModel: ActivityModel? = null
    private var activity2: Activity? = null
    private var captureStep = 0
    private var clearSignatures = false
    private var hasAttachments = false
    private var isReadOnly2 = false

    private var activityId = 0
    private var pelreLinId = 0
    private var contactMasterId = 0
    private var groupEnabled = false


    lateinit var draftViewModel: DraftViewModel
    var establishmentId = "0"
    lateinit var answerChildId: String
    var selectedText: String? = null
    lateinit var contactQuestionId: String
    var answerTextMap: HashMap<Int, String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        AppUtils.mediaByGroup.clear()

        if (arguments != null) {
            AppConstants.questionList = requireArguments().getInt(AppConstants.KEY_QUESTION_LIST, 0)
            captureId = requireArguments().getInt(AppConstants.KEY_CAPTURE_ID, 0)
            contactMasterId = requireArguments().getInt(AppConstants.KEY_CONTACT_MASTER_ID, 0)
            // A missing key yields "", not the "0" initial value, which makes the establishment
            // lookup further down skip.
            establishmentId = requireArguments().getString(AppConstants.INTENT_ESTABILISH_ID, "")
            groupEnabled = requireArguments().getBoolean(AppConstants.KEY_GROUP_ENABLED, false)
            // formId comes from the host activity's intent, not from the fragment arguments.
            formId = requireActivity().intent.getIntExtra(AppConstants.KEY_FORM_ID, 0)
            isEditCaptureMode = requireArguments().getBoolean(AppConstants.KEY_EDIT_CAPTURE_MODE, false)
            isViewOnly = requireArguments().getBoolean(AppConstants.KEY_VIEW_ONLY, false)
            answerMasterId = requireArguments().getInt(AppConstants.KEY_ANSWER_MASTER_ID, 0)
            answerChildId = requireArguments().getString(AppConstants.INTENT_ANSWER_CHILDID, "")
            hasChanged = requireArguments().getBoolean(AppConstants.KEY_HAS_CHANGED, false)
            requireArguments().getInt(AppConstants.KEY_UNUSED, 0)
            requireArguments().getInt(AppConstants.KEY_UNUSED, 0)
            captureStep = requireArguments().getInt(AppConstants.KEY_CAPTURE_STEP, 0)
            // These three flags use literal keys. IS_FROM_EDIT sets hasAttachments, which later
            // locks the contact buttons and hides the save button.
            clearSignatures = requireArguments().getBoolean("IS_FROM_COPY", false)
            hasAttachments = requireArguments().getBoolean("IS_FROM_EDIT", false)
            isReadOnly2 = requireArguments().getBoolean("INTENT_IS_DRAFT_OFFLINE", false)
        }

        val currentActivity = activity2
        if (currentActivity != null) {
            AppUtils.logItemSelected(currentActivity, "PelreLinForm Screen")
        }
        // This is a shared global flag, visible outside this fragment as soon as the view is
        // created.
        AppConstants.isPelreLinOpen = true

        webServiceViewModel = ViewModelProvider(this)[WebServiceViewModel::class.java]


        // The preference default is 0. If no Activity row matches, contactQuestionId stays "" and
        // pelreLinId becomes 0.
        activityId = AppUtils.getPreference(activity2, AppConstants.KEY_ACTIVITY_ID, 0) as Int

        var query = "Select * from " + "Activity" + " where " + "ActivityId" + "=" + activityId
        Log.i("Query", query)
        var cursor: Cursor? = TalvaTecApp.database?.rawQuery(query, null)

        // Assigned before the lookup so the lateinit property is always initialised, even when no
        // row matches.
        contactQuestionId = ""
        if (cursor != null && cursor!!.moveToFirst()) {
            val contact = cursor!!.getString(cursor!!.getColumnIndex("ContactQuestionID"))
            // Only a non-empty column value replaces the "" default.
            if (contact != null && ! contact.isEmpty()) {
                contactQuestionId = cursor!!.getString(cursor!!.getColumnIndex("ContactQuestionID"))
            }
            cursor!!.close()
        }
        query = "Select * from " + "Activity" + " where " + "ActivityId" + "=" + activityId
        Log.i("Query getPelrelinID", query)
        cursor = TalvaTecApp.database?.rawQuery(query, null)
        if (cursor != null && cursor!!.moveToFirst()) {
            pelreLinId = cursor!!.getInt(cursor!!.getColumnIndex("PelreLinId"))
        } else {
            // Without a matching row the id resets to 0 rather than keeping an earlier value.
            pelreLinId = 0
        }
        pelreLinViewModel = ViewModelProvider(this)[PelreLinViewModel::class.java]
        captureBinder = QuestionViewBinder
        draftViewModel = ViewModelProvider(this)[DraftViewModel::class.java]
        getHelper().setEditHistoryAdded(hasAttachments)
        getHelper().setFormListener(AdapterRefreshListener(this))
        if (isEditCaptureMode) {
            binding.saveButton.text = "Save"
        }

        getHelper().setSectionListener(SeenGroupActionListener(this))
        getHelper().setAnswerChangeListener(QuestionUpdateListener(this))

        getHelper().setCameraListener(getHelper().cameraListener)
        getHelper().setDateListener(NoOpQuestionListener())
        getHelper().setActivityListener(SeenEditorActionListener(this))
        getHelper().setSelectListener(SeenRefreshListener(this))
        getHelper().setCheckedListener(QuestionSelectionListener(this))
        getHelper().setCodeListener(getHelper().codeListener)
        getHelper().setClickListener(PelreLinQuestionListener(this))
        getHelper().setActionListener(ScanQrQuestionListener(this))
        getHelper().setAttachmentListener(QuestionAttachmentListener(this))
        getHelper().setImageListener(QuestionImageOpenListener(this))
        getHelper().setTextEditorListener(WarrantyCheckListener(this))

        // View-only branch: mobiform mode with OUT and IN headers. Questions are fetched only when
        // online; otherwise the offline fallback is shown.
        if (isViewOnly) {
            getHelper().setMobiformMode(true)
            HeaderDao.bindHeaderText(
                activity2,
                binding.pelrelinTxtPreviousform,
                AppConstants.ListConfig.OUT.value
            )
            HeaderDao.bindHeaderText(
                activity2,
                binding.capturenewHeader,
                AppConstants.ListConfig.IN.value
            )
            // activity2 must be non-null here, because the !! throws otherwise.
            if (AppUtils.isNetworkAvailable(activity2!!)) {
                activityModel = ActivityDao.getActivityById(activityId)
                val captureContactTellUsFormRequestModel = CaptureContactTellUsFormRequestModel()
                captureContactTellUsFormRequestModel.UserName = AppUtils.userName
                captureContactTellUsFormRequestModel.Password = AppUtils.getStoredPassword()
                captureContactTellUsFormRequestModel.AppUserId = AppUtils.getUserId()
                captureContactTellUsFormRequestModel.ActivityId = activityId
                captureContactTellUsFormRequestModel.GroupId = AppUtils.getGroupId()
                // If the activity is missing from the local table, the request reports
                // IsTellUsSubmitted as false.
                if (activityModel != null) {
                    captureContactTellUsFormRequestModel.IsTellUsSubmitted = (
                        activityModel!!.IsTellUsSubmitted
                    )
                } else {
                    captureContactTellUsFormRequestModel.IsTellUsSubmitted = false
                }
                // The key is per activity. For activityId 12 it is PREFIX_LAST_UPDATE_DATE +
                // "_12", and the stored date or DEFAULT_LAST_UPDATE_DATE is sent.
                captureContactTellUsFormRequestModel.LastUpdateDate =
                    AppUtils.getPreference(
                        activity2,
                        AppConstants.PREFIX_LAST_UPDATE_DATE + "_" + activityId,
                        AppConstants.DEFAULT_LAST_UPDATE_DATE
                    ) as String
                // The shared dialog manager is created lazily, so the !! on the next line cannot
                // see null.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(activity2!!, "")
                val viewModel = webServiceViewModel
                if (viewModel != null) {
                    // Observing with viewLifecycleOwner delivers the response only while this
                    // fragment's view exists.
                    viewModel.fetchMobiFormQuestion(
                        captureContactTellUsFormRequestModel
                    ).observe(viewLifecycleOwner) { responseModel ->
                        handleMobiFormResponse(
                            this,
                            captureContactTellUsFormRequestModel,
                            responseModel
                        )
                    }
                }
            } else {
                showOfflineFallback()
            }
        } else {
            HeaderDao.bindHeaderText(
                activity2,
                binding.capturenewHeader,
                AppConstants.ListConfig.Capture_New.value
            )
            getHelper().setMobiformMode(false)
            getHelper().setSearchMode("")
            HeaderDao.bindHeaderText(
                activity2,
                binding.pelrelinTxtPreviousform,
                AppConstants.ListConfig.Previous_Forms.value
            )

            // A configured Contact_Info display name takes priority. An empty one falls back to
            // the string resource.
            if (!HeaderDao.queryHeaderDisplayName(activity2!!, AppConstants.ListConfig.Contact_Info.value)
                    .isEmpty()
            ) {
                HeaderDao.bindHeaderText(
                    activity2,
                    binding.pelrelinTxtContactInfo,
                    AppConstants.ListConfig.Contact_Info.value
                )
            } else {
                binding.pelrelinTxtContactInfo.text = getResources().getString(R.string.contactdetail_header)
            }

            loadContactDetails()
        }

        if (!AppUtils.isNetworkAvailable(activity2)) {
            binding.contactChangeButton.visibility = View.GONE
        }
        // This runs after the offline check above. When changing contacts is allowed, the change
        // button becomes visible again even offline, unless a later branch hides it.
        if (!UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
            binding.contactChangeButton.visibility = View.GONE
            binding.contactRemoveButton.visibility = View.GONE
        } else {
            binding.contactChangeButton.visibility = View.VISIBLE
            binding.contactRemoveButton.visibility = View.VISIBLE
        }
        // Edit mode (IS_FROM_EDIT) keeps the contact buttons visible but disabled and hides save,
        // so the capture cannot be re-saved from here.
        if (hasAttachments) {
            binding.contactChangeButton.isEnabled = false
            binding.contactRemoveButton.isEnabled = false
            binding.contactSelectButton.isEnabled = false
            binding.saveButton.visibility = View.GONE
        }
        requestLocationPermission()
        setupLocationUpdates()

        binding.contactSelectButton.setOnClickListener(this)
        binding.contactChangeButton.setOnClickListener(this)
        binding.contactRemoveButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.dialButton.setOnClickListener(this)
        binding.smsButton.setOnClickListener(this)
        binding.pelrelinTxtPreviousform.setOnClickListener(this)
        var emailEnabled = false
        var smsEnabled = false
        // An empty establishment id skips the lookup, which leaves both flags false and hides the
        // message button.
        if (!establishmentId.isEmpty()) {
            query = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=?"
            Log.i("Query", query)
            cursor = TalvaTecApp.database?.rawQuery(query, arrayOf(establishmentId))
            if (cursor != null && cursor!!.moveToFirst()) {
                // The permission columns are integers, and any value above 0 counts as allowed.
                emailEnabled =
                    cursor!!.getInt(cursor!!.getColumnIndex("IsAllowToSendEmail")) > 0
                smsEnabled = cursor!!.getInt(cursor!!.getColumnIndex("IsAllowToSendSMS")) > 0
                cursor!!.close()
            }
        }
        binding.dialButton.visibility = View.VISIBLE
        if (isViewOnly) {
            binding.contactSelectButton.visibility = View.GONE
            binding.smsButton.visibility = View.GONE
            binding.contactChangeButton.visibility = View.GONE
            // The contact area shows the answer master id, for example "#57". It switches to
            // "#OFFLINE" in black when an entry from loadOutDataList is out and has the same
            // answer master id.
            binding.pelrelinTxtContactInfo.text = "#" + answerMasterId
            for ((_, item1) in loadOutDataList().withIndex()) {
                val outDataModel = item1
                if (outDataModel.isOut && outDataModel.pelreLinAnswerMasterId == answerMasterId) {
                    binding.pelrelinTxtContactInfo.text = "#OFFLINE"
                    binding.pelrelinTxtContactInfo.setTextColor(
                        ResourcesCompat.getColor(
                            activity2!!.resources,
                            R.color.color_text_black,
                            null
                        )
                    )
                }
            }
            // View-only mode drops the content padding and the offline description.
            binding.contentLayout.setPadding(0, 0, 0, 0)
            binding.offlineDescription.visibility = View.GONE
        } else {
            // The message button is shown when the establishment allows e-mail or SMS
            if (emailEnabled || smsEnabled) {
                binding.smsButton.visibility = View.VISIBLE
            } else {
                binding.smsButton.visibility = View.GONE
            }
            // With neither a contact nor a form id there is nothing to dial or message, so dial,
            // message and change are all hidden.
            if (contactMasterId == 0 && formId == 0) {
                binding.dialButton.visibility = View.GONE
                binding.smsButton.visibility = View.GONE
                binding.contactChangeButton.visibility = View.GONE
            } else {
                binding.dialButton.visibility = View.VISIBLE
            }
        }
        // The previous-forms link is hidden offline, because the view-only path it opens fetches
        // its questions from the server.
        if (!AppUtils.isNetworkAvailable(activity2)) {
            binding.pelrelinTxtPreviousform.visibility = View.GONE
        }

        // The listener fires on every layout pass of the root layout, for example when the soft
        // keyboard resizes it, so adjustForKeyboard can run many times.
        binding.rootLayout.viewTreeObserver
            .addOnGlobalLayoutListener { adjustForKeyboard(this) }
    }

    /**
     * When d.H0 returns true for coarse and fine location, this starts updates and asks for
     * location settings. Otherwise d.T1 is called with the rationale text, REQUEST_CODE_LOCATION
     * and the same two permissions. activity2 must be non-null.
     */
    fun requestLocationPermission() {
        if (EasyPermissions.hasPermissions(
                activity2!!,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            setupLocationUpdates()
            requestLocationSettings()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_rationale),
                AppConstants.REQUEST_CODE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

}
