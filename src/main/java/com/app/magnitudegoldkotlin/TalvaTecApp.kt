/*
 * Sets up process-wide state when the application starts. It installs a default font through
 * ViewPump and Calligraphy, initialises the API client and the loading-dialog singleton, copies
 * the bundled SQLite database out of the assets and opens it read-write into the shared companion
 * `database`, then brings its schema up to date by adding missing columns, tables and an index.
 * Each schema step checks for existence first, so later launches against an already upgraded file
 * leave it unchanged. A process-wide uncaught-exception handler appends stack traces to a text
 * file and then passes the crash on to the handler that was installed before it.
 */
package com.app.magnitudegoldkotlin

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.StrictMode
import androidx.multidex.MultiDex
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talvatec.hulamin.R
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.form.AssetDatabaseHelper
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.sql.Date
import java.text.SimpleDateFormat

/**
 * Android creates this once per process before any activity, so everything in onCreate runs before
 * the first screen appears.
 */
class TalvaTecApp :Application(){

    /**
     * Assigned in onCreate and read by writeErrorLog and getAppContext, so calling either of them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    companion object {
        /**
         * The single read-write connection opened in onCreate and shared with dbHelper; it stays
         * null if copying the asset database throws IOException.
         */
        var database: SQLiteDatabase? = null
        var dbHelper: AssetDatabaseHelper? = null
        /**
         * Appends one entry to a fixed file inside the folder named by the app_folder string
         * resource, under the app's external files directory. FileWriter is opened in append mode,
         * so earlier entries are kept. Each entry is a newline, a timestamp line, then the
         * message. Any failure is printed and swallowed, so logging itself never throws; one
         * example is FileWriter throwing FileNotFoundException when the folder does not exist.
         */
        fun writeErrorLog(app:TalvaTecApp,Message: String)
        {
            try {
                val logFile = File(app.appContext.getExternalFilesDir(null).toString() + "/" + app.appContext.getString(R.string.app_folder) + "/examplecorp_error.txt")
                val bw = BufferedWriter(FileWriter(logFile, true))
                // java.sql.Date subclasses java.util.Date and keeps the full millisecond value, so
                // the hour, minute and second fields below are still filled in.
                val date = Date(System.currentTimeMillis())
                // HH is the 24-hour clock, so 14:05:00 and 02:05:00 are
                // written differently.
                bw.write("\n" + SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(date).toString() + "\n")
                bw.write(Message)
                // Flushing before close makes sure the buffered text reaches the file even when
                // this runs from a crash handler just before the process dies.
                bw.flush()
                bw.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Declared inner so it can pass the enclosing application to writeErrorLog, which needs the
     * instance for its context.
     */
    inner class UncaughtErrorHandler(private val logDirectory: String?) : Thread.UncaughtExceptionHandler {
        /**
         * The handler that was installed before this one, captured in init so that crashes still
         * reach it.
         */
        private val defaultHandler: Thread.UncaughtExceptionHandler
        /**
         * Turns the throwable, including its cause chain, into one string through a PrintWriter
         * over a StringWriter, and hands that string to writeErrorLog.
         */
        override fun uncaughtException(t: Thread, e: Throwable) {
            val stackTraceWriter = StringWriter()
            val printWriter = PrintWriter(stackTraceWriter)
            e.printStackTrace(printWriter)
            val Message = stackTraceWriter.toString()
            printWriter.close()
            // A null directory means external storage was unavailable at startup. In that case the
            // file log is skipped, but the crash is still forwarded below.
            if (logDirectory != null) {
                writeErrorLog(this@TalvaTecApp,Message)
            }
            // Forwarding after the file write means the entry is on disk before the previous
            // handler ends the process.
            defaultHandler.uncaughtException(t, e)
        }

        init {
            // Runs when the object is constructed in onCreate, before
            // setDefaultUncaughtExceptionHandler replaces the default, so this captures the
            // earlier handler rather than itself.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        }
    }

    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, ahead of onCreate, so classes in secondary dex files can
        // be loaded before onCreate first uses them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Every inflated view passes through this interceptor, which applies the font from the
        // font_seg_ui resource unless a view sets its own through the fontPath attribute.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath(getString(R.string.font_seg_ui))
                            .setFontAttrId(R.attr.fontPath)
                            .build(),
                    ),
                )
                .build(),
        )

