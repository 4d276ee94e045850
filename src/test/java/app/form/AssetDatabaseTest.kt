/*
 * Runs AssetDatabaseHelper.copyDatabaseFromAssets against a real database file. It writes a draft
 * row through a separate connection, then calls the copy again on a new helper and expects the row
 * to still be there.
 */
package app.form

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetDatabaseTest {

    /** The first start copies the asset schema; a later start keeps the rows the app wrote. */
    @Test
    fun firstStartCopiesTheAssetAndLaterStartsKeepTheData() {
        val context = RuntimeEnvironment.getApplication()
        AssetDatabaseHelper(context).copyDatabaseFromAssets()
        val path = AssetDatabaseHelper.DATABASE_PATH + AssetDatabaseHelper.DATABASE_NAME
        // DATABASE_PATH and DATABASE_NAME joined must equal the context's path for
        // TalvaTec.sqlite.
        assertEquals(context.getDatabasePath("TalvaTec.sqlite").path, path)
        var db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
        db.execSQL("insert into OfflineCapture (ActivityId, isDraft) values (?, ?)", arrayOf<Any>(7, 1))
        db.close()

        // A second call on a fresh helper must find the existing file and leave it, or the draft
        // with ActivityId 7 would be gone.
        AssetDatabaseHelper(context).copyDatabaseFromAssets()
        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
        val cursor = db.rawQuery("select ActivityId from OfflineCapture where isDraft=1", null)
        assertTrue(cursor.moveToFirst())
        assertEquals(7, cursor.getInt(0))
        cursor.close()
        db.close()
    }
}
