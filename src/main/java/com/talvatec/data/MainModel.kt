/*
 * Holds one flat, Gson-deserialized server reply whose fields span several unrelated payloads:
 * account and configuration values, contact and contact-group lists, questionnaire and
 * repeating-group questions, status counts, notification rows, chart types and password-change
 * values. A given reply fills only the keys it carries, and every other property keeps its
 * constructor default: empty string, zero, false, an empty list, or null for the few nullable
 * ones. Callers read whichever fields match the request they made. The class adds no logic of its
 * own beyond what it inherits from ResponseModel.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class MainModel(

    var IsTemplateUpdated: Boolean = false,
    var ServerDate: String? = "",
    var Badge: Int = 0,
    var NotificationBadge: Int = 0,
    var ReportCount: Int = 0,
    var MaxFileSize: String = "",
    var FTPUrl: String = "",
    var GPSURL: String = "",
    var FTPUserName: String = "",
    var FTPPassword: String = "",
    var AndroidVersion: String = "",
    var AndroidForceUpdate: Boolean = false,
    @SerializedName("Password") var password: String = "",
    var isCommonUser: Boolean = false,
    var IsPasswordExpired: Boolean = false,
    var NotifyMessage: String = "",
    @SerializedName("GetStatusHistoryList") var getStatusHistoryList: ArrayList<GetStatusHistoryList> = arrayListOf(),
    var UserInfo: UserInfoModel? = null,
    @SerializedName("UserInfoAzure") var userInfoAzure: UserInfoModel? = null,
    @SerializedName("UserActivity") var userActivity: ArrayList<ActivityModel> = arrayListOf(),
    @SerializedName("UserTheme") var userTheme: ArrayList<ThemeModel> = arrayListOf(),
    @SerializedName("ActivityEstablishment") var activityEstablishment: ArrayList<ActivityEstablishment> = arrayListOf(),
    var ActivityZalviTro: ArrayList<ActivityZalviTro> = arrayListOf(),
    @SerializedName("Questions") var questions: ArrayList<QuestionModel> = arrayListOf(),
    @SerializedName("GroupQuestions")
    var mListRepetitiveGroupModels: ArrayList<GroupQuestionModel> = arrayListOf(),
    @SerializedName("Contact") var contact: ArrayList<ContactModel> = ArrayList(),

    @SerializedName("ContactList") var contactList: ArrayList<ContactModel> = ArrayList(),
    @SerializedName("MasterIdList") var masterIdList: String? = "",
    @SerializedName("ContactGroupId") var contactGroupId: String? = "",
    @SerializedName("TotalPages") var totalPages: Int = 0,
    @SerializedName("TotalCount") var totalCount: Int = 0,
    @SerializedName("DuplicateContactIds") var duplicateContactIds: String? = "",
    @SerializedName("DuplicateContactMessages") var duplicateContactMessages: String? = "",
    @SerializedName("Id") var id: Int = 0,

    @SerializedName("ContactDetails") var contactDetails: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("ContactGroupDetails")
    var mListContactGroupDetails: ArrayList<QuestionModel> = arrayListOf(),
    @SerializedName("ExistingContact")
    var mListExistingContact: ArrayList<ContactModel> = arrayListOf(),
    @SerializedName("ContactInfo")
    var mListContactInfo: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("ContactGroupInfo")
    var mListContactGroupInfo: ArrayList<ContactModel> = ArrayList(),
    var GroupContactDetails: ArrayList<ContactModel> = ArrayList(),
    @SerializedName("lstContactGroupInfo") var LstContactGroupInfo: ArrayList<QuestionModel> = ArrayList(),

    var OutData: ArrayList<OutDataModel> = arrayListOf(),
    var InData: ArrayList<OutDataModel> = arrayListOf(),

    /*=======================ActivitySlides=============================================*/

    var ActivitySlides: ArrayList<ModelActivitySlides> = ArrayList(),

    /*=======================ActivitySlides=============================================*/
    @SerializedName("Settings") var settings: ArrayList<SettingsModel>? = null,
    @SerializedName("QuestionOptions")
    var mQuestionOptions: ArrayList<QuestionOptionsModel> = arrayListOf(),
    @SerializedName("SectionQuestions")
    var mListRepetitiveSectionModels: ArrayList<GroupQuestionModel> = arrayListOf(),
    @SerializedName("PositiveCount")
    var PositiveCount: Int = 0,
    @SerializedName("NegativeCount")
    var NegetiveCount: Int = 0,
    @SerializedName("PassiveCount")
    var PassiveCount: Int = 0,


    @SerializedName("UnResolvedCount")
    var UnResolvedCount: Int = 0,
    @SerializedName("ResolvedCount")
    var ResolvedCount: Int = 0,
    @SerializedName("ActionedCount")
    var ActionedCount: Int = 0,
    @SerializedName("UnActionedCount")
    var UnActionedCount: Int = 0,
    @SerializedName("TransferredCount")
    var TransferredCount: Int = 0,
    @SerializedName("OutstandingCount")
    var OutstandingCount: Int = 0,
    @SerializedName("UnreadActionCount")
    var UnreadActionCount: Int = 0,


    @SerializedName("QuestionnaireType")
    var QuestionnaireType: String? = "",

    @SerializedName("FormType")
    var FormType: String? = "",

    @SerializedName("LastFormDays")
    var lastFormDays: Int = 0,
    var AdvanceRows: ArrayList<OutDataModel>? = arrayListOf(),

    var StartDate: String = "",
    var EndDate: String = "",
    var ActionTemplate: ArrayList<ModelActionTemplate> = ArrayList(),
    var ActionPageUser: ArrayList<UserInfoModel> = ArrayList(),
    var ActionList: ArrayList<ModelActionDetailList>? = arrayListOf(),
    @SerializedName("ContactForm") var contactForm: ArrayList<QuestionModel> = ArrayList(),
    var AlertZalviTro: ArrayList<ModelAlertAppUser>? = arrayListOf(),
    var TotalRecords: Int = 0,

    var CaptureQuestions: ArrayList<QuestionModel> = ArrayList(),
    var CaptureRepetitiveQuestions: ArrayList<GroupQuestionModel> = ArrayList(),
    var TellUsQuestions: ArrayList<QuestionModel> = ArrayList(),
    var ContactQuestions: ArrayList<QuestionModel> = ArrayList(),

    var OfflineContactList: ArrayList<ContactModel> = ArrayList(),

    @SerializedName("MobiQuestions") var mobiQuestions: ArrayList<QuestionModel> = ArrayList(),
    var MobiRepetitiveQuestions: ArrayList<GroupQuestionModel> = ArrayList(),
    var OfflineMobiList: ArrayList<ModelMobiList> = ArrayList(),
    var CaptureChartType: String? = "",
    var FeedbackChartType: String? = "",
    var IsProper: Boolean = false,
    var Message: String? = "",
    var User: String? = "",
    var Date: String? = "",
    /*===============Notification Response=============================*/
    @SerializedName("NotificationRows") var notificationRows: ArrayList<NotificationResponseModel> = arrayListOf(),
    /*===============Notification Response=============================*/

    @SerializedName("Result")
    var mListUsers: ArrayList<UserModel>? = ArrayList(),
    var OutCount: String = "",
    var InCount: String = "",
    @SerializedName("csvPrefixKeySeen") var CsvPrefixKeySeen: String? = "",
    var csvPrefixKeyMobi: String? = "",
    //===========CHANGE PASSWORD=================================================================
    var newPassword: String = "",
    var mUserName: String = "",
    var oldPassword: String = "",
    var confirmPass: String = "",
    var GetAllEstablishmentStatusIcon: ArrayList<StatusListModel> = ArrayList(),
    var GetCurrentStatusList: ArrayList<GetCurrentStatusList> = ArrayList(),
    @SerializedName("ReportId") var reportId: Int = 0,
    var lgPelreLinAnswerChildId: String = "",

    var InstanceKey: String = "",

    var InstanceName: String = "",

    var APIURL: String? = "",

    ) : ResponseModel()
