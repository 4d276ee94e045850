/*
 * MultiAutoCompleteTextView calls these to find the word around the cursor and to end a chosen
 * completion with a space.
 */
package app.util2

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView

/**
 * Splits a chat message into words at spaces, so a mention is completed word by word.
 */
class SpaceTokenizer : MultiAutoCompleteTextView.Tokenizer {

    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var i = cursor
        // Walks back to just after the last space: with "hi @an" and cursor 6, the start is 3.
        while (i > 0 && text[i - 1] != ' ') i--
        return i
    }

    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        var i = cursor
        while (i < text.length && text[i] != ' ') i++
        return i
    }

    override fun terminateToken(text: CharSequence): CharSequence {
        // Text that already ends in a space is returned as is, so no second space is added.
        if (text.isNotEmpty() && text[text.length - 1] == ' ') return text
        return if (text is Spanned) {
            val sp = SpannableString("$text ")
            TextUtils.copySpansFrom(text, 0, text.length, Any::class.java, sp, 0)
            sp
        } else "$text "
    }
}
