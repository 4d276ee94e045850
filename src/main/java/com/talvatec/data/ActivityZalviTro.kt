/*
 * Holds one activity record with its establishment, supplier and user details, read from and
 * written to JSON by Gson through the capitalized keys given in @SerializedName.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * UserFlag, IsAreaManager and isChecked carry no annotation, so Gson uses their property names as
 * JSON keys; every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ActivityZalviTro (
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("EstablishmentType") var establishmentType: String? = "",
    @SerializedName("Name") var name: String? = "",
    @SerializedName("SupplierId") var supplierId: Int = 0,
    @SerializedName("SupplierName") var supplierName: String? = "",
    var UserFlag: Int = 0,
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("UserName") var userName: String? = "",
    var IsAreaManager: Boolean = false,
    var isChecked:Boolean=false
)
