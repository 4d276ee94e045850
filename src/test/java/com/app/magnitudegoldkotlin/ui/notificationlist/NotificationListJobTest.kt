/*
 * Drives the notification list as the signed-in user. The benCaptures helper posts a form through
 * the app's own API client as a second user, so the list has a notice for each capture, and
 * openList then reaches the list from the home toolbar. Row actions work on a selection: a long
 * press selects the row, and only then do the More or Delete icons act on it. The More icon's
 * items sit in a pop-up list found through the latest popup window. Effects are checked in the
 * store's notification records and in the list's text, and the filter test hands the activity
 * picker's result back to the list by hand.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.*
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.SetFormRequestModel
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The notification list (search, flag, read, delete, filter sheet and its pickers, open). */
class NotificationListJobTest : JobTest() {

    /** Ben captures at Durban Depot (his and Anna's establishment): Anna is told of it. */
    private fun benCaptures(answer: String): Int = ApiClient.instance!!.api.setPelreLin1(SetFormRequestModel(strUserName = "ben",
        strPassword = "ben123", lgAppUserId = 2, lgActivityId = 10, lgPelreLinId = 1000, lgEstablishmentId = "100",
        lgContactMasterId = 4, reportId = "0", saveDraftEntry = "False", formData = """{"101":"$answer"}""",
        platform = "Android")).execute().body()!![0].reportId

    /** The line the list shows for Ben's capture. */
    private fun noticeText(reportId: Int) = "New capture #$reportId by Ben Router"

    /**
     * single fails if the report has no notice or more than one.
     */
    private fun notice(reportId: Int) = store.where("notifications") { it["ReportId"].asInt == reportId }.single()

    /**
     * Signs in and opens the list from the home toolbar's notification icon.
     */
    private fun openList(): NotificationListActivity {
        val home = signIn()
        home.click(R.id.activitytoolbarNotification)
        return next(home) as NotificationListActivity
    }

