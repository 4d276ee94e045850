/*
 * Declares the Retrofit contract between the app and its backend, with one abstract method per
 * HTTP endpoint. The methods cover login and passwords, feedback reports and their history,
 * capture and contact forms, notifications, activity settings and drafts. Callers pass plain query
 * values, a request model, or multipart RequestBody parts. Retrofit turns each method into a
 * request against the configured base URL, and the registered converter parses the reply into a
 * MainModel list or a dedicated response model. Paths without a scheme resolve against that base
 * URL, while the one absolute Microsoft Graph URL bypasses it.
 */
package com.app.magnitudegoldkotlin.data.network

import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.ContactUsRequestModel
import com.talvatec.data.DatabaseRequestModel
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.DeleteNotificationReqModel
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.EditHistoryRequestModel
import com.talvatec.data.EditHistoryResponseModel
import com.talvatec.data.EmailHistoryRequestModel
import com.talvatec.data.EmailHistoryResponseModel
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.GetActivitiesUpdateRequestModel
import com.talvatec.data.GetDynamicMessagesResponseModel
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.MicroSoftLogin
import com.talvatec.data.ModelReqRemoveFromStatistics
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelRequestActionList
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.ModelRequestSetLastDays
import com.talvatec.data.ModelRequestStatusSettings
import com.talvatec.data.ModelRequest_GetMobiQuestions
import com.talvatec.data.ModelResolveStatusResponse
import com.talvatec.data.NotificationListRequestModel
import com.talvatec.data.ReadHistoryRequestModel
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ReadLogResponseModel
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.ReportIdWiseUserModelResponse
import com.talvatec.data.RequestInOutGraphModel
import com.talvatec.data.ResponseModelData
import com.talvatec.data.PelreLinResponseModel
import com.talvatec.data.SetActivitySequenceRequestModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.SetMobiFormRequestModel
import com.talvatec.data.SetSyncFormRequestModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.data.UserDataModel
import com.talvatec.data.UserTokenDetailRequestModel
import com.talvatec.data.UtilityApiResponseModel

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit.create builds the implementation at runtime, so there is no concrete class to edit.
 * Each method returns an unexecuted Call, and nothing goes on the wire until execute or enqueue is
 * called. A Call can run only once, so a retry needs clone. Most endpoints expect a JSON array and
 * therefore declare List<MainModel>, so a server reply that is a single object would fail to parse
 * as that list type.
 */
interface WebServiceAPI {

    /**
     * User Authentication section
     */

    @GET("api/AppUser/Login")
    fun login(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("strResolution") strResolution: String
    ): Call<List<MainModel>>

    @POST("api/AppUser/LoginAppUser")
    fun loginAppUser(@Body body: LoginRequestModel?): Call<List<MainModel>>

    /**
     * Takes the same LoginRequestModel and returns the same type as loginAppUser, so callers
     * switch between the two login flows only by choosing the method. The request shape stays
     * identical.
     */
    @POST("api/AppUser/LoginAppUserWithBaseEnvironmentAsync")
    fun loginAppTseboUser(@Body body: LoginRequestModel?): Call<List<MainModel>>

    /**
     * The isCommonUser Boolean is written into the URL with toString, so the server receives the
     * literal text true or false.
     */
    @GET("api/AppUser/ForgotPassword")
    fun forgotPassword(
        @Query("strEmailAddress") strEmailAddress: String, @Query("isCommonUser") isCommonUser: Boolean,
        @Query("strUserName") strUserName: String
    ): Call<List<MainModel>>

    /**
     * Sends the current and the new password together as query parameters on a GET. All three
     * values are non-null Kotlin Strings, so callers must pass empty text rather than null.
     */
    @GET("api/AppUser/ChangePassword")
    fun changePassword(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("strNewPassword") strNewPassword: String
    ): Call<List<MainModel>>

    /**
     * The logout payload is a ModelRequestLogout body, and its fields are whatever that model
     * serialises to through the converter.
     */
    @POST("api/AppUser/logout")
    fun logout(@Body requestModelLogout: ModelRequestLogout?): Call<List<MainModel>>

    // Set token
    @POST("api/AppUser/SetUserTokenDetails")
    fun setUserTokenDetail(@Body body: UserTokenDetailRequestModel?): Call<List<MainModel>>

    //Set token
    @POST("api/AppUser/SetUserTokenDetails")
    fun setUserTokenDetails(@Body body: UserTokenDetailRequestModel?): Call<List<MainModel>>

