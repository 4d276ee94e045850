package com.talvatec.data

/**
 * Every property has a default, so it can be built with no arguments; coordinates and time stay
 * strings.
 */
data class GetStatusHistoryList(
    var EstablishmentGroupName: String?=null,
    var EstablishmentStatusId: Int = 0,
    var Id: Int = 0,
    var IsOut: Boolean = false,
    var Latitude: String? = null,
    var Longitude: String? = null,
    var Mobile: String? = null,
    var Name: String? = null,
    var ReferenceNo: Int = 0,
    var StatusDateTime: String? = null,
    var StatusImage: String? = null,
    var StatusName: String? = null,
    var UserId: Int = 0,

    )
