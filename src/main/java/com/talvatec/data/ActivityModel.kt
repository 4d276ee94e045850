/*
 * Holds one activity record as Gson reads it from JSON, plus one local selection flag. Properties
 * marked with SerializedName take their value from the capitalized key given; unmarked ones such
 * as QuestionnaireId or IsNotificationOn match a key spelled exactly like the property. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor, and Gson
 * can create the object through it, leaving any key absent from the JSON at its default.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, isChecked
 * included, so two records with the same Id still differ when only their checked state differs.
 * Each instance gets its own fresh empty UserModule and GetHeaderSetting lists, so adding to one
 * record's list never touches another's.
 */
data class ActivityModel(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("ActivityIds") var activityIds: String = "",
    @SerializedName("ActivityName") var activityName: String = "",
    @SerializedName("ActivityType") var activityType: String = "",
    @SerializedName("PelreLinId") var pelreLinId: Int = 0,
    var QuestionnaireId: Int = 0,
    var IsAllowToChangeDelayTime: Boolean = false,
    var IsAllowedRecurring: Boolean = false,
    var IsTellUsSubmitted: Boolean = false,
    var IsNotificationOn: Boolean = false,
    @SerializedName("DelayTime") var delayTime: String = "",
    @SerializedName("HowItWorks") var howItWorks: String= "",
    @SerializedName("CreatedOn") var createdOn: String? = null,
    @SerializedName("UpdatedOn") var updatedOn: String? = null,
    var seen_client_questionnaire: String? = null,
    var tellus_questionnaire: String? = null,
    @SerializedName("ActionLastUpdateDate") var actionLastUpdateDate: String? = null,
    @SerializedName("SmileType") var smileType: String? = null,
    var IsStartVisited: Boolean = false,
    @SerializedName("ContactQuestionID") var contactQuestionID: String? = null,
    var IsPaging: Boolean = false,
    var IsDisplayForCapture: Boolean = false,
    @SerializedName("MasterQuestionnaireId") var masterQuestionnaireId: Int = 0,
    @SerializedName("CaptureChartType") var captureChartType: String? = null,
    @SerializedName("FeedbackChartType") var feedbackChartType: String? = null,
    @SerializedName("QuestionsLastUpdatedDate") var questionsLastUpdatedDate: String? = null,
    @SerializedName("AlertAppUserLastUpdateDate") var alertAppUserLastUpdateDate: String? = null,
    var IsGroup: Boolean = false,
    @SerializedName("DefaultContactId") var defaultContactId: Int = 0,
    @SerializedName("BadgeCount") var badgeCount: Int = 0,
    @SerializedName("AttachmentLimit") var attachmentLimit: Int = 0,
    @SerializedName("AutoSaveLimit") var autoSaveLimit: Int = 0,
    @SerializedName("Unresolved") var unresolved: Int = 0,
    @SerializedName("OUTCount") var oUTCount: Int = 0,
    @SerializedName("InCount") var inCount: Int = 0,
    @SerializedName("ResponseCount") var responseCount: Int = 0,
    @SerializedName("LastDays") var lastDays: Int = 0,
    @SerializedName("Sequence") var sequence: Int = 0,
    @SerializedName("UserModule") var userModule: ArrayList<ModuleModel>? = ArrayList(),
    @SerializedName("GetHeaderSetting") var getHeaderSetting: ArrayList<HeaderModel>? = ArrayList(),
    @SerializedName("ActivityImagePath") var activityImagePath: String = "",
    @SerializedName("InFormRefNumber") var inFormRefNumber: Boolean = false,
    @SerializedName("StatusSettings") var statusSettings: Int = 0,
    var isChecked: Boolean = false,
    @SerializedName("ContactDetail") var contactDetail: String? = ""
) {
    // Reads IsNotificationOn as it stands, with no further logic; false unless the JSON or a
    // caller set it.
    fun notificationSwitchOnOff():Boolean{
        return IsNotificationOn
    }
}