    /**
     * Posts the request model to the versioned _V1 route, and its reply goes through the same
     * List<MainModel> parsing as the rest of the interface.
     */
    @POST("api/Common/GetActivitiesUpdate_V1")
    fun webCallGetActivitiesUpdate(@Body body: GetActivitiesUpdateRequestModel?): Call<List<MainModel>>

    /**
     * Advanced search reuses FeedbackListReqModel as its body and posts to the _V6 route. Changing
     * the body model therefore affects every caller that builds this request.
     */
    @POST("api/Forms/AdvanceSearchFormData_V6")
    fun advancedSearchFormData(@Body body: FeedbackListReqModel?): Call<List<MainModel>>

    /**
     * Feedback section
     */

    //getStatusHistory
    @GET("api/Forms/GetStatusHistoryById")
    fun getStatusHistory(@Query("reportId") reportId: Int): Call<List<MainModel>>

    ///Delete feedback
    @GET("api/Forms/DeleteFeedbackForm")
    fun feedbackDelete(
        @Query("reportId") reportId: Int, @Query("isOut") isOut: Boolean,
        @Query("appUserId") appUserId: Int
    ): Call<List<MainModel>>

    //Read Form Data
    @GET("api/Forms/ReadFormData")
    fun readFormData(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int, @Query("lgReportId") lgReportId: Int,
        @Query("blIsOut") blIsOut: Boolean
    ): Call<List<MainModel>>

    //Resolve Unresolve feedback
    @GET("api/Forms/ResolveUnResolveForm_V1")
    fun resoveUnresolve(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgReportId") lgReportId: Int,
        @Query("strAnswerStatus") answerStatus: String,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("blIsOut") blIsOut: Boolean,
        @Query("Latitude") latitude: Double,
        @Query("Longitude") longitude: Double
    ): Call<List<MainModel>>

    //setActionChatData
    @Multipart
    @POST("Feedback/SetAction")
    fun setActionChatData(
        @Part("FileCount") fileCount: RequestBody,
        @Part("strUserName") strUserName: RequestBody,
        @Part("strPassword") strPassword: RequestBody,
        @Part("lgReportId") lgReportId: RequestBody,
        @Part("blIsOut") blIsOut: RequestBody,
        @Part("lgAppUserId") lgAppUserId: RequestBody,
        @Part("strConversation") strConversation: RequestBody,
        @Part("strReminderDate") strReminderDate: RequestBody,
        @Part("strSetActionDate") strSetActionDate: RequestBody,
        @Part("AlertUser") alertUser: RequestBody,
        @Part("AlertCustomer") alertCustomer: RequestBody,
        @Part file: ArrayList<MultipartBody.Part>
    ): Call<List<MainModel>>

    /**
     * Identifies the report with a numeric lgReportId and sends the user credentials alongside it
     * as query parameters.
     */
    @GET("api/Forms/CaptureResend")
    fun captureResend(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int, @Query("lgReportId") lgReportId: Int
    ): Call<List<MainModel>>

    /**
     * Unlike captureResend, this call also sends blIsOut. The same lgReportId can therefore be
     * requested with either value of that flag.
     */
    @GET("api/Forms/GetReportDetails_V2")
    fun getReportDetails(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgReportId") lgReportId: Int, @Query("blIsOut") blIsOut: Boolean
    ): Call<List<MainModel>>

    /**
     * This path has no api/ prefix and sends no username or password, only the three identifiers.
     * The Boolean blIsContactGroup is rendered as true or false in the URL.
     */
    @GET("PelreLin/IsContactInformationProper")
    fun isContactInformationProper(
        @Query("lgPelrelinId") lgPelrelinId: Int,
        @Query("lgContactMasterId") lgContactMasterId: Int,
        @Query("blIsContactGroup") blIsContactGroup: Boolean
    ): Call<List<MainModel>>

    /**
     * Takes only the credentials and a report id and returns the generic MainModel list.
     */
    @GET("api/Forms/RemoveRecursion")
    fun removeRecursion(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgReportId") lgReportId: Int
    ): Call<List<MainModel>>

    /**
     * The body parameter is non-null in Kotlin, so a missing ContactUsRequestModel fails at
     * compile time instead of at request creation.
     */
    @POST("api/AppUser/AddContactUs")
    fun addContactUs(@Body body: ContactUsRequestModel): Call<List<MainModel>>

