/*
 * Callback that saves a question; implementers may throw UnsupportedEncodingException while
 * saving.
 */
package app.listeners

import com.talvatec.data.QuestionModel
import java.io.UnsupportedEncodingException

interface OnQuestionSaveListener {
    @Throws(UnsupportedEncodingException::class)
    fun onSave(question: QuestionModel)
}
