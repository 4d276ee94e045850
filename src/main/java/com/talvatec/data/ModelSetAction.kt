/*
 * Bundles credentials, report and user ids, conversation text, reminder fields and attachments for
 * one set-action entry.
 */
package com.talvatec.data

import java.util.ArrayList

/**
 * Each instance gets its own empty attachment list by default, and data-class equality compares
 * that list as well.
 */
data class ModelSetAction(
        var id: Int = 0,
        var strUserName: String? = null,
        var strPassword: String? = null,
        var lgReportId: Int = 0,
        var lgAppUserId: Int = 0,
        var blIsOut: Boolean = false,
        var strConversation: String? = null,
        var strReminderDate: String? = null,
        var alertUserlist: String? = null,
        var fileCount: String? = null,
        var alertCustomer: String? = null,
        var reminderSet: String? = null,
        var strSetActionDate: String? = null,
        var chatId : Int=0,
        var mAttachmentList:ArrayList<ModelSetActionAttachment> = ArrayList(),
        var offline :Int=0
)
