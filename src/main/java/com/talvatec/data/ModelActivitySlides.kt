/*
 * Describes one activity slide: ids, resolution, file name and theme URL, as parsed from JSON by
 * Gson.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelActivitySlides constructor(
        @SerializedName("Id") var id:Int = 0,
        var ActivityId:Int = 0,
        var Resolution:String = "",
        var FileName:String = "",
        @SerializedName("ThemeUrl") var themeUrl:String = ""
        )
