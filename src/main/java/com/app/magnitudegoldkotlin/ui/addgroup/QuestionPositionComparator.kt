/*
 * Orders questions by ascending position for the in-place sort in setupQuestionList; equal
 * positions compare as 0.
 */
package com.app.magnitudegoldkotlin.ui.addgroup

import com.talvatec.data.QuestionModel

import java.util.Comparator

class QuestionPositionComparator: Comparator<QuestionModel> {
    override fun compare(question1: QuestionModel, question2: QuestionModel): Int =
        compareValues(question1.position, question2.position)
}
