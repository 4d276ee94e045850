/*
 * Holds one read-history row of id, name, read time and total count, and formats the count for
 * display.
 */
package com.talvatec.data

data class ReadHistoryResult(
    val Id: Int,
    val Name: String,
    val ReadOn: String,
    val TotalCount: Int,

    ) {
    /**
     * Wraps TotalCount in parentheses in both branches, so 7 gives "(7)" and 12 gives "(12)".
     */
    val count: String
        get() {
            return if (this.TotalCount >= 0 && this.TotalCount < 10)
                "(" + this.TotalCount + ")"
            else
                "(" + this.TotalCount + ")"
        }
}
