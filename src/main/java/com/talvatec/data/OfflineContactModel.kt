package com.talvatec.data

/**
 * Every field has a default, so a no-argument constructor exists; flags like IsGroup are Ints, not
 * Booleans.
 */
data class OfflineContactModel(var Id: Int = 0,
                               var ContactFromId: Int = 0,
                               var GroupId: Int = 0,
                               var isOffline: Int = 0,
                               var IsGroup: Int = 0,
                               var ExistingOffline:String = "",
                               var ExistingOnLine:String = "",
                               var IsSubContact:Int = 0,
                               var lgActivityId:Int = 0,
                               var FormData:String = "")
