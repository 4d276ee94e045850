package com.talvatec.data

/**
 * Every property has a default; the String? fields start empty but also accept null.
 */
data class ActivityZalviTro (
    var Id: Int = 0,
    var EstablishmentId: Int = 0,
    var EstablishmentType: String? = "",
    var Name: String? = "",
    var SupplierId: Int = 0,
    var SupplierName: String? = "",
    var UserFlag: Int = 0,
    var UserId: Int = 0,
    var UserName: String? = "",
    var IsAreaManager: Boolean = false,
    var isChecked:Boolean=false
)
