/*
 * Orders questions by ascending position; a null question on either side throws
 * NullPointerException.
 */
package app.pelrelin

import com.talvatec.data.QuestionModel
import java.util.Comparator

class QuestionPositionComparator3 : Comparator<QuestionModel?> {
    override fun compare(lhs: QuestionModel?, rhs: QuestionModel?): Int {
        return compareValues(lhs!!.position, rhs!!.position)
    }
}
