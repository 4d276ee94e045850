/*
 * Finds the option listener cached under the key and, when one is present, redraws the item at the
 * group position stored under that key.
 */
package app.pelrelin

import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment

class GroupBoxNotifyCoroutine(
    private val fragment: PelreLinFragment,
    private val key: String
) {

    fun performUpdate() {
        val listener = fragment.getHelper().optionCache[key] as QuestionOptionListener?
        if (listener != null) {
            val index = fragment.getHelper().listOFPositionGroup[key]!!
            listener.notifyItemChanged(index)
        }
    }
}
