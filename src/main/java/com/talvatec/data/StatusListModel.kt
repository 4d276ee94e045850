package com.talvatec.data

/**
 * Every property has a default, so it can be built with no arguments. IsEnable alone starts true.
 * Being mutable, changing a field also changes equals and hashCode.
 */
data class StatusListModel(
    var id:Int=0,
    var StatusId:Int=0,
    var EstablishmentId:Int=0,
    var StatusName:String="",
    var StatusImage:String="",
    var statusUserName:String="",
    var statusDateTime:String="",
    var DefaultStartStatus:Boolean=false,
    var DefaultEndStatus:Boolean=false,
    var IsActive:Boolean=false,
    var IsChecked:Boolean=false,
    var IsEnable:Boolean=true

)
