package com.talvatec.data

/**
 * isChecked counts in equals and hashCode, so changing it changes both.
 */
data class ModelActionTemplate(
        var TemplateText: String? = null,
        var CreatedOn: String? = null,
        var UpdatedOn: String? = null,
        var ActivityID:Int = 0,
        var isChecked: Boolean = false,
        var Id:Int = 0,
        var Auto_Id:Int = 0)
