/*
 * Checks the rules of AppUtils' date, text, error-dialog, preference and tender-date helpers under
 * Robolectric with a plain Application, by calling each with sample input and asserting the
 * result. The time-zone test changes the JVM default zone and restores it afterwards. The
 * tender-date test writes AppConstants.firstTenderDate, so it clears that field first.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.hulamin.R
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsRulesTest {

    @Test
    fun datesConvertBetweenPatternsAndKeepWhatTheyCannotRead() {
        // Already in the new pattern: returned as it is.
        assertEquals("2024-03-05", AppUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", "2024-03-05"))
        // Input in the old pattern is parsed and written in the new one: 05/03/2024, day 5 of
        // March, becomes 2024-03-05.
        assertEquals("2024-03-05", AppUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", "05/03/2024"))
        // Text that neither pattern reads comes back unchanged, not as null or an error.
        assertEquals("soon", AppUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", "soon"))
        assertEquals("05/03/2024", AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", "2024-03-05"))
        assertEquals("x", AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", "x"))
        // parseDate gives null, not an exception, when the text does not fit the pattern.
        assertNull(AppUtils.parseDate("05/03/2024", "yyyy-MM-dd"))
        // The explicit +0000 offset fixes the instant, so the result is the epoch whatever the
        // default zone is.
        assertEquals(Date(0), AppUtils.parseDate("1970-01-01 00:00:00 +0000", "yyyy-MM-dd HH:mm:ss Z"))
    }

    @Test
    fun utcAndLocalFormatsUseTheirZones() {
        val saved = TimeZone.getDefault()
        try {
            // With the default zone two hours east, epoch zero shows as midnight in UTC and as
            // 02:00 in local time, so each formatter must use its own zone.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
            assertEquals("1970-01-01 00:00:00", AppUtils.formatDateUtc(Date(0)))
            assertEquals("1970-01-01 02:00:00", AppUtils.formatTimestamp(0L, "yyyy-MM-dd HH:mm:ss"))
        } finally {
            // Restored even when an assertion fails, so later tests see the original zone.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun checksOnEmailsAndTexts() {
        assertTrue(AppUtils.isValidEmail("jane.doe@example.com"))
        assertFalse(AppUtils.isValidEmail("jane.doe@"))
        assertFalse(AppUtils.isValidEmail(""))
        assertFalse(AppUtils.isValidEmail(null))
        assertEquals("a,b", AppUtils.removeLastChar("a,b,"))
        // Empty and null inputs pass through as they are instead of failing on a missing last
        // character.
        assertEquals("", AppUtils.removeLastChar(""))
        assertNull(AppUtils.removeLastChar(null))
        // The percentage is rounded to a whole number, and a half goes up: 12.5 gives 13%.
        assertEquals("13%", AppUtils.formatPercent("12.5"))
    }

    @Test
    fun errorStatusShowsTheServerMessageOnlyWhenItMatches() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        assertFalse(AppUtils.showErrorIfMatch(activity, "Success", 0, "Bad password"))
        assertFalse(AppUtils.showErrorIfMatch(activity, null, 0, "Bad password"))
        // Neither a success status nor a null status shows any dialog.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(AppUtils.showErrorIfMatch(activity, "ERROR", 0, "Bad password"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The server message lands in the dialog's header text.
        assertEquals("Bad password", dialog.findViewById<TextView>(R.id.dialog_commonmsg_txtHeader).text.toString())
    }

    @Test
    fun preferencesComeBackAsTheyWereSaved() {
        val context = RuntimeEnvironment.getApplication()
        AppUtils.savePreference(context, "s", "text")
        AppUtils.savePreference(context, "b", true)
        AppUtils.savePreference(context, "i", 7)
        AppUtils.savePreference(context, "l", 8L)
        AppUtils.savePreference(context, "f", 1.5f)
        assertEquals("text", AppUtils.getPreference<String>(context, "s", ""))
        assertEquals(true, AppUtils.getPreference<Boolean>(context, "b", false))
        assertEquals(7, AppUtils.getPreference<Int>(context, "i", 0))
        assertEquals(8L, AppUtils.getPreference<Long>(context, "l", 0L))
        assertEquals(1.5f, AppUtils.getPreference<Float>(context, "f", 0f))
        assertEquals(3, AppUtils.getPreference<Int>(context, "unset", 3))
        // The push token is saved and read through the app preference file.
        AppUtils.saveAppPreference(context, AppConstants.PREF_FCM_TOKEN, "token-1")
        // This holds only if saveAppPreference and getStringPreference use the same preference
        // file.
        assertEquals("token-1", AppUtils.getStringPreference(context, AppConstants.PREF_FCM_TOKEN, ""))
    }

    @Test
    fun aPickedTenderDateIsWhatTheNextPickerReads() {
        val field = AppCompatEditText(RuntimeEnvironment.getApplication())
        // Cleared first, so the final assertion proves that the call wrote it.
        AppConstants.firstTenderDate = ""
        // The date has a one-digit month, and hour 9 and minute 5 are passed as separate
        // arguments; the expected text below zero-pads them in a 12-hour form with AM.
        AppUtils.onTimeSetWithDate("2024-3-05", field, AppConstants.TENDER_TYPE_FIRST_DATE, android.widget.TimePicker(RuntimeEnvironment.getApplication()), 9, 5)
        // The field shows the picked day and time in the display form, and the next picker reads the same.
        assertEquals("05/03/2024 09:05 AM", field.text.toString())
        assertEquals(field.text.toString(), AppConstants.firstTenderDate)
    }
}
