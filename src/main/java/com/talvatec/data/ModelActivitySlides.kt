package com.talvatec.data

/**
 * The strings are non-nullable and default to empty, so they are never null.
 */
data class ModelActivitySlides constructor(
        var Id:Int = 0,
        var ActivityId:Int = 0,
        var Resolution:String = "",
        var FileName:String = "",
        var ThemeUrl:String = ""
        )
