package app.pelrelin

import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment

class PositionNotifyCoroutine(
    private val fragment: PelreLinFragment,
    private val key: String
) {

    fun execute() {
        // Throws if the cached entry is not a QuestionEditListener; no entry is skipped.
        val listener = fragment.helper.editCache[key] as QuestionEditListener?
        if (listener != null) {
            // Every cached key must also have a position, or this throws.
            val index = fragment.helper.listOFPosition[key]!!
            listener.notifyItemChanged(index)
        }
    }
}
