/*
 * Sorts questions by ascending position, so equal positions compare as equal.
 */
package app.tellus.listener

import com.talvatec.data.QuestionModel

class QuestionPositionComparator : Comparator<QuestionModel> {
    override fun compare(item1: QuestionModel, item2: QuestionModel): Int {
        return item1.position.compareTo(item2.position)
    }
}
