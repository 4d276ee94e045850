/*
 * Holds one contact's ids, Int flag values and stored strings in mutable fields; every field has a
 * default, so the class can be built with no arguments.
 */
package com.talvatec.data

/**
 * The existingOffline, existingOnLine and formData strings start empty rather than null.
 */
data class OfflineContactModel(var Id: Int = 0,
                               var contactFromId: Int = 0,
                               var groupId: Int = 0,
                               var isOffline: Int = 0,
                               var isGroup: Int = 0,
                               var existingOffline:String = "",
                               var existingOnLine:String = "",
                               var IsSubContact:Int = 0,
                               var lgActivityId:Int = 0,
                               var formData:String = "")