    /**
     * Takes no arguments, so every call sends the same URL and returns whatever the server reports
     * for settings.
     */
    @GET("api/Common/GetSettings")
    fun getSettings(): Call<List<MainModel>>

    //getActivities

    @GET("api/Activity/GetEstablishmentByActivitySearch")
    fun getEstablishmentByActivitySearch(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgActivityId") lgActivityId: Int,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("strSearch") strSearch: String?,
        @Query("lgPage") lgPage: Int,
        @Query("blIsForTransfer") blIsForTransfer: Boolean,
        @Query("blIsForCapture") blIsForCapture: Boolean
    ): Call<List<MainModel>>

    /**
     * Posts the same CaptureContactTellUsFormRequestModel that getCaptureContactTellUs and
     * getMobiFormQuestion use, but to a different route. Keep the three in mind when changing that
     * model.
     */
    @POST("api/Activity/GetCaptureContactQuestions_V1")
    fun getgetCaptureContactQuestions(@Body body: CaptureContactTellUsFormRequestModel): Call<List<MainModel>>

    /**
     * Loads questions by lgQuestionnaireId alone, with no activity or user id in the query.
     */
    @GET("api/Questions/GetQuestionsByQuestionnaireId")
    fun getQuestionsByQuestionnaireId(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgQuestionnaireId") lgQuestionnaireId: Int
    ): Call<List<MainModel>>

    /**
     * Here the body is nullable, unlike getgetCaptureContactQuestions, but Retrofit still refuses
     * a null body when the call is created.
     */
    @POST("api/Activity/GetTellUsFormQuestions")
    fun getCaptureContactTellUs(@Body body: CaptureContactTellUsFormRequestModel?): Call<List<MainModel>>

    /**
     * Each named part takes its form-data name from the annotation, not from the Kotlin parameter.
     * For example, lgLatitude is sent as strLatitude and lgFormData as FormData. The unnamed file
     * list must hold ready-made MultipartBody.Part items, and each item is added to the request in
     * list order.
     */
    @Multipart
    @POST("Questions/SetTellUs")
    fun setTellUS(
        @Part("lgAppUserId") lgAppUserId: RequestBody,
        @Part("strUserName") strUserName: RequestBody,
        @Part("strPassword") strPassword: RequestBody,
        @Part("lgActivityId") lgActivityId: RequestBody,
        @Part("lgQuestionnaireId") lgQuestionnaireId: RequestBody,
        @Part("strLatitude") lgLatitude: RequestBody,
        @Part("strLongitude") lgLongitude: RequestBody,
        @Part("FormData") lgFormData: RequestBody,
        @Part file: ArrayList<MultipartBody.Part>
    ): Call<List<MainModel>>

    /**
     * All twenty-one parts are non-null RequestBody values, so callers must build every one of
     * them, even empty ones. Unlike setTellUS, there is no raw file list in this request. The
     * Kotlin parameter lgPelrelinId is sent under the part name lgPelreLinId.
     */
    @Multipart
    @POST("Questions/SetPelreLin")
    fun setPelreLin(
        @Part("lgAppUserId") lgAppUserId: RequestBody,
        @Part("strUserName") strUserName: RequestBody,
        @Part("strPassword") strPassword: RequestBody,
        @Part("lgActivityId") lgActivityId: RequestBody,
        @Part("strMobCaptureDate") strMobCaptureDate: RequestBody,
        @Part("lgPelreLinId") lgPelrelinId: RequestBody,
        @Part("strLatitude") strLatitude: RequestBody,
        @Part("strLongitude") strLongitude: RequestBody,
        @Part("lgEstablishmentId") lgEstablishmentId: RequestBody,
        @Part("lgContactMasterId") lgContactMasterId: RequestBody,
        @Part("blIsContactGroup") blIsContactGroup: RequestBody,
        @Part("IsSubmitAndNotify") IsSubmitAndNotify: RequestBody,
        @Part("RemovedContactId") RemovedContactId: RequestBody,
        @Part("strRRules") strRRules: RequestBody,
        @Part("strStartDate") strStartDate: RequestBody,
        @Part("strEndDate") strEndDate: RequestBody,
        @Part("ReportId") reportId: RequestBody,
        @Part("RepeatedFormData") repeatedFormData: RequestBody,
        @Part("FormData") lgFormData: RequestBody,
        @Part("AttachmentFormData") attachmentFormData: RequestBody,
        @Part("Platform") platform: RequestBody
    ): Call<List<MainModel>>

