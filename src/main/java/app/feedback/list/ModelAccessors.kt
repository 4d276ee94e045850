package app.feedback.list

import com.talvatec.data.ActivityModel
import com.talvatec.data.GetCurrentStatusList
import com.talvatec.data.MainModel
import com.talvatec.data.ModelActionDetailList
import com.talvatec.data.ModelSetAction
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.ResponseModel
import com.talvatec.data.SectionGroupQuestion

// The feedback screens read the Kotlin models through Java-style accessors (getX(), setX(v),
// isX()); these give those calls the model's own properties.

fun OutDataModel.getReportId() = reportId
fun OutDataModel.getEstablishmentId() = establishmentId
fun OutDataModel.getActivityId() = activityId
fun OutDataModel.getContactGropName() = contactGropName
fun OutDataModel.getContactMasterId() = contactMasterId
fun OutDataModel.getISOfflineContact() = ISOfflineContact
fun OutDataModel.getLastChat() = lastChat
fun OutDataModel.getLastChatBy() = lastChatBy
fun OutDataModel.getUserName() = userName
fun OutDataModel.getPI() = PI
fun OutDataModel.getUnreadAction() = unreadAction
fun OutDataModel.getSmileType() = smileType
fun OutDataModel.getIsOut() = isOut
fun OutDataModel.getIsFlag() = isFlag
fun OutDataModel.getIsOutStanding() = isOutStanding
fun OutDataModel.setIsOutStanding(value: Boolean) { isOutStanding = value }
fun OutDataModel.getAnswerStatus() = answerStatus
fun OutDataModel.setAnswerStatus(value: String) { answerStatus = value }
fun OutDataModel.getCaptureDate() = captureDate
fun OutDataModel.getStatusTime() = statusTime
fun OutDataModel.getStatusId() = statusId
fun OutDataModel.getStatusCounter() = statusCounter
fun OutDataModel.getINForm(): ArrayList<OutDataModel> = INForm ?: arrayListOf()
fun OutDataModel.isInSync() = isInSync
fun OutDataModel.isRowExpanded() = isRowExpanded
fun OutDataModel.setRowExpanded(value: Boolean) { isRowExpanded = value }
fun OutDataModel.setInWithinOut(value: Boolean) { isInWithinOut = value }

fun ObjUpdateFormStatu.getStatus() = status
fun ObjUpdateFormStatu.getResolveStatusChangeTime() = resolveStatusChangeTime
fun ObjUpdateFormStatu.getIsOut() = isOut
fun ObjUpdateFormStatu.getReportId() = reportId
fun ObjUpdateFormStatu.isOffline() = isOffline

fun StatusListModel.getStatusId() = statusId
fun StatusListModel.getStatusName() = statusName
fun StatusListModel.getStatusImage() = statusImage
fun StatusListModel.getDefaultStartStatus() = defaultStartStatus
fun StatusListModel.getDefaultEndStatus() = defaultEndStatus

fun ModelReqStatus.setLgReportId(value: Int) { lgReportId = value }
fun ModelReqStatus.setLgAppUserId(value: Int) { lgAppUserId = value }
fun ModelReqStatus.setStatusDateTime(value: String) { statusDateTime = value }
fun ModelReqStatus.setStrUserName(value: String) { strUserName = value }
fun ModelReqStatus.setStrPassword(value: String) { strPassword = value }
fun ModelReqStatus.setLgStatusId(value: Int) { lgStatusId = value }
fun ModelReqStatus.setMessage(value: String) { message = value }
fun ModelReqStatus.setLatitude(value: String) { latitude = value }
fun ModelReqStatus.setLongitude(value: String) { longitude = value }

fun ActivityModel.getActivityType() = activityType
fun ActivityModel.getStatusSettings() = statusSettings

val MainModel.totalRecords get() = TotalRecords
val Model_AdvanceFilter.status get() = Status

val GetCurrentStatusList.statusId get() = StatusId
val GetCurrentStatusList.statusName get() = StatusName
val GetCurrentStatusList.statusImage get() = StatusImage
val GetCurrentStatusList.statusTime get() = StatusTime
val GetCurrentStatusList.statusCounter get() = StatusCounter

var Model_AdvanceFilter.pIId: Int
    get() = PIId
    set(value) { PIId = value }
var Model_AdvanceFilter.comparedID: Int
    get() = ComparedID
    set(value) { ComparedID = value }
var Model_AdvanceFilter.compareValue1: String
    get() = CompareValue1
    set(value) { CompareValue1 = value }
var Model_AdvanceFilter.compareValue2: String
    get() = CompareValue2
    set(value) { CompareValue2 = value }

@get:JvmName("getIsFlagOf") @set:JvmName("setIsFlagOf")
var OutDataModel.IsFlag: Boolean
    get() = isFlag
    set(value) { isFlag = value }
@get:JvmName("getAnswerStatusOf") @set:JvmName("setAnswerStatusOf")
var OutDataModel.AnswerStatus: String
    get() = answerStatus
    set(value) { answerStatus = value }
@get:JvmName("getStatusImageOf") @set:JvmName("setStatusImageOf")
var OutDataModel.StatusImage: String
    get() = statusImage
    set(value) { statusImage = value }
@get:JvmName("getStatusCounterOf") @set:JvmName("setStatusCounterOf")
var OutDataModel.StatusCounter: String
    get() = statusCounter
    set(value) { statusCounter = value }
@get:JvmName("getStatusIdOf") @set:JvmName("setStatusIdOf")
var OutDataModel.StatusId: Int
    get() = statusId
    set(value) { statusId = value }
@get:JvmName("getStatusNameOf") @set:JvmName("setStatusNameOf")
var OutDataModel.StatusName: String
    get() = statusName
    set(value) { statusName = value }
@get:JvmName("getStatusTimeOf") @set:JvmName("setStatusTimeOf")
var OutDataModel.StatusTime: String
    get() = statusTime
    set(value) { statusTime = value }

val QuestionModel.url get() = URL
val QuestionModel.uRL get() = URL
val SectionGroupQuestion.lstQuestions2 get() = lstQuestions

fun ResponseModel.setErrorText(text: String?) { errorText = text }

fun ModelActionDetailList.setIsNote(value: Boolean) { IsNote = value }
var ModelSetAction.offline: Int
    get() = isOffline
    set(value) { isOffline = value }
val QuestionModel.IsRepetitiveGroupId get() = isRepetitiveGroupId
