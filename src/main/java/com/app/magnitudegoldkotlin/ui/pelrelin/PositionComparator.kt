/*
 * Sorts questions by ascending position; any item that is not a QuestionModel throws
 * ClassCastException.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import com.talvatec.data.QuestionModel
import java.util.Comparator

class PositionComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as QuestionModel).position, (second as QuestionModel).position)
    }
}