    /**
     * Targets the same Questions/SetPelreLin path as setPelreLin. The difference is that it sends
     * one converter-serialised SetFormRequestModel body instead of separate multipart fields.
     */
    @POST("Questions/SetPelreLin")
    fun setPelreLin1(@Body body: SetFormRequestModel): Call<List<MainModel>>

    /**
     * The reply is parsed into PelreLinResponseModel, not MainModel. lgEstablishmentId is a String
     * here, while the other ids in the query are Ints.
     */
    @GET("api/Questions/GetPelrelinQuestionsByPelrelinId_V5")
    fun getQuestionsByPelreLinId(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("lgActivityId") lgActivityId: Int,
        @Query("lgPelrelinId") lgPelrelinId: Int,
        @Query("lgReportId") lgReportId: Int,
        @Query("lgContactMasterId") lgContactMasterId: Int,
        @Query("blIsContactGroup") blIsContactGroup: Boolean,
        @Query("lgEstablishmentId") lgEstablishmentId: String
    ): Call<List<PelreLinResponseModel>>

    /**
     * Shares the PelreLinResponseModel reply type with getQuestionsByPelreLinId, so both question
     * loaders can feed the same parsing code downstream.
     */
    @POST("api/Questions/MobiQuestionForm_V4")
    fun getMobiQuestions(@Body body: ModelRequest_GetMobiQuestions): Call<List<PelreLinResponseModel>>

    /**
     * Posts the nullable CaptureContactTellUsFormRequestModel body to the GetMobiFormQuestions_V1
     * route.
     */
    @POST("api/Activity/GetMobiFormQuestions_V1")
    fun getMobiFormQuestion(@Body body: CaptureContactTellUsFormRequestModel?): Call<List<MainModel>>

    /**
     * setMobiForm and syncOfflineMobi post the same SetMobiFormRequestModel to the same path. At
     * the HTTP level they are interchangeable, and they differ only in the name the caller uses.
     */
    @POST("Questions/SetMobiForm")
    fun setMobiForm(@Body body: SetMobiFormRequestModel?): Call<List<MainModel>>

    /**
     * Sends a request identical to setMobiForm's, so the server cannot tell an offline sync from a
     * live submit unless the body model carries that difference.
     */
    @POST("Questions/SetMobiForm")
    fun syncOfflineMobi(@Body body: SetMobiFormRequestModel?): Call<List<MainModel>>

    /**
     * Graph data is requested with a RequestInOutGraphModel body and returned as the generic
     * MainModel list.
     */
    @POST("api/Common/GetInOutGraphData")
    fun getInOutGraphData(@Body body: RequestInOutGraphModel?): Call<List<MainModel>>

    /**
     * strLastUpdateDate and strResolution are plain Strings that go into the URL as given. Their
     * format is therefore entirely up to the caller.
     */
    @GET("api/Activity/GetEstablishmentByActivity_V2")
    fun getEstablishmentByActivity(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("lgActivityId") lgActivityId: Int,
        @Query("strResolution") strResolution: String,
        @Query("strLastUpdateDate") strLastUpdateDate: String,
        @Query("blIsPaging") blIsPaging: Boolean
    ): Call<List<MainModel>>

    /**
     * Needs only the credentials and lgActivityId, with no user or report id.
     */
    @GET("api/Activity/GetActionTemplateByActivity")
    fun getActionTemplateByActivity(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgActivityId") lgActivityId: Int
    ): Call<List<MainModel>>

    /**
     * Sends the activity id together with reportId and isOut. Note that these two use lower-case
     * query names, unlike the lg/bl-prefixed names in most other methods.
     */
    @GET("api/Activity/GetActionUserByReportId")
    fun getActionUserByReportId(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgActivityId") lgActivityId: Int,
        @Query("reportId") reportId: Int,
        @Query("isOut") isOut: Boolean
    ): Call<List<MainModel>>

    /**
     * This is the one List-style lookup that expects a single JSON object: it returns
     * Call<MainModel>, not a list.
     */
    @POST("api/Questions/GetDataBaseReferenceOptionList")
    fun getDatabaseReferenceOptionList(@Body body: DatabaseRequestModel?): Call<MainModel>

