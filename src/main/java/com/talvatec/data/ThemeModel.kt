package com.talvatec.data

/**
 * All properties default to zero or empty, so it can be built with no arguments; CreatedOn and
 * UpdatedOn stay unparsed strings.
 */
data class ThemeModel(

    var Id:Int=0,
    var ThemeId:Int=0,
    var Resolution:String="",
    var ThemeUrl:String="",
    var FileName:String="",
    var CreatedOn:String="",
    var UpdatedOn:String=""
)
