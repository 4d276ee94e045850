package com.talvatec.data

/**
 * The String? fields start empty but accept null. Every field is a mutable var and counts in
 * equals/hashCode, so toggling isChecked changes equality.
 */
data class ActivityEstablishment(
    var Id: Int = 0,
    var ActivityId: Int = 0,
    var ActivityZalviTro: String? = "",
    var DefaultContactId: Int = 0,
    var DynamicSaveButtonText: String? = "",
    var EstablishmentId: Int = 0,
    var EstablishmentName: String? = "",
    var EstablishmentType: String? = "",
    var FeedbackOnce: Boolean = false,
    var IsAllowToSendEmail: Boolean = false,
    var IsAllowToSendSMS: Boolean = false,
    var IsGroup: Boolean = false,
    var StatusIconEstablishment: Boolean = false,
    var isChecked:Boolean = false,
    var contactDetail:String = "",
    var TimeOffSet: Int = 0,
    var IsInitiatorAsRespondent: Boolean = false,
    var IsUsingDR: Boolean = false
)
