package com.talvatec.data

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ModuleModel(var Id:Int = 0,
                       var ModuleId:Int = 0,
                       var ModuleName:String = "",
                       var ModuleDisplayName:String = "",
                       var CreatedOn:String = "",
                       var UpdatedOn:String = "",
                       var ActivityId:Int = 0,
                       var IsDeleted:Boolean = false)
