/*
 * Finds the edit listener cached under the key and, when one is present, redraws the item at the
 * position stored under that same key.
 */
package app.pelrelin

import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment

class PositionNotifyCoroutine(
    private val fragment: PelreLinFragment,
    private val key: String
) {

    fun performUpdate() {
        val listener = fragment.getHelper().editCache[key] as QuestionEditListener?
        if (listener != null) {
            val index = fragment.getHelper().listOFPosition[key]!!
            listener.notifyItemChanged(index)
        }
    }
}