    /** Taps the item of the list's pop-up menu that shows the title. */
    private fun pickFromMenu(title: String) {
        // Collects every AdapterView in the tree, depth-first, including the root itself, and
        // single requires exactly one in the pop-up.
        fun lists(v: View): List<AdapterView<*>> = (if (v is AdapterView<*>) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
        val list = lists(shadowOf(app).latestPopupWindow.contentView).single()
        // Takes the first position whose item's toString equals the title; first throws if the
        // menu has no such item.
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // With a null view and id 0, the click still reaches the list's item listener with the
        // right position.
        list.performItemClick(null, at, 0)
        settle()
    }

    /** Presses and holds the list row that shows the text (where the row takes long presses). */
    private fun longPress(list: Activity, text: String) {
        // Lists the view and all of its descendants, parents before children.
        fun all(v: View): List<View> = listOf(v) + (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList())
        val rows = list.view(R.id.notificationRecyclerView) as ViewGroup
        // Only rows currently laid out are children of the recycler. A row matches when some
        // TextView in it shows exactly the given text.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { r -> all(r).any { it is TextView && it.text.toString() == text } }
        // The press goes to the first long-clickable view in the row, which is the row itself when
        // the row takes long presses.
        all(row).first { it.isLongClickable }.performLongClick()
        settle()
    }

    /** Presses and holds the row, then picks the item from the list's More menu. */
    private fun fromMoreMenu(list: NotificationListActivity, text: String, item: String) {
        // The long press must come first, since it selects the row the More menu then acts on.
        longPress(list, text)
        list.click(R.id.notificationMoreIv)
        pickFromMenu(item)
    }

    /** The list's filter button: its sheet. */
    private fun openFilter(list: NotificationListActivity): BottomSheetDialogFilter {
        click(list.binding.bottomView.filterButton)
        // The sheet is found by its tag once the click has shown it; the cast fails if no sheet is
        // showing.
        return list.supportFragmentManager.findFragmentByTag(AppConstants.TAG_NOTIFICATION_FILTER) as BottomSheetDialogFilter
    }

    @Test
    fun searchFlagReadDeleteAndOpen() {
        // Each capture returns a new report id, and the expected line is built from that id.
        val north = benCaptures("North gate")
        val south = benCaptures("South gate")
        val list = openList()
        val northText = noticeText(north)
        val southText = noticeText(south)
        assertTrue(list.screen().toString(), list.texts().containsAll(listOf(northText, southText)))

        (list.view(R.id.searchView) as SearchView).setQuery("#$south", true)
        settle()
        assertFalse(list.texts().contains(northText))
        assertTrue(list.texts().contains(southText))
        (list.view(R.id.searchView) as SearchView).setQuery("", false)
        settle()
        assertTrue(list.texts().contains(northText))

        fromMoreMenu(list, northText, "Flag")
        // Flag and Mark as read each set their field on the stored notice of that report.
        assertTrue(notice(north)["IsFlag"].asBoolean)

        fromMoreMenu(list, northText, "Mark as read")
        assertTrue(notice(north)["IsRead"].asBoolean)

        longPress(list, southText)
        list.click(R.id.notificationDeleteIv)
        list.click(R.id.dialog_commonmsg_txtOkBtn)
        // Delete, once confirmed, removes the notice record entirely.
        assertTrue(store.where("notifications") { it["ReportId"].asInt == south }.isEmpty())
        assertFalse(list.texts().contains(southText))

        list.clickRow(northText)
        // Opening a row starts the feedback detail, which shows the report's id.
        val detail = next(list)
        assertTrue("opened ${detail?.javaClass?.simpleName}", detail is FeedbackDetailActivity)
        assertTrue(detail!!.screen().toString(), detail.texts().any { it.contains("$north") })
    }

    /** The filter's Unread unticks All and lists the unread notices only (one read from the list's menu). */
    @Test
    fun theUnreadFilterListsOnlyTheUnread() {
        val north = benCaptures("North gate")
        val south = benCaptures("South gate")
        val list = openList()
        fromMoreMenu(list, noticeText(north), "Mark as read")
        val sheet = openFilter(list)
        // The sheet opens with the All choice ticked. Picking the other choice unticks it, and
        // saving lists only the notice that was not read.
        assertTrue(sheet.mBinding.radioYes.isChecked)
        click(sheet.mBinding.radioOther)
        assertFalse(sheet.mBinding.radioYes.isChecked)
        click(sheet.mBinding.buttonSave)
        assertTrue(list.screen().toString(), noticeText(south) in list.texts() && noticeText(north) !in list.texts())
    }

    /** The filter sheet: both dates or neither, at least one activity / user, and what it sends. */
    @Test
    fun filterSheetAndItsPickers() {
        benCaptures("East gate")
        val list = openList()
        val sheet = openFilter(list)

        // Only the from date is set, written straight into its text view. Saving refuses with the
        // both-dates message, and OK dismisses it.
        sheet.mBinding.tvFromDateValue.text = "01 Jan 2026 09:00 AM"
        click(sheet.mBinding.buttonSave)
        assertTrue(list.texts().toString(), list.texts().contains("Please select both start and endDate to apply date filter."))
        list.click(R.id.dialog_commonmsg_txtOkBtn)

        // The sheet is opened again, so the checks below work on this new instance.
        val again = openFilter(list)
        click(again.mBinding.cardFirst)
        // Keeps the intent the sheet started, so the picker's result can later be delivered
        // against it.
        val asked = startedIntent()!!
        // Started over the list (which stays in front underneath, its sheet open) as the sheet asks.
        val picker = launch(shadowOf(app).nextStartedActivity) as ActivityActivitiesSelection
        click(picker.binding.agreeCheck)
        click(picker.binding.submitButton)
        // After agreeCheck is toggled, submitting is refused with the at-least-one message, which
        // shows that no activity is selected at that point.
        assertTrue(picker.texts().contains(picker.getString(R.string.msg_select_activity_atleastone)))
        picker.click(R.id.dialog_commonmsg_txtOkBtn)
        picker.clickText("Site Inspections")
        click(picker.binding.submitButton)
        assertTrue(picker.isFinishing)
        // The picker's result does not reach the list by itself here, so it is delivered through
        // the shadow against the intent the sheet started.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        settle()
        // After the result, the sheet's title counts the activities picked.
        assertEquals("1 selected", again.mBinding.textTitle.text.toString())

        click(again.mBinding.buttonSave)
        // Saving puts the picked activity id into the list's request model as the string "10" and
        // shows the filter badge.
        assertEquals("10", list.notificationReqModel.activityId)
        assertEquals(View.VISIBLE, list.binding.bottomView.badgeView.visibility)
        assertTrue(list.screen().toString(), list.texts().any { it.startsWith("New capture #") })
    }
}
