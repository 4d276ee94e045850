/*
 * Holds one repetitive group's count, ids, name and its list of ModelQuestions.
 */
package com.talvatec.data

import java.util.ArrayList

/**
 * All fields have defaults, giving zero ids and an empty list.
 */
data class ModelRepetitiveDetails(var RepetitiveGroupCount: Int=0,
                                  var RepetitiveGroupId:Int=0,
                                  var groupId: Int=0,
                                  var groupName: String?=null,
                                  var FormDetails: ArrayList<ModelQuestions> = ArrayList()
                                  )
