/*
 * Gives a list of feedback detail items its own class type, so Gson can build it directly from a
 * JSON array.
 */
package com.talvatec.data

class FeedbackdetailResponseModel : ArrayList<FeedbackdetailResponseModelItem>(){
    /**
     * Each override only calls super, so lookups and removals keep ArrayList's equals-based
     * matching, and removeAt still throws on an out-of-range index.
     */
    override fun contains(element: FeedbackdetailResponseModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: FeedbackdetailResponseModelItem): Int {
        return super.indexOf(element)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(element: FeedbackdetailResponseModelItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: FeedbackdetailResponseModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): FeedbackdetailResponseModelItem {
        return super.removeAt(index)
    }

}
