/*
 * Lists drafts for the stored activity id in a searchable list, deletes single drafts, and sends
 * drafts with their attachment files to the service. loadDrafts runs on each resume. It reads
 * local rows through searchOutData and, when online, asks the service through fetchDrafts;
 * onDraftsLoaded stores that result and displayDrafts rebuilds the adapter. The sync item fills
 * the shared AppUtils.mediaByGroup map and uploads its files one at a time, collecting the
 * returned names in attachmentJsonObject. Then submitDraft sends the drafts one by one.
 * pelreLinViewModel is assigned only in loadDrafts, so that call must come before any upload or
 * submit.
 */
package app.draft.sync

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.databinding2.SearchBinding2
import app.form.ContactQueries
import app.form.FormQuestionLoader
import app.form.GroupContactDao
import app.form.OfflineCaptureDao
import app.form.UserInfoDao
import app.form.loadAttachmentQuestions
import app.form.loadCaptureAnswers
import app.form.loadRepetitiveGroups
import app.form.saveCaptureDetails
import app.form.searchOutData
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.MainModel
import com.talvatec.data.MediaModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.hulamin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils

/**
 * Implements SearchView.OnQueryTextListener, and loadDrafts registers it on the binding's search
 * box, so typed text filters whichever adapter is current.
 */
