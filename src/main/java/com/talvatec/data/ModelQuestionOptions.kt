/*
 * Groups a list of ModelQuestions under a group id, box id and name, along with Condition entries
 * and two boolean flags.
 */
package com.talvatec.data

import java.util.ArrayList

/**
 * Every parameter has a default, so a no-argument instance starts with zero ids and empty lists.
 */
data class ModelQuestionOptions(var groupId: Int=0,
                                 var boxId: Int=0,
                                 var groupName: String?=null,
                                 var mQuestions: ArrayList<ModelQuestions> = ArrayList(),
                                 var isDefaultRepetitiveBoxDisplay: Boolean=false,
                                 var repetativecondition:ArrayList<Condition> = ArrayList(),
                                 var isConditionTrue:Boolean=false
                                )
