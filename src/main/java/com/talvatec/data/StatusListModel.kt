/*
 * Holds one status entry that Gson reads from or writes to JSON, with mutable fields and defaults.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Annotated fields bind to capitalized JSON keys, while id, statusUserName and statusDateTime bind
 * under their own names. Only isEnable defaults to true.
 */
data class StatusListModel(
    var id:Int=0,
    @SerializedName("StatusId") var statusId:Int=0,
    @SerializedName("EstablishmentId") var establishmentId:Int=0,
    @SerializedName("StatusName") var statusName:String="",
    @SerializedName("StatusImage") var statusImage:String="",
    var statusUserName:String="",
    var statusDateTime:String="",
    @SerializedName("DefaultStartStatus") var defaultStartStatus:Boolean=false,
    @SerializedName("DefaultEndStatus") var defaultEndStatus:Boolean=false,
    @SerializedName("IsActive") var isActive:Boolean=false,
    @SerializedName("IsChecked") var isChecked:Boolean=false,
    @SerializedName("IsEnable") var isEnable:Boolean=true

)
