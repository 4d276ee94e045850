/*
 * Holds one theme record that Gson maps from JSON, giving a resolution and a URL for its file.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every field binds to a capitalized key and defaults to zero or empty, and the dates stay plain
 * strings.
 */
data class ThemeModel(

    @SerializedName("Id") var id:Int=0,
    @SerializedName("ThemeId") var themeId:Int=0,
    @SerializedName("Resolution") var resolution:String="",
    @SerializedName("ThemeUrl") var themeUrl:String="",
    @SerializedName("FileName") var fileName:String="",
    @SerializedName("CreatedOn") var createdOn:String="",
    @SerializedName("UpdatedOn") var updatedOn:String=""
)
