package com.app.magnitudegoldkotlin.ui.pelrelin

import java.util.Comparator

/**
 * Ascending, case-sensitive comparison of entry keys, the same as EntryKeyComparator. A non-entry
 * element throws ClassCastException.
 */
class EntryKeyOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstEntry = first as Map.Entry<String, Int>
        val secondEntry = second as Map.Entry<String, Int>
        return compareValues(firstEntry.key as String, secondEntry.key as String)
    }
}