    /**
     * Returns a dedicated ModelResolveStatusResponse instead of a MainModel list. The result is
     * therefore read through that model's fields.
     */
    @POST("api/Forms/UpdateFormStatus")
    fun updateResolveStatus(@Body body: ModelReqResolveStatus?): Call<ModelResolveStatusResponse>

    /**
     * Both the list and its elements are nullable. Retrofit skips a null list, each null element,
     * and a null FeedbackFlg part, so a call with nothing but nulls still posts a multipart
     * request.
     */
    @Multipart
    @POST("api/v1/Capture/UploadFileMethod")
    fun UploadFileMethod(
        @Part uploadFile: ArrayList<MultipartBody.Part?>?,
        @Part("FeedbackFlg") RequestBody: RequestBody?
    ): Call<UploadFileResponseModel>

    /**
     * Has the same signature and reply type as UploadFileMethod and differs only in the path, so
     * the choice of method selects the server-side handling.
     */
    @Multipart
    @POST("api/v1/Capture/UploadFileRepetitiveMethod")
    fun UploadFileRepetitiveMethod(
        @Part uploadFile: ArrayList<MultipartBody.Part?>?,
        @Part("FeedbackFlg") RequestBody: RequestBody?
    ): Call<UploadFileResponseModel>

    /**
     * Both query values are Strings, so the caller decides how the report id and the out flag are
     * formatted. getUserListLog passes the same kind of flag as a Boolean instead.
     */
    @GET("api/v1/FormReadLog/FeedbackFormReadAuditLogMobile")
    fun getReadLog(@Query("reportId") reportId: String, @Query("lgIsOut") lgIsOut: String): Call<ReadLogResponseModel>

    /**
     * The file list and its elements may be null, and Retrofit omits them from the request in that
     * case. Every named form field must still be a non-null RequestBody.
     */
    @Multipart
    @POST("Contact/SetContact")
    fun setContact(
        @Part("lgAppUserId") lgAppUserId: RequestBody,
        @Part("strUserName") strUserName: RequestBody,
        @Part("strPassword") strPassword: RequestBody,
        @Part("lgActivityId") lgActivityId: RequestBody,
        @Part("lgContactFormId") lgContactFormId: RequestBody,
        @Part("lgGroupId") lgGroupId: RequestBody,
        @Part("lgContactMasterId") lgContactMasterId: RequestBody,
        @Part("FormData") lgFormData: RequestBody,
        @Part file: ArrayList<MultipartBody.Part?>?
    ): Call<List<MainModel>>

    /**
     * Paging is driven by inPage, and lastServerDate is sent exactly as the caller formats it.
     * Repeated calls with increasing pages walk through the offline contact list.
     */
    @GET("api/Contact/GetAllOfflineContactList")
    fun getAllOfflineContactList(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgGroupId") lgGroupId: Int,
        @Query("lastServerDate") lastServerDate: String,
        @Query("inPage") inPage: Int
    ): Call<List<MainModel>>

    //Contact
    @GET("api/Questions/GetContactQuestionsByContactFormId")
    fun getContactQuestionsByContactFormId(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgContactFormId") lgContactFormId: Int,
        @Query("blIsGroupForm") blIsGroupForm: Boolean,
        @Query("lgActivityId") lgActivityId: Int,
        @Query("lgContactMasterId") lgContactMasterId: Int
    ): Call<List<MainModel>>


    //getAppUserByActivityId
    @GET("api/AppUser/GetAppuserByActivityId")
    fun getAppUserByActivityId(
        @Query("strUserName") strUserName: String, @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: String?,
        @Query("activityIds") activityIds: String?
    ): Call<List<MainModel>>


    //Destination Establishment search
    @GET("api/Activity/GetAppuserByEstablishmentSearch")
    fun getAppuserByEstablishmentSearch(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("strEstablishmentId") strEstablishmentId: String,
        @Query("lgActivityId") lgActivityId: Int,
        @Query("strSearch") strSearch: String?,
        @Query("lgPage") lgPage: Int,
        @Query("blIsForTransfer") blIsForTransfer: Boolean
    ): Call<List<MainModel>>

    //TransferForm
    @GET("api/Forms/TransferForm")
    fun transferForm(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgReportId") lgReportId: String?,
        @Query("lgAppUserId") lgAppUserId: String?,
        @Query("lgNewAppUserId") lgNewAppUserId: String?,
        @Query("lgEstablishmentId") lgEstablishmentId: String?,
        @Query("blIsOut") blIsOut: Boolean
    ): Call<List<MainModel>>

