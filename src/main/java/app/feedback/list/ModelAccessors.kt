/*
 * Kotlin extension properties that give MainModel, Model_AdvanceFilter, OutDataModel and
 * QuestionModel a second name for some of their properties. Each getter returns, and each setter
 * assigns, the model's own property, so nothing is stored here and reading or writing either name
 * gives the same value.
 */
package app.feedback.list

import com.talvatec.data.MainModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel

// Second names the feedback screens use for model properties; each gives the model's own property.

val MainModel.totalRecords get() = TotalRecords
val Model_AdvanceFilter.status get() = Status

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

/**
 * These run the other way, giving capitalised names to OutDataModel's lower-case properties.
 */
var OutDataModel.AnswerStatus: String
    get() = answerStatus
    set(value) { answerStatus = value }
var OutDataModel.StatusImage: String
    get() = statusImage
    set(value) { statusImage = value }
var OutDataModel.StatusCounter: String
    get() = statusCounter
    set(value) { statusCounter = value }
var OutDataModel.StatusName: String
    get() = statusName
    set(value) { statusName = value }
var OutDataModel.StatusTime: String
    get() = statusTime
    set(value) { statusTime = value }

val QuestionModel.IsRepetitiveGroupId get() = isRepetitiveGroupId
