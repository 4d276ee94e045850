package com.talvatec.data

/**
 * Every property has a default, so a no-argument constructor exists; ids start at zero, strings at
 * null.
 */
data class ModelAlertAppUser (
    var Id: Int = 0,
    var EstablishmentId: Int = 0,
    var UserId: Int = 0,
    var UserName: String? = null,
    var Name: String? = null,
    var EstablishmentType: String? = null,
    var SupplierId: Int = 0,
    var SupplierName: String? = null,
    var ActivityID: Int =0,
    var UserFlag:Int=0,
    var ReportId:Int=0,
    var blIsOut:Boolean=false


)
