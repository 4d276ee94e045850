/*
 * Holds one named question group within a box, with its questions, conditions and flags.
 */
package com.talvatec.data

/**
 * Both lists start empty rather than null, so callers can add to them directly.
 */
data class ModelGroupQuestions(
    var groupId: Int = 0,
    var boxId: Int = 0,
    var groupName: String? = null,
    var mQuestions: ArrayList<ModelQuestions> = ArrayList(),
    var isDefaultRepetitiveBoxDisplay:Boolean = false,
    var repetativecondition: ArrayList<Condition> = ArrayList(),
    var isConditionTrue:Boolean = false
)
