package com.talvatec.data

import app.util2.AppConstants

/**
 * Every field has a default; IsOut and isOffline start at 1, not 0.
 */
data class ObjUpdateFormStatu(
    var IsOut:Int = 1,
    var ReportId: Int =0,
    var Status:String = AppConstants.DEFAULT_STATUS,
    var isOffline:Int = 1,
    var ResolveStatusChangeTime:String = ""
)
