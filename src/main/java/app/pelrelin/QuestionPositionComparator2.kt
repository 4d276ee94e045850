/*
 * Orders questions by ChildPosition alone through KotlinUtils.compareInts, ignoring every other
 * field.
 */
package app.pelrelin

import app.util.KotlinUtils
import com.talvatec.data.QuestionModel

class QuestionPositionComparator2 : Comparator<QuestionModel> {
    override fun compare(o1: QuestionModel, o2: QuestionModel): Int {
        return KotlinUtils.compareInts(o1.ChildPosition, o2.ChildPosition)
    }
}