        ApiClient.init(this)
        // Creates the loading dialog manager only when none exists yet, so an existing instance is
        // never replaced.
        if (LoadingDialogManager.instance== null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        dbHelper= AssetDatabaseHelper(this);
        try {
            // The asset copy must finish before the file is opened below, because the open targets
            // the copied path.
            dbHelper!!.copyDatabaseFromAssets()
            val DB_PATH = AssetDatabaseHelper.DATABASE_PATH
            val DB_NAME = AssetDatabaseHelper.DATABASE_NAME
            val dbPath = DB_PATH + DB_NAME
            // Closes any connection the helper already holds before opening a new one, so the file
            // is not left with two separate handles.
            dbHelper!!.database?.let {
                if (it.isOpen)
                it.close()
            }
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)
            // Gives the helper the same connection as the companion field, so both work on one
            // handle.
            dbHelper!!.database = database

        } catch (ioe: IOException) {
            // An IOException is only printed and startup continues, leaving `database` null for
            // the schema steps that follow.
            ioe.printStackTrace()
        }
        // Installed only after the database setup, so exceptions thrown before this line are not
        // written to the error file.
        Thread.setDefaultUncaughtExceptionHandler(UncaughtErrorHandler(appContext.getExternalFilesDir(null)?.absolutePath))
        AppUtils.createFolderWithNomedia(appContext)
        AppUtils.clearDownloadFolder(appContext)
        // Each block is a one-time migration. SQLite rejects ADD COLUMN for a column that already
        // exists, so the column is added only when columnExists reports it missing. Rows that
        // already exist read NULL for a new column unless the statement gives a DEFAULT.
        if(!AppUtils.columnExists("OfflineCaptureDetails", "IsDefaultDisplay")) {
            database!!.execSQL("Alter table OfflineCaptureDetails  ADD COLUMN IsDefaultDisplay INTEGER ")
        }
        if(!AppUtils.columnExists("FeedbackBgUpdate", "StatusId")) {
            database!!.execSQL("Alter table FeedbackBgUpdate  ADD COLUMN StatusId INTEGER ")
        }
        if(!AppUtils.columnExists("FeedbackBgUpdate", "StatusChangeTime")) {
            database!!.execSQL("Alter table FeedbackBgUpdate  ADD COLUMN StatusChangeTime VARCHAR  ")
        }
        if(!AppUtils.columnExists("OfflineCaptureDetails", "isDefaultRepetitiveBoxDisplay")) {
            database!!.execSQL("Alter table OfflineCaptureDetails  ADD COLUMN isDefaultRepetitiveBoxDisplay INTEGER ")
        }
        if(!AppUtils.columnExists("UserInfo", "AllowUpdateContact")) {
            database!!.execSQL("Alter table UserInfo  ADD COLUMN AllowUpdateContact INTEGER ")
        }
        if(!AppUtils.columnExists("Mobilist", "ContactData")) {
            database!!.execSQL("Alter table Mobilist  ADD COLUMN ContactData VARCHAR  ")
        }
        if(!AppUtils.columnExists("FeedbackListOut", "ContactData")) {
            database!!.execSQL("Alter table FeedbackListOut  ADD COLUMN ContactData VARCHAR  ")
        }
        if(!AppUtils.columnExists("FeedbackListIn", "ContactData")) {
            database!!.execSQL("Alter table FeedbackListIn  ADD COLUMN ContactData VARCHAR  ")
        }
        if(!AppUtils.columnExists("AlertZalviTro", "UserFlag")) {
            database!!.execSQL("Alter table AlertZalviTro  ADD COLUMN UserFlag INTEGER  ")
        }
        if(!AppUtils.columnExists("ContactDetails", "LastUsedOn")) {
            database!!.execSQL("Alter table ContactDetails ADD COLUMN LastUsedOn TEXT ")
        }
        // The table is created only when absent. With AUTOINCREMENT, SQLite never reuses an Id,
        // even after rows are deleted.
        if(!AppUtils.tableExists(database, "OfflineFormResolveStatus")){
            database!!.execSQL("CREATE TABLE \"OfflineFormResolveStatus\" (\n" +
                    "\t\"ResolveStatus\"\tTEXT,\n"+
                    "\t\"ActivityId\"\tINTEGER,\n"+
                    "\t\"ReportId\"\tINTEGER,\n"+
                    "\t\"IsOut\"\tINTEGER,\n"+
                    "\t\"IsOnline\"\tINTEGER,\n"+
                    "\t\"ResolveStatusChangeTime\"\tTEXT,\n"+
                    "\t\"Id\"\tINTEGER,\n"+
                    "\tPRIMARY KEY(\"Id\" AUTOINCREMENT)\n)"
            )
        }
        if(!AppUtils.columnExists("FormQuestion", "IsSingleSelect")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN IsSingleSelect INTEGER ")
        }
        if(!AppUtils.columnExists("FormQuestion", "isAllowArithmeticOperation")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN isAllowArithmeticOperation INTEGER ")
        }
        if(!AppUtils.columnExists("FormQuestion", "ArithmeticFormula")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN ArithmeticFormula TEXT ")
        }
        if(!AppUtils.columnExists("FormQuestion", "IsRepetitiveGroupId")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN IsRepetitiveGroupId INTEGER ")
        }
        if(!AppUtils.columnExists("Establishment", "IsInitiatorAsRespondent")) {
            database!!.execSQL("Alter table Establishment  ADD COLUMN IsInitiatorAsRespondent INTEGER ")
        }
        if(!AppUtils.columnExists("Mobilist", "InMobiDisplay")) {
            database!!.execSQL("Alter table Mobilist  ADD COLUMN InMobiDisplay INTEGER ")
        }
        if(!AppUtils.columnExists("FormQuestion", "IsMobi")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN IsMobi INTEGER ")
        }
        if(!AppUtils.columnExists("OfflineCapture", "StatusInital")) {
            database!!.execSQL("Alter table OfflineCapture  ADD COLUMN StatusInital VARCHAR ")
        }
        if(!AppUtils.columnExists("FormQuestion", "ActivityID")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN ActivityID VARCHAR ")
        }
        if(!AppUtils.columnExists("OptionOfQuestion", "ActivityID")) {
            database!!.execSQL("Alter table OptionOfQuestion  ADD COLUMN ActivityID VARCHAR ")
        }
        if(!AppUtils.columnExists("OptionOfQuestion", "IsMobi")) {
            database!!.execSQL("Alter table OptionOfQuestion  ADD COLUMN IsMobi INTEGER ")
        }
        if(!AppUtils.columnExists("FeedbackListOut", "StatusInital")) {
            database!!.execSQL("Alter table FeedbackListOut  ADD COLUMN StatusInital INTEGER ")
        }
        if(!AppUtils.columnExists("FormQuestion", "PiValue")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN PiValue INTEGER ")
        }
        if(!AppUtils.columnExists("OfflineCapture", "IsDraftMode")) {
            // Because of DEFAULT 1, captures that existed before this column was added read
            // IsDraftMode as 1.
            database!!.execSQL("Alter table OfflineCapture  ADD COLUMN IsDraftMode INTEGER DEFAULT 1 ")
        }