class DraftFragment : BaseBindingFragment<SearchBinding2>(), SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit to SearchView's default handling; filtering already happens as
     * the text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Builds a new OutListFilter from the current adapter on each change. Before displayDrafts
        // has created an adapter, typing does nothing. Any exception from the filter is printed
        // rather than thrown.
        try {
            if (adapter != null) {
                val filter = adapter!!.OutListFilter()
                filter.filter(newText)
            }
        } catch (se: Exception) {
            se.printStackTrace()
        }

        return false
    }

    /**
     * Public because both upload jobs read it to compress images; set in onAttach and cleared in
     * onDetach.
     */
    var captureActivity: CaptureMainActivity?=null
    /**
     * Replaced on every displayDrafts call; search, deletion and the empty-state listener all act
     * on whichever adapter is current.
     */
    var adapter: DraftAdapter? = null
    /**
     * Read from preferences in loadDrafts. The searchOutData calls in onDraftsLoaded use this
     * field, while fetchDrafts, deleteDraft and submitDraft read the preference again into a
     * local.
     */
    private var activityId = 0
    private var viewModel: DraftViewModel? = null
    private lateinit var pelreLinViewModel: PelreLinViewModel
    /**
     * Counts the uploads started in the current sync pass; reset when the sync item is tapped.
     */
    private var uploadCount = 0
    /**
     * Drafts last read from local storage. The sync item and uploadPendingAttachments both pick
     * the entries with draftMode 1 and isFormIn 0 from it.
     */
    private var draftList = ArrayList<OutDataModel>()

    /**
     * Content type for every multipart body, including the parts the upload jobs build.
     */
    val mediaType = "multipart/form-data".toMediaType()
    /**
     * Maps each uploaded file's key, such as 57_0_0_1, to the file name the service returned. It
     * is sent as attachmentFormData with every draft submitted in the pass.
     */
    private var attachmentJsonObject = JSONObject()

    override fun getLayoutId(): Int = R.layout.fragment_draft

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host is CaptureMainActivity; the rest of the class
        // relies on that host's methods.
        captureActivity = context as CaptureMainActivity
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // The toolbar must be set as the support action bar before the supportActionBar!! calls
        // below. The bar title stays empty because titleText shows the module name.
        captureActivity?.setSupportActionBar(binding.commonToolbar.toolbar)
        binding.commonToolbar.titleText.text = getString(R.string.draft_module)
        captureActivity?.supportActionBar!!.title = ""
        captureActivity?.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        captureActivity?.supportActionBar!!.setDisplayShowHomeEnabled(false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt each time the fragment returns to the
        // foreground, and the shared attachment map is cleared.
        loadDrafts()

    }

    override fun onDetach() {
        super.onDetach()
        // The !! uses of captureActivity elsewhere throw once this is null; the ?. uses skip their
        // work.
        captureActivity = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu so only the sync menu's items show.
        menu.clear()
        inflater.inflate(R.menu.menu_sync_update, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A sync pass needs network. It picks the drafts with draftMode 1 and isFormIn 0, queues
        // their attachment files, then hands over to uploadPendingAttachments. With an empty
        // draftList the tap does nothing; if no draft matches, a message is shown.
        if (item.itemId == R.id.menu_sync_start) {
            if (!AppUtils.isNetworkAvailable(captureActivity)) {
                captureActivity?.let {
                    AppUtils.showMessageDialog(
                        it, resources.getString(R.string.app_name), resources
                            .getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_TYPE, null
                    )
                }
            } else {
                // Reset so uploadPendingAttachments can tell whether this pass uploaded anything,
                // and so an earlier sync's file names are not sent again.
                uploadCount = 0
                attachmentJsonObject = JSONObject()
                val uploadList = ArrayList<OutDataModel>()
                if (draftList.isNotEmpty()) {
                    for (i in 0 until draftList.size) {
                        if (draftList[i].draftMode == 1 && draftList[i].isFormIn == 0) {
                            uploadList.add(draftList[i])
                        }
                    }
                    if (uploadList.isNotEmpty()) {
                        if (captureActivity != null)
                            // The dialog stays up through the upload and submit chain; the
                            // response handlers dismiss it.
                            LoadingDialogManager.instance?.showDialog(captureActivity!!, "")
                        for (j in 0 until uploadList.size) {
                            // Each returned question has a comma-separated fileName. For example,
                            // "a.jpg, b.jpg" becomes two trimmed entries under the question's key,
                            // and their order sets the index + 1 suffix used later in part and
                            // JSON keys.
                            val list: ArrayList<QuestionModel> = loadAttachmentQuestions(uploadList[j].captureID)
                            if (list.isNotEmpty()) {
                                list.forEach { model ->
                                    val imageListSplit: List<String?> = model.fileName!!.split(",").map { it.trim() }
                                    val key = AppUtils.getQuestionKey(model)
                                    for (media in imageListSplit) {
                                        AppUtils.addMediaModel(key, media!!)
                                    }
                                }
                            }
                        }
                        // Only starts the chain. The rest of the pass continues from response
                        // callbacks, not from this method.
                        uploadPendingAttachments()
                    } else {
                        captureActivity?.let {
                            AppUtils.showMessageDialog(
                                it, resources.getString(R.string.app_name),
                                "All Data Updated ", false, AppConstants.DIALOG_TYPE, null
                            )
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uploads the next attachment that is not uploaded yet, or submits the drafts once none is left.
     */
    private fun uploadPendingAttachments() {
        // Finds the first key whose list has an entry not yet uploaded, and that entry's index.
        // The index-th value is paired with the index-th key, which relies on keys and values
        // iterating in the same order. Both arrays are rebuilt on every loop step.
        var pendingKey: String? = ""
        var foundNextWork = false
        var nextIndex = 0

        if (AppUtils.mediaByGroup.isNotEmpty()) {
            for (index in 0 until AppUtils.mediaByGroup.size) {
                if (index < AppUtils.mediaByGroup.size) {
                    val mediaArray = AppUtils.mediaByGroup.values.toTypedArray()[index]
                    if (mediaArray.isNotEmpty()) {
                        for (i in mediaArray.indices) {
                            if (!mediaArray[i].isUploaded) {
                                foundNextWork = true
                                nextIndex = i
                                break
                            }
                        }
                    }
                    if (foundNextWork) {
                        pendingKey = AppUtils.mediaByGroup.keys.toTypedArray()[index]
                        break
                    }
                }
            }
        }

        // Still have something to upload
        if (AppUtils.mediaByGroup.isNotEmpty()
            && foundNextWork && pendingKey!!.isNotEmpty()
        ) {
            // A key whose first dash-separated part is 0 takes the single-question path; any other
            // key takes the repeated-group path. For example, 0-0-57 is single and 3-2-57 is
            // repeated. Both paths read parts[2], so keys need at least three parts.
            if (pendingKey.split("-")[0] == "0") {
                uploadSingleImage(pendingKey, nextIndex)
            } else {
                uploadRepeatedImage(pendingKey, nextIndex)
            }
            // Each successful response moves to index + 1 of the same key; a failed one stops the
            // chain. Once past the end it calls back here to rescan, so files go up one at a time
            // until no pending item remains.
            uploadCount++
            return
        }

        // Nothing left to upload → build unsubmitted list
        if (uploadCount == 0) {
            // uploadCount is 0 here only when this pass found no file to upload, so the dialog is
            // shown again before submitting.
            captureActivity?.let {
                LoadingDialogManager.instance?.showDialog(it, "")
            }
        }
        // Uses the same filter on draftList as the sync item, so for a pass started there this
        // list is not empty. submitDraft needs that because it reads list[0].
        val offlineList = ArrayList<OutDataModel>()
        if (draftList.isNotEmpty()) {
            for (i in draftList.indices) {
                if (draftList[i].draftMode == 1 && draftList[i].isFormIn == 0) {
                    offlineList.add(draftList[i])
                }
            }
        }
        submitDraft(offlineList)
    }


    fun loadDrafts() {
        // Drops any files queued by an earlier pass; the next sync tap refills the map.
        AppUtils.mediaByGroup.clear()
        // The preference defaults to 0 and is cast to Int, so the stored value must be an Int.
        activityId = AppUtils.getPreference(captureActivity, AppConstants.ACTIVITY_ID_KEY, 0) as Int
        binding.searchView.setOnQueryTextListener(this)
        // ViewModelProvider returns the same instances for this fragment on repeated calls, so
        // fetching them on every resume keeps one DraftViewModel and one PelreLinViewModel.
        viewModel = ViewModelProvider(this).get(DraftViewModel::class.java)
        pelreLinViewModel = ViewModelProvider(this).get(PelreLinViewModel::class.java)
        // Offline, only local rows are shown. If there are none, the empty state appears and the
        // method returns before setFeedbackArg.
        if (!AppUtils.isNetworkAvailable(captureActivity)) {
            val mainList = searchOutData(activityId, "", "1")
            if (mainList != null && mainList.isNotEmpty()) {
                draftList = mainList
                if (mainList.isEmpty()) {
                    draftList = ArrayList()
                    val pendingMainList = searchOutData(activityId, "", "2")
                    pendingMainList?.let { draftList.addAll(it) }
                }
                displayDrafts(draftList)
            } else {
                binding.resultsList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                binding.searchView.visibility = View.GONE
                return
            }

        } else {
            // Online, local rows are copied into draftList first when present, and fetchDrafts is
            // called either way. With no local rows the method returns early, and displaying waits
            // for onDraftsLoaded.
            val draftOutForms = searchOutData(activityId, "", "1")
            if (draftOutForms == null || draftOutForms.isEmpty()) {
                fetchDrafts()
                return
            } else {
                draftList = searchOutData(activityId, "", "1")!!
                if (draftList.isEmpty()) {
                    draftList.addAll(searchOutData(activityId, "", "2")!!)
                }
                fetchDrafts()
            }
        }

        try {
            captureActivity?.setFeedbackArg(AppConstants.FEEDBACK_ARG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchDrafts() {
        captureActivity?.let {
            LoadingDialogManager.instance?.showDialog(it, "")
        }
        val activityId = AppUtils.getPreference(captureActivity, AppConstants.ACTIVITY_ID_KEY, 0) as Int
        val userInfoModel = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        // The request carries the stored user id plus the name and password read through
        // UserInfoDao; deleteDraft builds the same fields.
        val model = DraftModel().apply {
            this.lgActivityId = activityId
            this.lgAppUserId = AppUtils.getUserId().toString()
            this.isMobile = true
            this.strUserName = userInfoModel.userName
            this.strPassword = userInfoModel.password
        }

        // Observed with viewLifecycleOwner, so results arriving after the view is destroyed are
        // not delivered. The dialog shown above is dismissed in onDraftsLoaded.
        viewModel?.fetchDraftList(model)?.observe(viewLifecycleOwner) { resource ->
            onDraftsLoaded(activityId, resource)
        }
    }

    /**
     * Stores each draft from the service as a local row and rebuilds the list. When the service
     * returns no drafts, the list is rebuilt from local rows only.
     */
    private fun onDraftsLoaded(
        activityId: Int,
        resourceItem: DataWrapper<DraftResponseModel>
    ) {
        val fail = "Fail"
        // A Fail status only dismisses the dialog; the code below still runs on whatever data came
        // back.
        if (resourceItem.status.toString() == fail) {
            captureActivity?.let {
                LoadingDialogManager.instance?.dismissDialog(it)
            }

        }
        // Any list from the service, an empty one too, replaces the copies of its drafts: rows
        // with isDraft set and IsDraftMode 0 are cleared before the result is reinserted. Other
        // drafts stay.
        if (resourceItem.data?.Result != null)
            TalvaTecApp.database!!
                .execSQL(
                    "delete from " + "OfflineCapture" + " where " + "isDraft" + "=" + AppConstants.TRUE_FLAG + " and " +
                            "IsDraftMode" + "=" + 0
                )
        if (resourceItem.data?.Result != null
            && resourceItem.data?.Result!!.isNotEmpty()
        ) {
            if (resourceItem.data?.Result?.size !!> 0
                && resourceItem.data?.Result != null
                && resourceItem.data?.Result!!.isNotEmpty()
            ) {
                // Every service draft is saved against the questions of the one fixed draft form
                // for this activity.
                val questionModelList =
                    FormQuestionLoader.loadQuestions(AppConstants.DRAFT_FORM_ID, activityId)
                val resultList = resourceItem.data!!.Result
                resultList.forEachIndexed { index, item ->
                    val outOffline = ModelOfflineCapture()
                    outOffline.userId = AppUtils.getUserId()!!
                    outOffline.activityId = item.activityId
                    outOffline.isDraft = 1
                    outOffline.isofflineContact = 0
                    outOffline.pelreLinId = item.pelreLinId
                    outOffline.establishmentId = item.establishmentId
                    outOffline.isGroup = item.isGroup

                    outOffline.isSubmitNotify = 0


                    outOffline.isFromIn = 0
                    outOffline.establishmentInId = item.establishmentId
                    var formId = "%06d".format(Random().nextInt(999999))
                    if (formId.startsWith("0")) {
                        formId = "%06d".format(Random().nextInt(999999))
                    }

                    outOffline.lgReportId = item.reportId
                    outOffline.strRRules = ""
                    outOffline.strStartDate = ""
                    outOffline.strEndDate = ""
                    outOffline.removedOnlineId = ""
                    outOffline.removedOfflineId = ""

                    // IsSubmittedForGroup overrides the isGroup copied above. The result then
                    // chooses ContactGroupId or contactMasterId as the stored contact id.
                    if(item.IsSubmittedForGroup)
                        outOffline.isGroup = 1
                    else
                        outOffline.isGroup = 0

                    outOffline.strMobileDate = item.captureDate
                    outOffline.groupFieldJson =  ""
                    outOffline.mobiAnswerMasterId = ""
                    outOffline.mobiAnswerChildId = ""
                    outOffline.strMobCaptureDate = item.captureDate
                    // Coordinates come from the last stored preferences, defaulting to "0.0", not
                    // from the service item; the !! requires an attached activity.
                    outOffline.latitude = captureActivity!!.let {
                        AppUtils.getPreference(it, AppConstants.LATITUDE_KEY, "0.0") as String
                    }
                    outOffline.longitude = captureActivity!!.let {
                        AppUtils.getPreference(it, AppConstants.LONGITUDE_KEY, "0.0") as String
                    }

                    if (outOffline.isGroup == 1) {
                        outOffline.contactMasterId = item.ContactGroupId.toString()
                    } else {
                        outOffline.contactMasterId = item.contactMasterId.toString()
                    }


                    if (outOffline.statusTimeInital == "0" || outOffline.statusTimeInital.isNullOrEmpty()) {
                        outOffline.statusTimeInital = "0"
                    } else {
                        outOffline.statusTimeInital = "1"
                    }
                    if (outOffline.mobiAnswerMasterId == "0") {
                        outOffline.mobiAnswerMasterId = formId
                    }
                    outOffline.draftMode = 0
                    outOffline.displayText = item.displayText
                    // The returned row id, narrowed from Long to Int, links the answer details
                    // saved next.
                    val insertedId = OfflineCaptureDao.saveCapture(outOffline, 0).toInt()

                    saveCaptureDetails(questionModelList, insertedId, false)
                }
                // The list is read back from local storage rather than built from the response.
                val mainList = searchOutData(this.activityId, "", "1")

                if (mainList != null && mainList.isNotEmpty()) {
                    draftList = mainList
                    if (mainList.isEmpty()) {
                        draftList.addAll(searchOutData(this.activityId, "", "2")!!)
                    }
                }
                displayDrafts(draftList)
                // displayDrafts has just replaced the adapter, so this refreshes the new one.
                adapter!!.notifyDataSetChanged()
                captureActivity?.updateDraftBadge()
                captureActivity?.let {
                    LoadingDialogManager.instance?.dismissDialog(it)
                }
            }
        } else {
            // Result was null or empty. The list is rebuilt from local rows only. If draftList was
            // already empty, the empty state is shown without reading local rows again.
            captureActivity?.let {
                LoadingDialogManager.instance?.dismissDialog(it)
            }
            if (draftList.size > 0) {
                // Cleared first, so if searchOutData returns null or nothing, draftList stays
                // empty and the empty state below is shown.
                draftList.clear()
                var mainList = searchOutData(this.activityId, "", "1")

                if (mainList != null && mainList.isNotEmpty()) {
                    draftList = mainList
                    if (mainList.isEmpty()) {
                        draftList = ArrayList()
                        mainList = searchOutData(this.activityId, "", "2")
                        if (mainList != null) {
                            draftList.addAll(mainList)
                        }
                    }
                }
                // Empties the old adapter so stale rows disappear even when displayDrafts is not
                // called below.
                if(adapter != null){
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
                if (draftList.size > 0) {
                    displayDrafts(draftList)
                    captureActivity?.updateDraftBadge()
                } else {
                    binding.resultsList.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                    binding.searchView.visibility = View.GONE
                    captureActivity?.updateDraftBadge()
                }
            } else {
                binding.resultsList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                binding.searchView.visibility = View.GONE
                captureActivity?.updateDraftBadge()
            }
        }
    }


    /**
     * Uploads the image at [index] of a single question's attachments.
     */
    private fun uploadSingleImage(key: String, index: Int) {
        // Passed to UploadJob, which names the multipart part from parts[2] and index + 1.
        val parts = key.split("-")
        val photoFileList = ArrayList<MultipartBody.Part>()
        val mediaList: MutableList<MediaModel>? = AppUtils.mediaByGroup[key]
        // Bounds check
        if (!mediaList.isNullOrEmpty() && index < mediaList.size) {
            // Walks the list only to reach the entry at index, so each call starts at most one
            // upload.
            for (i in mediaList.indices) {
                if (i == index) {
                    val compressedPart = File(mediaList[i].url)
                    // Compression and part building run on IO and are awaited, so photoFileList
                    // holds the single part before the upload starts on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        CoroutineScope(Dispatchers.IO).async {
                            UploadJob(
                                this@DraftFragment, parts,
                                index,
                                photoFileList,
                                compressedPart
                            ).run()
                        }.await()
                        val isFromFormIn = "false".toRequestBody(mediaType)
                        // Without network a message is shown and nothing calls back into the
                        // chain, so the pass stops at this file.
                        if (AppUtils.isNetworkAvailable(captureActivity)) {
                            // Observed with the fragment as lifecycle owner; the response is
                            // handed on with the same key and index.
                            pelreLinViewModel.uploadFile(photoFileList, isFromFormIn)
                                .observe(this@DraftFragment) { response ->
                                    onSingleImageUploaded(key, index, response)
                                }
                        } else {
                            captureActivity?.let {
                                AppUtils.showMessageDialog(
                                    it,
                                    getString(R.string.app_name),
                                    getString(R.string.msg_internet_unavailable_msg),
                                    false,
                                    AppConstants.DIALOG_TYPE,
                                    null
                                )
                            }
                        }
                    }
                    break
                }
            }
        } else {
            // No valid next item → finish or proceed
            uploadPendingAttachments()
        }
    }

    private fun onSingleImageUploaded(key: String, index: Int, response: DataWrapper<UploadFileResponseModel>) {
        // A null body or any status other than Success ends up here. It closes the dialog and
        // returns before the next index, so submitDraft is not reached in this pass.
        if (response.data?.status.toString() != "Success") {
            markAttachmentUploaded(key, index, false, "")
            captureActivity?.let { LoadingDialogManager.instance?.dismissDialog(it) }
            return
        }
        response.data?.let {
            // A failed upload is marked as not uploaded, and the chain stops there.
            if (it.status.toString() == "Fail") {
                markAttachmentUploaded(key, index, false, "")
            }
            if ((it.status.toString() == "Success")) {
                // Extract mediaKey and build JSON
                val mediaKeyParts = key.split("-")
                // Single-question JSON keys put zeros in the middle. Key 0-0-57 at index 0 gives
                // 57_0_0_1, while UploadJob named that part 57_1.
                val mediaJsonKey = "${mediaKeyParts[2]}_0_0_${index + 1}"
                // Only the first returned file name is kept, and it also becomes the entry's
                // uploadedUrl.
                attachmentJsonObject.put(mediaJsonKey, response.data!!.result[0].fileName)
                AppUtils.logDebug("PelreLin Json", response.data!!.result.toString())
                markAttachmentUploaded(key, index, true, response.data!!.result[0].fileName)
            }
        }
        // Advances only after a successful upload.
        uploadSingleImage(key, index + 1)
    }


    /**
     * Converts the capture date of each draftMode 1 entry for display, sorts a copy newest first
     * and installs a new adapter over that copy.
     */
    private fun displayDrafts(draftList: ArrayList<OutDataModel>?) {
        var isEmptyDraftList: Boolean = if (draftList != null && draftList.isNotEmpty()) {
            false
        } else {
            true
        }
        if (!isEmptyDraftList) {
            for (i in 0 until draftList!!.size) {
                if (draftList.get(i).draftMode == 1) {
                    try {
                        val establishmentId = draftList.get(i).establishmentId
                        val sql = "Select * from Establishment where EstablishmentId=$establishmentId"
                        Log.i("Query", sql)
                        var databaseTimeOffSet: Int
                        // The establishment id is placed straight into the SQL text. TimeOffSet is
                        // read as a whole number of hours added to the capture time.
                        val cursor = TalvaTecApp.database!!.rawQuery(sql, null)
                        // -99 marks a missing Establishment row. Both -99 and 0 skip the call
                        // below.
                        if (cursor != null && cursor.moveToFirst()) {
                            databaseTimeOffSet = cursor.getInt(cursor.getColumnIndex("TimeOffSet"))
                            cursor.close()
                        } else {
                            cursor?.close()
                            databaseTimeOffSet = -99
                        }
                        val convertedDate: Date
                        var formatterServer = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                        try {
                            // The date is parsed in the device's default time zone, shifted by the
                            // offset, then formatted in UTC and converted to DRAFT_DATE_FORMAT.
                            // For example, with TimeOffSet 2 a parsed 10:00 becomes 12:00 before
                            // formatting.
                            convertedDate = formatterServer.parse(draftList[i].captureDate)!!
                            println(convertedDate)
                            formatterServer = SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.US)
                            val simpleDateFormat3 = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                            simpleDateFormat3.timeZone = TimeZone.getTimeZone("UTC")
                            var targetTime2 = convertedDate
                            if (databaseTimeOffSet != 0 && databaseTimeOffSet != -99) {
                                targetTime2 = DateUtils.addHours(targetTime2, databaseTimeOffSet)
                            }

                            formatterServer.timeZone = TimeZone.getTimeZone("UTC")
                            // Writes into the field this.draftList. Every call in this class
                            // passes that field, so it is the same list as the parameter.
                            this.draftList.get(i).captureDate = AppUtils.convertDateFormat(
                                AppConstants.SERVER_DATE_FORMAT,
                                AppConstants.DRAFT_DATE_FORMAT,  simpleDateFormat3.format(targetTime2))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // The sort parses each captureDate with DRAFT_DATE_FORMAT, so entries not converted above
        // must already be in that form. A ParseException from the comparator is not caught in this
        // method.
        val sdf = SimpleDateFormat(AppConstants.DRAFT_DATE_FORMAT, Locale.ENGLISH)
        val list = ArrayList<OutDataModel>()
        list.addAll(draftList!!.sortedWith(DateComparator(sdf)))
        // A new adapter is made on each call; adapter!! below requires an attached activity.
        adapter = if (captureActivity != null)
            DraftAdapter(captureActivity!!, list, this)
        else null
        binding.resultsList.adapter = adapter
        binding.resultsList.clipToPadding = false
        binding.emptyText.visibility = View.GONE
        binding.resultsList.visibility = View.VISIBLE
        captureActivity?.updateDraftBadge()
        // The adapter reports size changes. An empty list shows the empty text and hides the
        // search box only when adapterExist is true; a non-empty list shows the list and search
        // box again.
        adapter!!.listener = object : CentralAdapterEmptyListener {
            override fun onListSizeChanged(isEmpty: Boolean, adapterExist: Boolean) {

                if (isEmpty) {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.resultsList.visibility = View.GONE
                    if (adapterExist) {
                        binding.searchView.visibility = View.GONE
                    }

                } else {
                    binding.emptyText.visibility = View.GONE
                    binding.resultsList.visibility = View.VISIBLE
                    binding.searchView.visibility = View.VISIBLE
                }
                captureActivity?.updateDraftBadge()
            }
        }
    }

    /**
     * Orders drafts by their parsed capture date, newest first.
     */
    class DateComparator(private val format: DateFormat) : Comparator<OutDataModel> {
        /**
         * Swapping the arguments to compareValues gives descending order. An unparsable date
         * throws ParseException, and a null item throws on !!.
         */
        override fun compare(o1: OutDataModel?, o2: OutDataModel?): Int = compareValues(format.parse(o2!!.captureDate), format.parse(o1!!.captureDate))
    }


    /**
     * Starts draft deletion with proper UI & dialog management.
     */
    fun deleteDraft(captureId: Int, position: Int, bol: Boolean) {
        captureActivity?.let {
            LoadingDialogManager.instance?.showDialog(it, "")
        }
        val activityId = AppUtils.getPreference(captureActivity, AppConstants.ACTIVITY_ID_KEY, 0) as Int
        val userInfoModel = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        val model = DraftModel().apply {
            this.lgActivityId = activityId
            this.lgAppUserId = AppUtils.getUserId().toString()
            this.isMobile = true
            this.strUserName = userInfoModel.userName
            this.strPassword = userInfoModel.password
            // The service identifies the draft by captureId sent as lgReportId. The dialog shown
            // above is dismissed in onDraftDeleted.
            this.lgReportId = captureId.toString()
        }
        // Observed with the fragment itself as lifecycle owner, unlike fetchDrafts, which uses
        // viewLifecycleOwner.
        viewModel?.deleteDraft(model)?.observe(this) { response ->
            onDraftDeleted(captureId, bol, position, response)
        }
    }

    /**
     * Called once the draft deletion response is received; handles UI clean‑up, resource dismissal, and search-state.
     */
    private fun onDraftDeleted(captureId: Int, bol: Boolean, position: Int, response: DataWrapper<DraftResponseModel>) {
        captureActivity?.let { LoadingDialogManager.instance?.dismissDialog(it) }
        // A draft kept on the service stays when the service did not delete it.
        if (!bol && response.data?.status != "Success") {
            return
        }
        // With bol true the local row is matched on Id; otherwise it is matched on lgReportId. A
        // captureId of 0 removes nothing, but the empty check and refresh below still run.
        if (captureId != 0) {
            if(bol){
                TalvaTecApp.database!!.execSQL("delete from " + "OfflineCapture" + " where " + "Id" + "=" + captureId)

            }else{
                TalvaTecApp.database!!.execSQL("delete from " + "OfflineCapture" + " where " + "lgReportId" + "=" + captureId)

            }
            // A position at or past the end of the items is skipped, so the visible list keeps
            // that row until the next reload.
            if (adapter!!.items.size > position) {
                adapter!!.items.removeAt(position)
            }
        }
        if (adapter!!.items.size <= 0) {
            binding.resultsList.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
            binding.searchView.visibility = View.GONE
        }
        captureActivity?.updateDraftBadge()
        adapter!!.notifyDataSetChanged()


    }

    /**
     * Uploads the image at [index] of a repeated group question's attachments.
     */
    private fun uploadRepeatedImage(key: String, index: Int) {
        val parts = key.split("-")
        val photoFileList = ArrayList<MultipartBody.Part>()
        val mediaList: MutableList<MediaModel>? = AppUtils.mediaByGroup[key]
        // Bounds check
        if (!mediaList.isNullOrEmpty() && index < mediaList.size) {
            for (i in mediaList.indices) {
                if (i == index) {
                    val compressedPart = File(mediaList[i].url)
                    // Same flow as uploadSingleImage, except RepeatedUploadJob names the part with
                    // all three key parts and the upload goes through uploadFileRepetitive.
                    CoroutineScope(Dispatchers.Main).launch {
                        CoroutineScope(Dispatchers.IO).async {
                            RepeatedUploadJob(
                                this@DraftFragment, parts,
                                index,
                                photoFileList,
                                compressedPart
                            )
                                .run()
                        }.await()
                        val isFromFormIn = "false".toRequestBody(mediaType)
                        // Without network the pass stops at this file after the message.
                        if (AppUtils.isNetworkAvailable(captureActivity)) {
                            pelreLinViewModel.uploadFileRepetitive(photoFileList, isFromFormIn)
                                .observe(this@DraftFragment) { response ->
                                    onRepeatedImageUploaded(key, index, response)
                                }
                        } else {
                            captureActivity?.let {
                                AppUtils.showMessageDialog(
                                    it,
                                    getString(R.string.app_name),
                                    getString(R.string.msg_internet_unavailable_msg),
                                    false,
                                    AppConstants.DIALOG_TYPE,
                                    null
                                )
                            }
                        }
                    }
                    break
                }
            }
        } else {
            // No valid next item → finish or proceed
            uploadPendingAttachments()
        }
    }


    private fun onRepeatedImageUploaded(key: String, index: Int, response: DataWrapper<UploadFileResponseModel>) {
        // Same outcome rules as onSingleImageUploaded; only the JSON key differs.
        if (response.data?.status.toString() != "Success") {
            markAttachmentUploaded(key, index, false, "")
            captureActivity?.let { LoadingDialogManager.instance?.dismissDialog(it) }
            return
        }
        response.data?.let {
            if (it.status.toString() == "Fail") {
                markAttachmentUploaded(key, index, false, "")
            }
            if (it.status.toString() == "Success") {
                // Extract mediaKey and build JSON
                val mediaKeyParts = key.split("-")
                // Repeated keys keep their first two parts. Key 3-2-57 at index 1 gives 57_3_2_2,
                // the same name RepeatedUploadJob gave the part.
                val mediaJsonKey =
                    "${mediaKeyParts[2]}_${mediaKeyParts[0]}_${mediaKeyParts[1]}_${index + 1}"

                attachmentJsonObject.put(mediaJsonKey, response.data!!.result[0].fileName)
                markAttachmentUploaded(key, index, true, response.data!!.result[0].fileName)

            }

        }
        // Advances only after a successful upload.
        uploadRepeatedImage(key, index + 1)
    }

    private fun markAttachmentUploaded(
        key: String,
        index: Int,
        uploaded: Boolean,
        uploadedUrl: String
    ) {
        // Does nothing when the key is absent, its list is empty or index is past the end. The
        // isUploaded flag set here is what uploadPendingAttachments scans for.
        AppUtils.mediaByGroup[key]?.takeIf { it.isNotEmpty() && index < it.size }?.let { mediaArray ->
            mediaArray[index].isUploaded = uploaded
            mediaArray[index].uploadedUrl = uploadedUrl
        }
    }

    /**
     * Sends only list[0]. onOfflineSubmitted removes it and calls back here for the next one, so
     * drafts go out one request at a time.
     */
    private fun submitDraft(list: ArrayList<OutDataModel>) {
        val activityId = AppUtils.getPreference(
            captureActivity,
            AppConstants.ACTIVITY_ID_KEY,
            0
        ) as Int
        // PelreLinId comes from the Activity row for the stored activity id and stays 0 when no
        // row matches. It is the value sent as lgPelreLinId.
        val activityQuery = "Select * from " + "Activity" + " where " + "ActivityId" + "=" + activityId
        Log.i("Query getPelrelinID", activityQuery)
        val cursor = TalvaTecApp.database!!.rawQuery(activityQuery, null)
        var pelreLinId = 0
        if (cursor != null && cursor.moveToFirst()) {
            pelreLinId = cursor.getInt(cursor.getColumnIndex("PelreLinId"))
        }
        cursor?.close()
        // Answers and repeated-group answers are loaded by the draft's local capture id and sent
        // in their toString form.
        val captureAnswer = loadCaptureAnswers(list[0].captureID)
        val repetitiveAnswerList = loadRepetitiveGroups(list[0].captureID)
        val activityID = list[0].activityId
        val pelreLinIdkey = list[0].pelreLinId
        // The capture time sent is strMobCaptureDate from the first OfflineCapture row with the
        // same activity, the same PelreLinId and isSubmitNotify 1. AppUtils reformats it as UTC.
        val query = "Select * from " + "OfflineCapture" + " where " + "ActivityId" + "=" + activityID +
                " and " + "isSubmitNotify" + "= 1 and " + "PelreLinId" + "=" + pelreLinIdkey
        val sCursor = TalvaTecApp.database!!.rawQuery(query, null)
        var strCaptureTime: String? = ""
        if (sCursor != null && sCursor.moveToFirst()) {
            strCaptureTime = sCursor.getString(sCursor.getColumnIndex("strMobCaptureDate"))
        }
        sCursor.close()
        val capDate = AppUtils.parseDateSafe(strCaptureTime.toString())
        strCaptureTime = AppUtils.formatDateUtc(capDate)
        if (list[0].draftMode == 1 && list[0].isFormIn == 0) {
            val setFormRequestModel = SetFormRequestModel()
            setFormRequestModel.lgAppUserId = AppUtils.getUserId()!!
            setFormRequestModel.strUserName = AppUtils.getUserName()!!
            setFormRequestModel.strPassword = AppUtils.getStoredPassword()!!
            // The request is marked as a draft entry with reportId 0 and no contact group.
            setFormRequestModel.saveDraftEntry = "True"
            setFormRequestModel.lgActivityId = list[0].activityId
            setFormRequestModel.strMobCaptureDate = strCaptureTime
            setFormRequestModel.lgPelreLinId = pelreLinId
            setFormRequestModel.lgAppUserId = AppUtils.getUserId()!!

            setFormRequestModel.strLatitude = captureActivity!!.let {
                AppUtils.getPreference(it, AppConstants.LATITUDE_KEY, "0.0") as String
            }
            setFormRequestModel.strLongitude = captureActivity!!.let {
                AppUtils.getPreference(it, AppConstants.LONGITUDE_KEY, "0.0") as String
            }
            setFormRequestModel.lgEstablishmentId = list[0].establishmentId.toString()
            setFormRequestModel.lgContactMasterId = list[0].contactMasterId
            setFormRequestModel.blIsContactGroup = "false"
            setFormRequestModel.isSubmitAndNotify = true
            setFormRequestModel.removedContactId = ""
            setFormRequestModel.strRRules = ""
            setFormRequestModel.strStartDate = ""
            setFormRequestModel.strEndDate = ""
            setFormRequestModel.reportId = "0"
            setFormRequestModel.formData = captureAnswer.toString()
            setFormRequestModel.repeatedFormData = repetitiveAnswerList.toString()


            // Holds every file name uploaded in this pass, so each draft in the list is sent with
            // the same full object.
            setFormRequestModel.attachmentFormData = attachmentJsonObject.toString()


            setFormRequestModel.platform = AppConstants.PLATFORM_CODE
            // Observed with the fragment as lifecycle owner; the response decides whether the
            // chain continues.
            pelreLinViewModel.setPelreLin(setFormRequestModel).observe(this) { response ->
                onOfflineSubmitted(list, response)
            }

        } else {
            captureActivity?.let {
                LoadingDialogManager.instance?.dismissDialog(it)
            }
        }
    }


    /**
     * Handles one submit response. Fail shows the service's error text and stops the chain,
     * leaving the remaining drafts stored locally. Success stores any returned contacts, deletes
     * the sent draft and moves on.
     */
    private fun onOfflineSubmitted(
        list: ArrayList<OutDataModel>,
        mainModel: MainModel
    ) {
        if (mainModel.status.toString() == "Fail") {
            captureActivity?.let {
                LoadingDialogManager.instance?.dismissDialog(it)
            }
            captureActivity?.let {
                AppUtils.showMessageDialog(
                    it, resources.getString(
                        R.string.app_name
                    ), mainModel.errorText.toString(), false, AppConstants.DIALOG_TYPE, null
                )
            }
        }
        if (mainModel.status.toString() == "Success") {
            try {
                // Contacts are stored only when the response holds a non-empty contact list.
                if (mainModel.contactList != null && mainModel.contactList!!.isNotEmpty()) {
                    // Individual contacts are inserted with group flag 0. Groups are inserted with
                    // TRUE_FLAG, plus their member details.
                    mainModel.contactList!!.forEachIndexed { index, it ->
                        if (!it.isGroup) {
                            ContactQueries.insertQuestions(it.contactInfo, 0, it.contactMasterId)
                        } else {
                            ContactQueries.insertQuestions(
                                it.contactGroupInfo,
                                AppConstants.TRUE_FLAG, it.contactMasterId
                            )
                            GroupContactDao.saveGroupContacts(
                                it.groupContactDetails,
                                it.contactMasterId
                            )
                        }
                    }
                    AppUtils.updateDefaultContacts()
                }
                    // Holds list[0].captureID. The capture row, its details and its assigned
                    // contacts are all deleted by this id.
                    val activityId = list[0].captureID
                    TalvaTecApp.database!!
                        .execSQL("delete from " + "OfflineCapture" + " where " + "Id" + "=" + activityId)
                    TalvaTecApp.database!!
                        .execSQL("delete from " + "OfflineCaptureDetails" + " where " + "CaptureId" + "=" + activityId)
                    TalvaTecApp.database!!
                        .execSQL("delete from " + "OfflineAssignContactDetails" + " where " + "CaptureId" + "=" + activityId)
                    // Removing the sent draft makes the next one list[0]. When none remain,
                    // loadDrafts reloads the list and also clears the attachment map.
                    list.removeAt(0)
                    if (list.size == 0) {
                        captureActivity?.let { LoadingDialogManager.instance?.dismissDialog(it) }
                        loadDrafts()

                    } else {
                        submitDraft(list)
                    }
            } catch (e: IOException) {

            } catch (e: XmlPullParserException) {

            }

        }

    }


}
