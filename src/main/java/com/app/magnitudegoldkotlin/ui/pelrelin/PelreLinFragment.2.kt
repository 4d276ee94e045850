package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.hulamin.R

import app.form.ActivityDao
import app.form.ContactQueries
import app.form.GroupContactDao
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.draft.sync.DraftViewModel
import app.pelrelin.ContactBinder
import app.pelrelin.QuestionAdapterHelper
import app.pelrelin.PelreLinViewModel
import app.util2.LoadingDialogManager
import app.util2.BaseBindingFragment
import app.util2.AppConstants
import app.util2.AppUtils
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import org.xmlpull.v1.XmlPullParserException

import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * When true, a successful contact save also calls finishWithSlideOut on the activity.
     */
    var hasPendingData = false
    var isCancelled: Boolean = false
    /**
     * A positive value makes a successful contact save delete the matching offline capture rows.
     */
    var captureId = 0
    var isReadOnly2 = false
    var viewModel: PelreLinViewModel? = null
    var adapterSeenContactInfo: QuestionAdapterHelper? = null
    var adapterPelreLin: ContactBinder? = null
    var pelreLinId = 0
    var activityId = 0
    var captureStep = 0
    var draftViewModel: DraftViewModel? = null
    var selectedValue: String? = null
    var answerLabels: HashMap<Int, String>? = null

    companion object {

        @JvmStatic
        fun handleContactSaveResponse(fragment: PelreLinFragment, model: MainModel) {
            // The manager instance is created first if absent, so the dismiss call never finds it
            // null.
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)

            fragment.onResponseHandled()

            // The status is compared as text, so a null status becomes "null" and matches neither
            // branch; then only the dialog dismissal and onResponseHandled take effect.
            if ("${model.status}" == "Fail") {
                AppUtils.showMessageDialog(
                    fragment.mActivity!!,
                    fragment.resources.getString(R.string.app_name),
                    "${model.errorText}",
                    false,
                    AppConstants.MESSAGE_DIALOG_TYPE,
                    null
                )
            }
            if ("${model.status}" == "Success") {
                try {
                    if (model.contactList != null && !model.contactList.isEmpty()) {
                        var contactModel: ContactModel

                        for (item in model.contactList) {
                            contactModel = item

                            // Single contacts are stored with group flag 0; groups use IS_GROUP
                            // and also store their member details.
                            if (!contactModel.isGroup)
                                ContactQueries.insertQuestions(
                                    contactModel.contactInfo,
                                    0,
                                    contactModel.contactMasterId
                                )
                            else {
                                ContactQueries.insertQuestions(
                                    contactModel.contactGroupInfo,
                                    AppConstants.IS_GROUP,
                                    contactModel.contactMasterId
                                )
                                GroupContactDao.saveGroupContacts(
                                    contactModel.groupContactDetails,
                                    contactModel.contactMasterId
                                )
                            }

                        }
                        // Default contacts are refreshed only when the list is non-empty and every
                        // insert finished without an exception.
                        AppUtils.updateDefaultContacts()
                    }
                } catch (ex: IOException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        ex.message!!,
                        false,
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        fragment
                    )

                } catch (ex: XmlPullParserException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        ex.message!!,
                        false,
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        fragment
                    )
                }

                // Offline rows are removed only for a positive captureId; with 0 the activity
                // still finishes below without touching the offline tables.
                val captureId = fragment.captureId
                if (captureId > 0) {
                    // The capture was stored offline; it is no longer needed once saved
                    val db = TalvaTecApp.database
                    // The capture row and its CaptureId-keyed detail and contact rows are all
                    // deleted, so none of them is left behind for the same capture.
                    val query = "delete from OfflineCapture where Id=" + captureId
                    db!!.execSQL(query)
                    db.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)
                    db.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }

                // The caller receives RESULT_OK with EXTRA_CONTACT_SAVED set to true after every
                // successful response, even when storing the contacts failed.
                val intent = Intent()
                intent.putExtra(AppConstants.EXTRA_CONTACT_SAVED, true)
                fragment.mActivity!!.setResult(Activity.RESULT_OK, intent)
                fragment.mActivity!!.finish()

                if (fragment.hasPendingData) {
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }
            }
        }

        @JvmStatic
        fun handleMobiFormResponse(
            fragment: PelreLinFragment,
            model: CaptureContactTellUsFormRequestModel,
            responseBody: MainModel
        ) {
            val modelMobile = responseBody

            // Runs for every response, before the status is checked.
            AppUtils.showErrorIfMatch(
                fragment.mActivity!!,
                modelMobile.status,
                modelMobile.errorCode,
                "${modelMobile.errorText}"
            )
            var mCloseCapture = false
            if ("${modelMobile.status}" == "Success") {
                // Stores the received form data off the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    var id = 0
                    var query = "Select * from Activity where ActivityId=" + model.ActivityId
                    Log.d("Query getPelrelinID", query)
                    val cursor = TalvaTecApp.database!!.rawQuery(query, null)

                    // When no Activity row matches, id stays 0 and that is passed on as the seen
                    // client id.
                    if (cursor != null && cursor.moveToFirst())
                        id = cursor.getInt(cursor.getColumnIndex("PelreLinId"))
                    val pelreLinId = id
                    var contactQuestionId = ""

                    // contactQuestionId stays an empty string unless the stored ContactQuestionID
                    // is non-null and non-empty.
                    query = "Select * from Activity where ActivityId=" + model.ActivityId
                    Log.d("Query", query)
                    val cursor2 = TalvaTecApp.database!!.rawQuery(query, null)

                    if (cursor2 != null && cursor2.moveToFirst()) {
                        val storedQuestionId = cursor2.getString(cursor2.getColumnIndex("ContactQuestionID"))
                        if (!(storedQuestionId == null || storedQuestionId.length == 0)) {
                            contactQuestionId = cursor2.getString(cursor2.getColumnIndex("ContactQuestionID"))
                        }
                        cursor2.close()
                    }
                    mCloseCapture =
                        loadMobiQuestions(fragment, responseBody, pelreLinId, contactQuestionId)

                    // Any failure while storing offline contacts is only logged, so the chart
                    // types, the server date and onResponseHandled below still run.
                    try {
                        if (responseBody.OfflineContactList != null && !responseBody.OfflineContactList
                                .isEmpty()
                        ) {
                            for (i in 0 until responseBody.OfflineContactList.size) {
                                val contactModel: ContactModel =
                                    responseBody.OfflineContactList.get(i)

                                // Non-group contacts carry no deleted flag or member list; groups
                                // store both.
                                when (contactModel.isGroup) {
                                    false -> ContactQueries.saveContactQuestions(
                                        contactModel.contactInfo,
                                        contactModel.ID,
                                        contactModel.lastUsedOn,
                                        contactModel.name
                                    )
                                    else -> {
                                        ContactQueries.saveGroupQuestions(
                                            contactModel.contactGroupInfo, contactModel.isDeleted,
                                            AppConstants.IS_GROUP, contactModel.ID, contactModel
                                                .lastUsedOn, contactModel.name
                                        )

                                        GroupContactDao.syncGroupContacts(
                                            contactModel.groupContactDetails,
                                            contactModel.ID,
                                            contactModel.lastUsedOn
                                        )
                                    }
                                }
                            }
                            AppUtils.updateDefaultContacts()
                        }
                    } catch (e: Exception) {

                        e.printStackTrace()

                    }
                    // Chart types are updated whatever happened while storing the offline
                    // contacts.
                    ActivityDao.updateChartTypes(
                        responseBody.CaptureChartType,
                        responseBody.FeedbackChartType,
                        model.ActivityId
                    )

                    val serverDate = responseBody.ServerDate
                    if (serverDate != null) {
                        // The key is suffixed with the fragment's activityId; for activityId 12 it
                        // is SERVER_DATE_KEY followed by "_12". It is saved only when the server
                        // sent a date.
                        AppUtils.savePreference(
                            fragment.mActivity, AppConstants.SERVER_DATE_KEY + "_" + fragment.activityId,
                            AppUtils.convertDateFormat(
                                AppConstants.SERVER_DATE_FORMAT, AppConstants.LOCAL_DATE_FORMAT,
                                serverDate
                            )
                        )
                    }
                    // onResponseHandled is switched back to the main thread because the
                    // surrounding work runs on the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        fragment.onResponseHandled()
                    }
                }
            } else {
                // Any status other than "Success", including a null one, is reported as a failed
                // form load.
                fragment.onFormLoadFailed()
            }
        }
    }

    var pendingSave = false

    var mActivity: Activity? = null
    lateinit var mediaType: MediaType

}