        if(!AppUtils.columnExists("OfflineCapture", "DisplayText")) {
            // With DEFAULT '', existing rows read an empty string instead of NULL, so code reading
            // DisplayText gets text for old rows too.
            database!!.execSQL("Alter table OfflineCapture  ADD COLUMN DisplayText VARCHAR DEFAULT '' ")
        }
        if(!AppUtils.columnExists("FormQuestion", "SectionNo")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN SectionNo VARCHAR DEFAULT '' ")
        }
        if(!AppUtils.columnExists("FormQuestion", "IsSection")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN IsSection INTEGER DEFAULT 0 ")
        }
        if(!AppUtils.columnExists("FormQuestion", "SectionName")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN SectionName VARCHAR DEFAULT '' ")
        }
        if (!AppUtils.columnExists("OfflineCaptureDetails", "SectionNo"))
        {
            database!!.execSQL("Alter table OfflineCaptureDetails  ADD COLUMN SectionNo VARCHAR DEFAULT '' ")
        }
        if (!AppUtils.columnExists("OfflineCaptureDetails", "IsSection"))
        {
            database!!.execSQL("Alter table OfflineCaptureDetails  ADD COLUMN IsSection INTEGER DEFAULT 0 ")
        }
        if (!AppUtils.columnExists("OfflineCaptureDetails", "SectionName"))
        {
            database!!.execSQL("Alter table OfflineCaptureDetails  ADD COLUMN SectionName VARCHAR DEFAULT '' ")
        }
        if (!AppUtils.columnExists("FeedbackListOut", "TotalNoOfFail"))
        {
            database!!.execSQL("Alter table FeedbackListOut  ADD COLUMN TotalNoOfFail INTEGER DEFAULT '' ")
        }
        // Created with the same existence check as the tables above. Its SectionName, SectionNo
        // and ReportId columns follow the section columns that FormQuestion and
        // OfflineCaptureDetails gain just before.
        if(!AppUtils.tableExists(database, "SectionList")) {
            database!!.execSQL("CREATE TABLE \"SectionList\" (\n" +
                    "\t\"Id\"\tINTEGER,\n" +
                    "\t\"SectionName\"\tTEXT,\n" +
                    "\t\"SectionNo\"\tINTEGER,\n" +
                    "\t\"SectionPI\"\tINTEGER,\n" +
                    "\t\"NoOfQuestionFail\"\tINTEGER,\n" +
                    "\t\"ReportId\"\tINTEGER,\n" +
                    "\tPRIMARY KEY(\"Id\" AUTOINCREMENT)\n" +
                    ")")
        }
        if(!AppUtils.columnExists("Establishment", "IsUsingDR")) {
            database!!.execSQL("Alter table Establishment  ADD COLUMN IsUsingDR INTEGER DEFAULT 0 ")
        }
        if(!AppUtils.columnExists("FormQuestion", "IsAssign")) {
            database!!.execSQL("Alter table FormQuestion  ADD COLUMN IsAssign INTEGER DEFAULT 0 ")
        }
        if(!AppUtils.tableExists(database, "OfflineAssignContactDetails")) {
            database!!.execSQL("CREATE TABLE \"OfflineAssignContactDetails\" (\n" +
                    "\t\"Id\"\tINTEGER,\n" +
                    "\t\"CaptureId\"\tINTEGER,\n" +
                    "\t\"QuestionId\"\tINTEGER,\n" +
                    "\t\"DirectRespondentId\"\tINTEGER,\n" +
                    "\t\"DirectRespondentName\"\tTEXT,\n" +
                    "\t\"DirectRespondentIsGroup\"\tINTEGER,\n" +
                    "\tPRIMARY KEY(\"Id\" AUTOINCREMENT)\n" +
                    ")")
        }
        // Added before the index step below, so ContactDetails has its full column set when the
        // index is rebuilt.
        if (!AppUtils.columnExists("ContactDetails", "ContactName"))
        {
            database!!.execSQL("Alter table ContactDetails  ADD COLUMN ContactName VARCHAR DEFAULT '' ")
        }
        // The index is dropped and recreated on every launch, so it always covers exactly
        // ContactMasterId, QuestionId and IsGroup, whatever definition an older database file
        // carried.
        if(AppUtils.tableExists(database, "ContactDetails")) {
            database!!.execSQL("Drop INDEX IF EXISTS IDX_cid")
            database!!.execSQL("CREATE INDEX IDX_cid ON ContactDetails (ContactMasterId,QuestionId,IsGroup)")
        }
        // Install an empty VM policy
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectAll()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        // Runtime.gc only asks the JVM to run a collection; it does not guarantee that one runs.
        Runtime.getRuntime().gc()
    }

    override fun onTerminate() {
        super.onTerminate()
        Runtime.getRuntime().gc()
    }

    /**
     * Returns the application context stored in onCreate; it throws if called before onCreate.
     */
    fun getAppContext(): Context {
        return appContext
    }


    /**
     * Fetches the Firebase Analytics instance on first use and caches it, so later calls return
     * the same object. The `!!` cannot fail on a single thread, because the field is set just
     * above when it was null.
     */
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = Firebase.analytics
        }
        return firebaseAnalytics!!
    }
}
