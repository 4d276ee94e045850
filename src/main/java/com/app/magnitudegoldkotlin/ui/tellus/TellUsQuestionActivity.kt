/*
 * Runs a questionnaire screen from start to submission. onCreate looks up the stored activity's
 * local record, fetches its questions into LiveData, and onQuestionsLoaded sorts them into
 * mListQuestions and binds them to a QuestionViews adapter. Answers and attachments come back
 * through onActivityResult, which routes them to updateAnswer and applyAttachment. These write
 * into mListQuestions and the shared AppUtils.mediaByGroup store. Meanwhile the location callback
 * keeps the last fix in preferences. onClick validates the answers, builds a JSON answer map plus
 * multipart file parts, and submits them, and onTellUsSubmitted marks the local activity row as
 * submitted before closing.
 */
package com.app.magnitudegoldkotlin.ui.tellus

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

import app.form.ActivityDao
import app.databinding2.ButtonToolbarListBinding
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.question.input.QuestionViews
import app.tellus.listener.MultiSelectionNavigator
import app.tellus.listener.QuestionAttachmentListener
import app.tellus.listener.QuestionImageListener
import app.tellus.listener.QuestionPositionComparator
import app.addcontact.listener.LiveDataResponseCallback
import app.tellus.listener.TellUsStateViewModel
import app.util2.AppUtils
import app.util2.AppConstants
import app.util2.LoadingDialogManager

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the click listener for the submit button and receives the EasyPermissions callbacks for
 * the location permission request.
 */
