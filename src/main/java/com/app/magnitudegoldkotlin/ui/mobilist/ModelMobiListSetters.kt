/*
 * Each function writes one property of the receiver and returns nothing, so calls can come in any
 * order and the last call for a property wins. The String? setters turn null into "", while the
 * Int, Boolean and Double setters store the value exactly as passed, with no range check. Being
 * internal, these functions can be called only from inside this module.
 */
package com.app.magnitudegoldkotlin.ui.mobilist

import com.talvatec.data.ModelMobiList

// MobieListActivity fills a ModelMobiList row by row from the Mobilist table through Java-style
// setters; ModelMobiList is a Kotlin class whose properties have no such callable names, so they
// are given here, one per column read (a NULL text column reads as "").
internal fun ModelMobiList.setActivityId(value: Int) { activityId = value }
/**
 * A text value such as "Open" is stored unchanged. Only null becomes "", so this property never
 * receives null from these setters.
 */
internal fun ModelMobiList.setAnswerStatus(value: String?) { answerStatus = value ?: "" }
internal fun ModelMobiList.setAppUserId(value: Int) { appUserId = value }
internal fun ModelMobiList.setCaptureDate(value: String?) { captureDate = value ?: "" }
internal fun ModelMobiList.setChildId(value: Int) { childId = value }
internal fun ModelMobiList.setContactDetails(value: String?) { contactDetails = value ?: "" }
internal fun ModelMobiList.setContactGropName(value: String?) { contactGropName = value ?: "" }
internal fun ModelMobiList.setContactMasterId(value: Int) { contactMasterId = value }
internal fun ModelMobiList.setCreatedOn(value: String?) { createdOn = value ?: "" }
internal fun ModelMobiList.setDisplayText(value: String?) { displayText = value ?: "" }
internal fun ModelMobiList.setEstablishmentId(value: Int) { establishmentId = value }
internal fun ModelMobiList.setEstablishmentName(value: String?) { establishmentName = value ?: "" }
internal fun ModelMobiList.setFeedbackSubmitted(value: Int) { feedbackSubmitted = value }
internal fun ModelMobiList.setFormType(value: String?) { formType = value ?: "" }
/**
 * The property written is Id, spelled with a capital letter as the model declares it. Callers
 * still use the lower-case setter name setId.
 */
internal fun ModelMobiList.setId(value: Int) { Id = value }
internal fun ModelMobiList.setIsActioned(value: Boolean) { isActioned = value }
internal fun ModelMobiList.setIsDisable(value: Boolean) { isDisable = value }
/**
 * IsOut, IsOutStanding, IsRecursion and IsResend are capitalised in the model, unlike isActioned,
 * isDisable and isTransferred. Each setter writes the name exactly as declared.
 */
internal fun ModelMobiList.setIsOut(value: Boolean) { IsOut = value }
internal fun ModelMobiList.setIsOutStanding(value: Boolean) { IsOutStanding = value }
internal fun ModelMobiList.setIsRecursion(value: Boolean) { IsRecursion = value }
internal fun ModelMobiList.setIsResend(value: Boolean) { IsResend = value }
internal fun ModelMobiList.setIsTransferred(value: Boolean) { isTransferred = value }
internal fun ModelMobiList.setLatitude(value: String?) { latitude = value ?: "" }
internal fun ModelMobiList.setLongitude(value: String?) { longitude = value ?: "" }
internal fun ModelMobiList.setMobiLink(value: String?) { mobiLink = value ?: "" }
internal fun ModelMobiList.setNegativeCount(value: Int) { negativeCount = value }
internal fun ModelMobiList.setOutstandingCount(value: Int) { outstandingCount = value }
/**
 * PI is the only Double among these setters, and it is stored as read, with no rounding.
 */
internal fun ModelMobiList.setPI(value: Double) { PI = value }
internal fun ModelMobiList.setPassiveCount(value: Int) { passiveCount = value }
internal fun ModelMobiList.setPositiveCount(value: Int) { positiveCount = value }
internal fun ModelMobiList.setReportId(value: String?) { reportId = value ?: "" }
internal fun ModelMobiList.setRowNum(value: Int) { rowNum = value }
/**
 * The setter keeps the property's own spelling, pelreLinAnswerMasterId.
 */
internal fun ModelMobiList.setPelreLinAnswerMasterId(value: Int) { pelreLinAnswerMasterId = value }
internal fun ModelMobiList.setSmileType(value: String?) { smileType = value ?: "" }
internal fun ModelMobiList.setTotalPage(value: Int) { totalPage = value }
internal fun ModelMobiList.setTotalRecord(value: Int) { totalRecord = value }
internal fun ModelMobiList.setUnreadAction(value: Int) { unreadAction = value }
internal fun ModelMobiList.setUnresolvedCount(value: Int) { unresolvedCount = value }
internal fun ModelMobiList.setUserName(value: String?) { userName = value ?: "" }
internal fun ModelMobiList.setUpdatedOn(value: String?) { updatedOn = value ?: "" }
