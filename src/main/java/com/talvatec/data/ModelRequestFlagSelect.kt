/*
 * Request body that sends a list of ModelReqFlag entries together with user credentials and an
 * IsFlag switch.
 */
package com.talvatec.data

import java.util.ArrayList

data class ModelRequestFlagSelect(
    var type: ArrayList<ModelReqFlag> = arrayListOf(),
    var AppUserId: Int = 0,
    var IsFlag: Boolean = false,
    var Password: String = "",
    var UserName: String = ""
)