class TellUsQuestionActivity : BaseActivity<ButtonToolbarListBinding>(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Built only after a Success response with a non-empty list; updateAnswer calls
     * notifyDataSetChanged on it after each answer change.
     */
    lateinit var mAdapter: QuestionViews
    /**
     * Set only in onQuestionsLoaded on a Success status; onClick and updateAnswer both read it, so
     * they rely on a successful load having happened first.
     */
    lateinit var mListQuestions: ArrayList<QuestionModel>
    /**
     * Picks the branch in onActivityResult for request codes without a case of their own;
     * openCamera sets it true, and the gallery and file pickers set it false.
     */
    var useCamera = false
    /**
     * The three location fields are replaced together on every initLocationTracking call, so
     * onResume and onPause always see a matching request and callback.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    /**
     * Holds the path or URI string resolved from the most recent attachment result, and is reused
     * if a later result carries no data.
     */
    var attachmentPath = ""
    /**
     * String form of the activity's QuestionnaireId; sent as a form part on submit and parsed back
     * to Int for the local update.
     */
    var questionnaireId = ""
    /**
     * Each network request stores its LiveData in vm.liveData before this screen observes it.
     */
    var viewModel: TellUsStateViewModel? = null
    lateinit var mActivity: TellUsQuestionActivity
    /**
     * The question that gallery, file and camera results attach to; this class only reads it, so
     * it must be assigned before such a result arrives or the lateinit access throws.
     */
    lateinit var mAttachQuestionModel: QuestionModel
    /**
     * One media type shared by every text part and every file part of the submission.
     */
    val mediaType = "multipart/form-data".toMediaTypeOrNull()

    // The question listeners reach the screen through this.
    fun getActivity(): TellUsQuestionActivity = mActivity

    /**
     * Returns the same instance as getActivity, for use inside this class.
     */
    private fun currentActivity(): TellUsQuestionActivity {
        return mActivity
    }

    /**
     * If location services are off, it shows an OK dialog whose button opens the system location
     * settings. A RESULT_OK return from there calls this method again, so the check repeats until
     * location is on.
     */
    fun checkLocationSettings() {
        if (!AppUtils.isLocationEnabled(currentActivity())) {
            AppUtils.showOkDialog(currentActivity(), "", getString(R.string.msg_turn_on_gps),
                { dialog, which -> openLocationSettings(dialog, which) })
        } else {
            // This only rebuilds the request and callback; updates are registered in onResume.
            initLocationTracking()
        }
    }

    /**
     * The question id goes to CameraActivity so that its result can carry QUESTION_ID back; the
     * camera branch of onActivityResult reads it only when present.
     */
    fun openCamera(dialog: Dialog, questionId: Int, view: View) {
        useCamera = true
        dialog.dismiss()
        val intent = Intent(currentActivity(), CameraActivity::class.java)
        intent.putExtra(AppConstants.QUESTION_ID, questionId)
        startActivityForResult(intent, AppConstants.REQUEST_CAMERA)
    }

    /**
     * Opens an image picker on external MediaStore images; the result is resolved through the
     * MediaStore DATA column in onActivityResult.
     */
    fun openGalleryPicker(dialog: Dialog, activity: Activity, view: View) {
        useCamera = false
        dialog.dismiss()
        val packageManager = activity.packageManager
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        // Checking for a handler first avoids starting an intent that no installed app can handle;
        // with none, the user gets a message instead.
        if (list.size > 0) {
            startActivityForResult(intent, AppConstants.REQUEST_GALLERY)
        } else {
            AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                activity.resources.getString(R.string.msg_noappinstalltoselectattachment), false, AppConstants.DIALOG_OK, null)
        }
    }

    /**
     * Asks for any openable, local-only content of any MIME type; onActivityResult copies the
     * chosen item with AppUtils.copyUriToFile.
     */
    fun openFilePicker(dialog: Dialog, activity: Activity, view: View) {
        useCamera = false
        dialog.dismiss()
        val packageManager = activity.packageManager
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.type = "*/*"
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        if (list.size > 0) {
            startActivityForResult(intent, AppConstants.REQUEST_FILE)
        } else {
            AppUtils.showMessageDialog(activity, activity.resources.getString(R.string.app_name),
                activity.resources.getString(R.string.msg_noappinstalltoselectattachment), false, AppConstants.DIALOG_OK, null)
        }
    }

    /**
     * Order matters here: binding and mActivity come first because every helper goes through
     * currentActivity(). The listeners and the shared media store are reset before the questions
     * load, and location setup comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_tellus_question)
        mActivity = this
        setupToolbar(binding.toolbar.toolbar, getString(R.string.tellus_header))
        viewModel = ViewModelProvider(this)[TellUsStateViewModel::class.java]
        // Clearing the shared attachment store means files chosen on an earlier visit to this
        // screen are neither counted nor uploaded with this submission.
        AppUtils.mediaByGroup.clear()
        // These static QuestionViews listeners each receive this activity, so they are replaced on
        // every creation of the screen.
        QuestionViews.questionListener = MultiSelectionNavigator(this)
        QuestionViews.optionListener = QuestionAttachmentListener(this)
        QuestionViews.submitListener = QuestionImageListener(this)
        if (AppUtils.isNetworkAvailable(currentActivity())) {
            // The loading dialog manager is created lazily as a shared instance; the same null
            // check is repeated wherever the dialog is shown or dismissed.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.showDialog(currentActivity(), "")
            // The activity id comes from preferences with a default of 0 and is used to find the
            // local activity record.
            val activityModel: ActivityModel? = ActivityDao.queryActivityById(
                AppUtils.getPreference(currentActivity(), AppConstants.PREF_ACTIVITY_ID, 0) as Int
            )
            // If no record matches, or it has no QuestionnaireId, the non-null assertion throws
            // and the screen never loads.
            questionnaireId = activityModel?.QuestionnaireId!!.toString()
            viewModel?.let { vm ->
                val userName = AppUtils.getUserName()
                val password = AppUtils.getStoredPassword()
                val questionnaire: Int = activityModel?.QuestionnaireId!!
                val liveData = MutableLiveData<MainModel>()
                // The callback posts the response into liveData, and the observer below hands it
                // to onQuestionsLoaded on the main thread.
                ApiClient.instance?.api?.getQuestionsByQuestionnaireId(userName, password, questionnaire)
                    ?.enqueue(LiveDataResponseCallback(liveData))
                vm.liveData = liveData
                liveData.observe(this) { mainModel: MainModel ->
                    onQuestionsLoaded(mainModel) }
            }
        } else {
            // Offline, no request is made, so mListQuestions stays unset for the life of this
            // screen.
            AppUtils.showMessageDialog(currentActivity(), resources
                    .getString(R.string.app_name), resources
                    .getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_OK, null)
        }
        // With permission already granted this also starts tracking and the location-settings
        // check; otherwise it opens the permission request.
        requestLocationPermission()
        // Runs when permission is missing so that fusedLocationClient, locationRequest and
        // locationCallback are always set before onResume and onPause read them. Without it, a
        // denied permission would leave these lateinit fields unset and onPause would throw.
        if (!::fusedLocationClient.isInitialized) {
            initLocationTracking()
        }
        binding.actionButton.setOnClickListener(this)
        AppUtils.logItemSelected(this, "Tell Us Screen")
    }

    /**
     * The dialog is dismissed first, then AppUtils.showErrorIfMatch decides whether the response
     * is an error it has already shown; in that case nothing else happens.
     */
    private fun onQuestionsLoaded(mainModel: MainModel) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(currentActivity())
        if (AppUtils.showErrorIfMatch(currentActivity(), mainModel.status,
                mainModel.errorCode, mainModel.errorText.toString())) {
            return
        }
        // Only the exact text "Success" is accepted; any other status leaves the list unset and
        // the screen empty.
        if (mainModel.status.toString() == "Success") {
            mListQuestions = mainModel.questions
            if (mListQuestions.isNotEmpty()) {
                if (mListQuestions.size > 1) {
                    // Questions are ordered with QuestionPositionComparator before the adapter
                    // sees them, so list order and display order agree.
                    mListQuestions.sortWith(QuestionPositionComparator())
                }
                mAdapter = QuestionViews(currentActivity(), mListQuestions)
                binding.listView.adapter = mAdapter
            }
        }
    }

    /**
     * Builds a high-accuracy request with a 50000 ms interval and fastest interval, plus a 170 m
     * smallest displacement. The callback stores the last fix as text in PREF_LATITUDE and
     * PREF_LONGITUDE, and onClick later reads those values with a default of "0.0".
     */
    fun initLocationTracking() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(currentActivity())
        locationRequest = LocationRequest()
        locationRequest.interval = 50000
        locationRequest.fastestInterval = 50000
        locationRequest.smallestDisplacement = 170f
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result with no locations is ignored, so previously saved coordinates stay in
                // preferences.
                if (locationResult.locations.isEmpty()) return
                locationResult.lastLocation?.let { location ->
                    AppUtils.logError("------Location-----", location.toString())
                    AppUtils.savePreference(currentActivity(), AppConstants.PREF_LATITUDE, location.latitude.toString())
                    AppUtils.savePreference(currentActivity(), AppConstants.PREF_LONGITUDE, location.longitude.toString())
                }
            }
        }
    }

    /**
     * Removing updates here pairs with the registration in onResume, so no location callbacks run
     * while the screen is paused.
     */
    override fun onPause() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    /**
     * Handing the result to EasyPermissions is what makes onPermissionsGranted and
     * onPermissionsDenied get called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only the location request code is handled; grants for any other code are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            AppConstants.REQUEST_LOCATION_PERMISSION -> {
                initLocationTracking()
                checkLocationSettings()
            }
        }
    }

    /**
     * A permanent denial sends the user to the app settings screen; any other denial asks again,
     * so the request repeats until granted or permanently denied.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Both coarse and fine location must be held to skip the request, while onResume registers
     * updates when either one is granted.
     */
    fun requestLocationPermission() {
        if (EasyPermissions.hasPermissions(currentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocationTracking()
            checkLocationSettings()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale), AppConstants.REQUEST_LOCATION_PERMISSION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Registers location updates each time the screen comes to the front, using whatever request
     * and callback initLocationTracking last built.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            // Callbacks arrive on the main thread's looper. Either fine or coarse permission is
            // enough to register.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker, camera or settings screen changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                AppConstants.REQUEST_SIGNATURE -> {
                    if (data != null) {
                        // A signature result must carry SIGNATUREPATH, or the assertion throws; a
                        // missing QUESTION_ID becomes 0.
                        attachmentPath = data.getStringExtra(AppConstants.SIGNATUREPATH)!!
                        applyAttachment(data.getIntExtra(AppConstants.QUESTION_ID, 0), attachmentPath)
                    }
                }
                // Both answer cases read a QuestionModel back from its JSON extra and copy only
                // its answer into the matching question in the list.
                AppConstants.REQUEST_MULTI_SELECTION -> {
                    if (data != null) {
                        val gson = Gson()
                        val json: String? = data.getStringExtra(AppConstants.questionModel)
                        val questionModel: QuestionModel = gson.fromJson(json, QuestionModel::class.java)
                        updateAnswer(questionModel)
                    }
                }
                AppConstants.REQUEST_QUESTION_ANSWER -> {
                    if (data != null) {
                        val gson = Gson()
                        val json: String? = data.getStringExtra(AppConstants.questionModel)
                        val questionModel: QuestionModel = gson.fromJson(json, QuestionModel::class.java)
                        updateAnswer(questionModel)
                    }
                }
                AppConstants.REQUEST_LOCATION_SETTINGS -> {
                    checkLocationSettings()
                }
                else -> if (useCamera) {
                    if (data != null) {
                        // For the camera, the returned URI string itself is stored as the
                        // attachment path; without a QUESTION_ID extra the id is 0.
                        attachmentPath = data.data!!.toString()
                        applyAttachment(
                            if (data.hasExtra(AppConstants.QUESTION_ID)) data.getIntExtra(AppConstants.QUESTION_ID, 0) else 0,
                            attachmentPath
                        )
                    }
                } else {
                    if (data != null) {
                        if (requestCode == AppConstants.REQUEST_FILE) {

                            // The file picker's content is copied by AppUtils.copyUriToFile, whose
                            // path is used, while the gallery branch reads the MediaStore DATA
                            // column. In both branches a null result turns into the text "null".
                            attachmentPath = AppUtils.copyUriToFile(this, data.data!!).toString()
                        } else {
                            // For the gallery, the file path is read from the first row of the
                            // MediaStore DATA column for the returned URI.
                            val projection = arrayOf(MediaStore.Images.Media.DATA)
                            val cursor =
                                currentActivity().contentResolver.query(data.data!!, projection, null, null, null)
                            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            cursor?.moveToFirst()
                            attachmentPath = columnIndex?.let {
                                cursor?.getString(it)
                            }.toString()
                            cursor?.close()
                        }
                    }
                    // This runs even when data is null, and then attaches the attachmentPath left
                    // from an earlier result. Because the id passed is the attach question's own,
                    // the id check in applyAttachment always matches on this path.
                    applyAttachment(mAttachQuestionModel.questionId, attachmentPath)
                }
            }
        }
    }

    /**
     * The path is recorded under the attach question's key only when questionId matches it. For
     * example, a camera result without QUESTION_ID arrives as 0 and is recorded only if the attach
     * question's id is also 0. Either way, the attach question's answer is pushed back into the
     * list.
     */
    fun applyAttachment(questionId: Int, path: String) {
        if (questionId == mAttachQuestionModel.questionId) {
            val mediaKey: String = AppUtils.getQuestionKey(mAttachQuestionModel)
            AppUtils.addMediaModel(mediaKey, path)
        }
        updateAnswer(mAttachQuestionModel)
    }

    /**
     * Items with questionId 0 are treated as groups whose nested questions live in the first
     * groupQuestions entry. A match inside a group stops only that group's scan, while a top-level
     * match ends the whole walk. Any exception, such as a null model, an empty group list, a
     * failed cast or an unset list, is caught and printed.
     */
    fun updateAnswer(questionModel: QuestionModel?) {
        try {
            for (item in mListQuestions) {
                if (item.questionId === 0) {
                    val questions1: List<QuestionModel> =
                        (item.groupQuestions[0] as GroupQuestionModel).questions
                    for (question in questions1) {
                        if (questionModel!!.questionId === question.questionId) {
                            question.answer = questionModel.answer
                            mAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                } else {
                    if (questionModel!!.questionId === item.questionId) {
                        item.answer = questionModel.answer
                        mAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Validation walks the top-level list in order and stops at the first problem: either a
     * required question with an empty answer, or a required email question whose answer fails
     * AppUtils.isValidEmail. Non-required questions are never checked.
     */
    override fun onClick(v: View) {
        if (v === binding.actionButton) {
            var isSuccess = true
            for (item in mListQuestions) {
                if (item.required) {
                    if (item.answer.isNullOrEmpty()) {
                        AppUtils.showMessageDialog(currentActivity(), currentActivity()
                                .resources
                                .getString(R.string.app_name), currentActivity()
                                .resources
                                .getString(R.string.msg_Please_select) + " " + item.questionTitle + ".", false, AppConstants.DIALOG_OK, null)
                        isSuccess = false
                        break
                    } else {
                        if (item.questionTypeId === AppConstants.TYPE_EMAIL) {
                            if (!AppUtils.isValidEmail(item.answer!!)) {
                                AppUtils.showMessageDialog(currentActivity(), currentActivity()
                                        .resources
                                        .getString(R.string.app_name), currentActivity()
                                        .resources
                                        .getString(R.string.msg_enter_valid_email), false, AppConstants.DIALOG_OK, null)
                                isSuccess = false
                                break
                            }
                        }
                    }
                }
            }

            if (isSuccess) {
                if (AppUtils.isNetworkAvailable(currentActivity())) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.showDialog(currentActivity(), "")
                    val answerJsonObject = JSONObject()
                    for (s in mListQuestions) {
                        when (s.questionTypeId) {
                            // no answer is sent for type 0
                            0 -> {
                            }
                            // Answers for these types are split on "~" and trimmed into a JSON
                            // array; for example, "Red ~ Blue" becomes ["Red","Blue"], and an
                            // empty answer becomes [].
                            AppConstants.TYPE_CHECKBOX, AppConstants.TYPE_AUTOCOMPLETEMULTSELECT, AppConstants.TYPE_MULTILINE -> {
                                val checkboxArr = ArrayList<String>()
                                if (!s.answer.isNullOrEmpty()) {
                                    for (checkboxString in s.answer!!.split("~".toRegex()).toTypedArray()) {
                                        checkboxArr.add(checkboxString.trim { it <= ' ' })
                                    }
                                }
                                answerJsonObject.put(s.questionId.toString(), JSONArray(checkboxArr))
                            }
                            // These types use commas instead; for example, "A, B" becomes
                            // ["A","B"].
                            AppConstants.TYPE_MULTICHECKBOX, AppConstants.TYPE_MULTISELECT -> {
                                val multiCheckboxArr = ArrayList<String>()
                                if (!s.answer.isNullOrEmpty()) {
                                    for (checkboxString in s.answer!!.split(",".toRegex()).toTypedArray()) {
                                        multiCheckboxArr.add(checkboxString.trim { it <= ' ' })
                                    }
                                }
                                answerJsonObject.put(s.questionId.toString(), JSONArray(multiCheckboxArr))
                            }
                            // The key joins isRepetitiveGroupId, boxId and questionId with "-",
                            // the same key the upload loop below uses. The value sent is the
                            // number of stored files for that question.
                            AppConstants.TYPE_ATTACHMENT -> {
                                val mediaModels = AppUtils.mediaByGroup[s.isRepetitiveGroupId.toString() + "-" + s.boxId + "-" + s.questionId]
                                if ((mediaModels == null)) {
                                    // org.json removes a key when it is given a null value, so a
                                    // question with no stored media is left out of the answer map.
                                    answerJsonObject.put(s.questionId.toString(), null)
                                } else {
                                    answerJsonObject.put(s.questionId.toString(), mediaModels.size)
                                }
                            }
                            else -> if (s.answer.isNullOrEmpty()) {
                                answerJsonObject.put(s.questionId.toString(), "")
                            } else {
                                if (s.answer!!.contains("~")) {
                                    val one = s.answer!!.split("~".toRegex()).toTypedArray()
                                    val groupSelectionArr = ArrayList<String>()
                                    for (item in one) {
                                        item?.let { groupSelectionArr.add(it.trim { it <= ' ' }) }
                                    }
                                    answerJsonObject.put(s.questionId.toString(), JSONArray(groupSelectionArr))
                                } else {
                                    answerJsonObject.put(s.questionId.toString(), s.answer)
                                }
                            }
                        }
                    }
                    AppUtils.logDebug("SceenClient Json", answerJsonObject.toString())
                    // Each field goes as a separate multipart text part; latitude and longitude
                    // fall back to "0.0" when no fix has been saved yet.
                    val usercode = AppUtils.getUserId().toString().toRequestBody(mediaType)
                    val username: RequestBody = AppUtils.getUserName().toRequestBody(mediaType)
                    val password: RequestBody = AppUtils.getStoredPassword().toRequestBody(mediaType)
                    val activityId: RequestBody =
                        (AppUtils.getPreference(currentActivity(), AppConstants.PREF_ACTIVITY_ID, 0) as Int).toString()
                            .toRequestBody(mediaType)
                    val qId: RequestBody = questionnaireId.toRequestBody(mediaType)
                    val lat: RequestBody = (AppUtils.getPreference(currentActivity(), AppConstants.PREF_LATITUDE, "0.0") as String).toRequestBody(mediaType)
                    val lng: RequestBody = (AppUtils.getPreference(currentActivity(), AppConstants.PREF_LONGITUDE, "0.0") as String).toRequestBody(mediaType)
                    val jsonObject: RequestBody = answerJsonObject.toString().toRequestBody(mediaType)
                    val imageParts = ArrayList<MultipartBody.Part>()
                    // Each stored file becomes a part named questionId_n, with n counting from 1
                    // per question. For example, two files on question 12 give parts "12_1" and
                    // "12_2", each carrying the file's own name.
                    for (s in mListQuestions) {
                        if (s.questionTypeId === AppConstants.TYPE_ATTACHMENT) {
                            val mediaModels = AppUtils.mediaByGroup[s.isRepetitiveGroupId.toString() + "-" + s.boxId + "-" + s.questionId]
                            if (mediaModels == null || mediaModels.isEmpty()) {
                                continue
                            }
                            var value = 1
                            for (i in mediaModels.indices) {
                                val file = File(mediaModels[i]!!.url)
                                val formBody: RequestBody = file
                                    .asRequestBody(mediaType)
                                imageParts.add(
                                    MultipartBody.Part.createFormData(s.questionId.toString() + "_" + value,
                                        file.name, formBody))
                                value++
                            }
                        }
                    }
                    viewModel?.let { vm ->
                        val liveData = MutableLiveData<MainModel>()
                        // The shared client is discarded and built again from this activity before
                        // the submit call is made.
                        ApiClient.instance = null
                        ApiClient.init(this)
                        ApiClient.instance?.api?.setTellUS(usercode, username, password, activityId, qId, lat,
                            lng, jsonObject, imageParts)?.enqueue(LiveDataResponseCallback(liveData))
                        vm.liveData = liveData
                        liveData.observe(this)
                        { mainModel: MainModel -> onTellUsSubmitted(mainModel) }
                    }
                } else {
                    AppUtils.showMessageDialog(currentActivity(), resources
                            .getString(R.string.app_name), resources
                            .getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_OK, null)
                }
                // The selection is logged even when the device is offline and nothing was sent.
                AppUtils.logItemSelected(this, "Tell US")
            }
        }
    }

    /**
     * Mirrors onQuestionsLoaded: it dismisses the dialog, stops if showErrorIfMatch reports an
     * error, and acts only on an exact "Success" status.
     */
    private fun onTellUsSubmitted(mainModel: MainModel) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(currentActivity())
        if (AppUtils.showErrorIfMatch(currentActivity(), mainModel.status,
                mainModel.errorCode, mainModel.errorText.toString())) {
            return
        }
        if (mainModel.status.toString() == "Success") {
            val activityId = AppUtils.getPreference(currentActivity(), AppConstants.PREF_ACTIVITY_ID, 0) as Int
            // Marks the local Activity row as submitted, matching both the questionnaire id and
            // the activity id from preferences; the values are joined straight into the SQL text.
            TalvaTecApp.database?.execSQL(
                "update " + "Activity" + " set "
                        + "IsTellUsSubmitted" + "=" + AppConstants.SUBMITTED
                        + " where " + "QuestionnaireId" + "=" + questionnaireId.toInt()
                        + " and " + "ActivityId" + "=" + activityId)
            AppUtils.showMessageDialog(currentActivity(), resources
                    .getString(R.string.app_name), resources
                    .getString(R.string.msg_uploadtellussucess), false, AppConstants.DIALOG_OK, object : OnQuestionViewsListener {
                override fun setupViews(negative: View, dialogButton: AppCompatTextView?, positive: AppCompatTextView?) {
                    // The screen closes only when the pressed view is dialogButton and there is no
                    // positive button. The shared AppConstants.tellUsSubmitted flag is set before finishing.
                    if ((negative == dialogButton) && positive == null) {
                        AppConstants.tellUsSubmitted = true
                        AppUtils.finishWithSlideOut(currentActivity())
                    }
                }
            })
        }
    }


    /**
     * Dismisses the given dialog and ignores the view; JvmStatic makes it callable from Java as a
     * static method.
     */
    companion object {
        @JvmStatic
        fun dismissDialog(dialog: Dialog, v: View) {
            dialog.dismiss()
        }
    }


    /**
     * The ignored dialog and button arguments match the click-handler shape that the OK dialog
     * expects. The settings screen is started with REQUEST_LOCATION_SETTINGS so that a RESULT_OK
     * return leads back to checkLocationSettings.
     */
    private fun openLocationSettings(dialog: DialogInterface, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        currentActivity().startActivityForResult(intent, AppConstants.REQUEST_LOCATION_SETTINGS)
    }
}
