/*
 * Carries a report status update that Gson writes under the annotated key names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util2.AppConstants

/**
 * IsOut and isOffline default to 1 and serialise under their own field names.
 */
data class ObjUpdateFormStatu(
    var IsOut:Int = 1,
    @SerializedName("ReportId") var reportId: Int =0,
    @SerializedName("Status") var status:String = AppConstants.DEFAULT_STATUS,
    var isOffline:Int = 1,
    @SerializedName("ResolveStatusChangeTime") var resolveStatusChangeTime:String = ""
)
