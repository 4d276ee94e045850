package app.form

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class AssetDatabaseHelper(private val myContext: Context) : SQLiteOpenHelper(myContext, DATABASE_NAME, null, 2) {
    var database: SQLiteDatabase? = null

    companion object {
        private val PACKAGE_NAME = "com.talvatec.hulamin"
        var DATABASE_PATH = "/data/data/$PACKAGE_NAME/databases/"
        var DATABASE_NAME = "TalvaTec.sqlite"
    }

    // The databases folder is the context's own (it differs per user and under test hosts).
    init { DATABASE_PATH = myContext.getDatabasePath(DATABASE_NAME).parent + "/" }

    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    @Throws(IOException::class)
    fun copyDatabaseFromAssets() {
        val dbPath = myContext.getDatabasePath(DATABASE_NAME)
        val dbExist = dbPath.exists()

        if (!dbExist) {
            // Calling this empty method will create an empty database into the
            // default system path
            // of the application
            // We will then overwrite that database with our database.
            this@AssetDatabaseHelper.readableDatabase!!.close()
            val myInput = myContext.assets.open(DATABASE_NAME)
            val outFileName = DATABASE_PATH + DATABASE_NAME
            val myOutput: OutputStream = FileOutputStream(outFileName)
            val buffer = ByteArray(1024)
            var length: Int
            while (myInput.read(buffer).also { length = it } >= 0) {
                myOutput.write(buffer, 0, length)
            }
            myOutput.flush()
            myOutput.close()
            myInput.close()
        }
    }

}
