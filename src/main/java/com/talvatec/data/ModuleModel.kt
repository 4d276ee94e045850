/*
 * Describes one module record as a Gson-mapped data class, whose generated equals, hashCode and
 * copy cover all eight constructor properties.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModuleModel(@SerializedName("Id") var id:Int = 0,
                       @SerializedName("ModuleId") var moduleId:Int = 0,
                       @SerializedName("ModuleName") var moduleName:String = "",
                       var ModuleDisplayName:String = "",
                       @SerializedName("CreatedOn") var createdOn:String = "",
                       @SerializedName("UpdatedOn") var updatedOn:String = "",
                       @SerializedName("ActivityId") var activityId:Int = 0,
                       @SerializedName("IsDeleted") var isDeleted:Boolean = false)