    //syncOfflineCapture
    @POST("Sync/SetPelreLin_V5")
    fun syncOfflineCapture(@Body body: SetSyncFormRequestModel?): Call<List<MainModel>>

    /**
     * Posts a ModelReqRemoveFromStatistics body and returns the usual MainModel list.
     */
    @POST("api/Forms/RemoveFromStatistic")
    fun removeStatistics(@Body body: ModelReqRemoveFromStatistics?): Call<List<MainModel>>

    //statusUpdate
    @POST("api/Forms/SaveStatusHistory")
    fun statusUpdate(@Body body: ModelReqStatus?): Call<List<MainModel>>

    /**
     * A null reportId is left out of the URL altogether, so the request then goes out with no
     * reportId parameter at all.
     */
    @GET("api/v1/Feedbacks/GetDynamicMessages")
    fun getDynamicMessages(@Query("reportId") reportId: String?): Call<GetDynamicMessagesResponseModel>

    /**
     * Both activity lists travel as single query Strings. Any joining or separator is applied by
     * the caller before this call.
     */
    @GET("api/Common/SetNotificationStatus")
    fun setNotificationStatus(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("strActivityOnList") strActivityOnList: String,
        @Query("strActivityOffList") strActivityOffList: String
    ): Call<List<MainModel>>

    /**
     * The settings setters at this line and the next two each post their own request model. They
     * share the generic list reply.
     */
    @POST("api/Common/SetActivityLastDays")
    fun setActivityLastDays(@Body body: ModelRequestSetLastDays?): Call<List<MainModel>>

    /**
     * Takes a ModelRequestStatusSettings body, and a null body is rejected when the call is
     * created, as with the other nullable bodies.
     */
    @POST("api/Common/SetActivityStatusSettings")
    fun setActivityStatusSettings(@Body body: ModelRequestStatusSettings?): Call<List<MainModel>>

    /**
     * Sends the activity order as a SetActivitySequenceRequestModel body.
     */
    @POST("api/Common/SetActivitySequence")
    fun setActivitySequence(@Body body: SetActivitySequenceRequestModel?): Call<List<MainModel>>

    /**
     * IsAutoSave becomes the text true or false in the query, and it goes out together with the
     * user id and credentials.
     */
    @GET("api/Common/SetAutoSaveStatus")
    fun setAutoSaveStatus(
        @Query("strUserName") strUserName: String,
        @Query("strPassword") strPassword: String,
        @Query("lgAppUserId") lgAppUserId: Int,
        @Query("IsAutoSave") IsAutoSave: Boolean
    ): Call<List<MainModel>>

    /**
     * Shares SetFormRequestModel with setPelreLin1 but posts to SubmitEditCapture. The same model
     * instance layout therefore serves both the first submission and the edit.
     */
    @POST("Questions/SubmitEditCapture")
    fun submitEditCapture(@Body body: SetFormRequestModel?): Call<List<MainModel>>

    /**
     * The edit history comes back as a single EditHistoryResponseModel object, not a list.
     */
    @POST("api/CaptureCopyEdit/GetEditCaptureLogHistoryByReportId")
    fun getEditHistory(@Body body: EditHistoryRequestModel?): Call<EditHistoryResponseModel>

    /**
     * This method and getReadUserHistoryLog take the same ReadHistoryRequestModel. They differ in
     * path and in the response model used for parsing.
     */
    @POST("api/v1/FormReadLog/GetReportAuditLogByReportId")
    fun getReadHistoryLog(@Body body: ReadHistoryRequestModel?): Call<ReadHistoryResponseModel>

    /**
     * Replies are parsed into ReadUserHistoryResponseModel, so a change to the shared request
     * model affects both read-history calls.
     */
    @POST("api/v1/FormReadLog/GetReportAuditLogHistoryByReportId")
    fun getReadUserHistoryLog(@Body body: ReadHistoryRequestModel?): Call<ReadUserHistoryResponseModel>

    /**
     * Email audit entries are requested with an EmailHistoryRequestModel body and parsed into
     * EmailHistoryResponseModel.
     */
    @POST("api/v1/FormReadLog/GetReportEmailAuditLogByReportId")
    fun getEmailHistory(@Body body: EmailHistoryRequestModel?): Call<EmailHistoryResponseModel>

