package com.talvatec.data

import java.util.ArrayList

/**
 * copy() keeps the same FormDetails list, so edits through either copy affect both.
 */
data class ModelRepetitiveDetails(var RepetitiveGroupCount: Int=0,
                                  var RepetitiveGroupId:Int=0,
                                  var GroupId: Int=0,
                                  var GroupName: String?=null,
                                  var FormDetails: ArrayList<ModelQuestions> = ArrayList()
                                  )
