/*
 * Holds one record in a read-only Kotlin data class, so equals, hashCode, copy and toString are
 * built from every constructor property. Nothing here reads, checks or transforms the values; they
 * only carry what callers pass in.
 */
package com.talvatec.data

/**
 * Most properties default to zero, an empty string or false, so callers may leave them out.
 * ContactData, EI, EstablishmentStatus, FormColor, FormDetails, FormDetailsv1 and
 * RepetitiveDetails have no default and must always be passed. The Any-typed ones accept any
 * non-null value, so users must check their type before casting.
 */
data class OutData(
    val ActivityId: Int = 0,
    val ActivityName: String = "",
    val AnswerMasterId: Int = 0,
    val AnswerStatus: String = "",
    val ContactDetails: String = "",
    val AppUserId: Int = 0,
    val CaptureDate: String = "",
    val CapturedBy: String = "",
    val ChildId: String = "",
    val ContactData: Any,
    val ContactGropName: String = "",
    val ContactMasterId: Int = 0,
    val EI: Double,
    val EstablishmentId: Int = 0,
    val EstablishmentName: String = "",
    val EstablishmentStatus: List<EstablishmentStatu>,
    val FeedbackSubmitted: Int = 0,
    val FormColor: Any,
    val FormDetails: Any,
    val FormDetailsv1: List<FormDetailsv1>,
    val IsActioned: Boolean = false,
    val IsDisabled: Boolean = false,
    val IsFlag: Boolean = false,
    val IsOutStanding: Boolean = false,
    val IsRecursion: Boolean = false,
    val IsResend: Boolean = false,
    val IsTransferred: Boolean = false,
    val Latitude: String = "",
    val Longitude: String = "",
    val MobiLink: String = "",
    val RepetitiveDetails: Any,
    val ReportId: Int = 0,
    val Resolved: Boolean = false,
    val SmileType: String = "",
    val StatusCounter: String = "",
    val StatusId: Int = 0,
    val StatusImage: String = "",
    val StatusName: String = "",
    val StatusTime: String = "",
    val ThumbnilUrl: String = "",
    val TransferFromUser: String = "",
    val TransferToUser: String = "",
    val UpdatedOn: String = "",
    val Url: String = "",
    val PelreLinAnswerMasterId: Int = 0
)
