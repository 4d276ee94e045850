/*
 * Sorts questions by ChildPosition in ascending order, using compareValues on the two values.
 */
package app.pelrelin

import com.talvatec.data.QuestionModel

class QuestionPositionComparator : Comparator<QuestionModel> {

    override fun compare(o1: QuestionModel, o2: QuestionModel): Int {
        return compareValues(o1.ChildPosition, o2.ChildPosition)
    }
}
