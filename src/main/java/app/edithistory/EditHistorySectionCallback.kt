package app.edithistory

import com.talvatec.data.EditHistoryModel

class EditHistorySectionCallback(private val adapter: EditHistoryAdapter): EditHistorySectionDecoration.SectionCallback{
    /**
     * A row starts a section when its editedBy or createdOn differs from the previous row's. E.g.
     * (A,d1),(A,d1),(A,d2) give headers at 0 and 2.
     */
    override fun isHeaderPosition(pos: Int): Boolean {
        // Position 0 has no previous row, so it is always a header.
        var returnValue = true

        //check if there's a difference between this row's attributes and the previous one

        //if the row's attributes are the same as the previous one then isHeaderPosition is false. If position is 0, then isHeaderPosition is true
        if (pos != 0) {
            val currentSectionValue = adapter.editHistoryList[pos].editedBy

            val previousSectionValue = adapter.editHistoryList[pos - 1].editedBy

            val dateCurrentSectionValue = adapter.editHistoryList[pos].createdOn

            val datePreviousSectionValue = adapter.editHistoryList[pos - 1].createdOn
            if (currentSectionValue == previousSectionValue && dateCurrentSectionValue == datePreviousSectionValue) {
                returnValue = false
            }
        }
        return returnValue
    }

    override fun getItem(position: Int): EditHistoryModel {
        return adapter.editHistoryList[position]
    }
}