    /**
     * From here on, the declared Call, list and elements are all nullable, so callers must use
     * safe calls or non-null assertions on each level. notificationReadUnread below reuses this
     * method's NotificationListRequestModel body.
     */
    @POST("api/Forms/NotificationSearch_V2")
    fun notificationSearch(@Body body: NotificationListRequestModel?): Call<List<MainModel?>?>?

    @POST("api/Forms/NotificationDelete_V1")
    fun notificationDelete_V1(@Body body: DeleteNotificationReqModel?): Call<List<MainModel?>?>?

    @POST("api/Forms/NotificationReadunread_v1")
    fun notificationReadUnread(@Body body: NotificationListRequestModel?): Call<List<MainModel?>?>?

    @POST("api/Forms/NotificationFlagUpdate_v1")
    fun selectFlagUnFlag(@Body body: ModelRequestFlagSelect?): Call<List<MainModel?>?>?

    @POST("api/Forms/GetActionListByReportId_V1")
    fun getActionListByReportId(@Body body: ModelRequestActionList?): Call<List<MainModel?>?>?

    @POST("api/Activity/SetDefaultContact")
    fun setDefaultContact(@Body body: DefaultContactReqModel?): Call<List<MainModel?>?>?

    @GET("api/Contact/SearchContactList_V1")
    fun searchContactList(
        @Query("strUserName") strUserName: String?,
        @Query("strPassword") strPassword: String?,
        @Query("lgGroupId") lgGroupId: Int,
        @Query("blWithGroup") blWithGroup: Boolean,
        @Query("strSearchText") strSearchText: String?,
        @Query("inPage") inPage: Int,
        @Query("inRows") inRows: Int,
        @Query("blIsForDefaultContact") blIsForDefaultContact: Boolean
    ): Call<List<MainModel?>?>?

    @Multipart
    @POST("Contact/SetContactGroup")
    fun setGroup(
        @Part("lgAppUserId") lgAppUserId: RequestBody,
        @Part("strUserName") strUserName: RequestBody,
        @Part("strPassword") strPassword: RequestBody,
        @Part("lgActivityId") lgActivityId: RequestBody,
        @Part("lgContactFormId") lgContactFormId: RequestBody,
        @Part("lgGroupId") lgGroupId: RequestBody,
        @Part("FormData") lgFormData: RequestBody,

        @Part("lgContactGroupId") lgContactGroupId: RequestBody,
        @Part("FormDetailsData") lgFormDetailsData: RequestBody,
        @Part("ExistingContactId") lgExistingContactId: RequestBody,
        @Part("ExistingGroupId") lgExistingGroupId: RequestBody,
        @Part("isCreatedByCapture") lgIsCreatedByCapture: RequestBody,
        @Part("DeletedData") lgDeletedData: RequestBody,
        @Part("IsForceUpdate") lgIsForceUpdate: RequestBody,
        @Part file: ArrayList<MultipartBody.Part>?
    ): Call<List<MainModel>>


    /**
     * reportId may be null, in which case it is omitted from the URL. isOut is a Boolean rendered
     * as true or false, unlike getReadLog's String flag.
     */
    @GET("api/v1/FormReadLog/GetAppuserByReportId")
    fun getUserListLog(@Query("reportId") reportId: String?, @Query("isOut") isOut: Boolean): Call<ReportIdWiseUserModelResponse?>?

    @GET("api/v1/Capture/GetWarrantyInfo")
    fun getWarrantyInfo(
            @Query("serialNumber") serialNumber: String,
            @Query("isRepetitive") isRepetitive: Boolean,
            @Query("repeteCount") repeatCount: Int,
            @Query("lgQuestionId") questionId: Int
    ): Call<UtilityApiResponseModel?>?

    @POST("api/v1/Drafts/Draft")
    fun getDraftList(
            @Body body: DraftModel?
    ): Call<DraftResponseModel?>?

    @POST("api/v1/Drafts/DeleteDraftEntry")
    fun deleteDraft(
            @Body body: DraftModel?
    ): Call<DraftResponseModel?>?

    @POST("api/v1/Login/AddDaynamicContactByAppUserId")
    fun addDynamicContact(
            @Body body: UserDataModel?
    ): Call<ResponseModelData?>?

    @GET("https://graph.microsoft.com/v1.0/me")
    fun getMicroSoftAuth(@HeaderMap header: HashMap<String, String>): Call<MicroSoftLogin?>?
}
