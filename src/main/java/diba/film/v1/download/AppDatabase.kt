/*
 * SQLite layer for download records behind a process-wide singleton. A plain SQLiteOpenHelper owns
 * the database. Raw queries bind their arguments through a cursor factory, and a transaction is
 * bracketed by b and j, with WritableDatabase.C marking it successful.
 */
package diba.film.v1.download

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.download.DownloadDispatcher

abstract class AppDatabase(context: Context) {
    private val openHelper = OpenHelper(context)

    abstract fun downloadDao(): DownloadDispatcher

    /**
     * Arguments bind to 1-based positions as text or NULL, so args ["x", null] bind ?1 = 'x' and
     * ?2 = NULL.
     */
    fun l(query: b0.s_2): Cursor = openHelper.writableDatabase.rawQueryWithFactory({ _, driver, table, program ->
        query.args.forEachIndexed { i, arg -> if (arg == null) program.bindNull(i + 1) else program.bindString(i + 1, arg) }
        SQLiteCursor(driver, table, program)
    }, query.sql, null, "")

    /**
     * Changes between b and j are committed only if WritableDatabase.C is called before j;
     * otherwise j rolls them back.
     */
    fun b() = openHelper.writableDatabase.beginTransaction()

    fun g(): OpenHelper = openHelper

    fun j() = openHelper.writableDatabase.endTransaction()

    fun compileStatement(sql: String): f0.j_2 = f0.j_2(openHelper.writableDatabase.compileStatement(sql))

    /**
     * This is version 1 of download_database, so onUpgrade has nothing to migrate while the
     * version stays 1.
     */
    class OpenHelper(context: Context) : SQLiteOpenHelper(context, "download_database", null, 1) {
        fun v(): WritableDatabase = WritableDatabase(writableDatabase)

        override fun onCreate(db: SQLiteDatabase) {
            // fileUrl is the primary key, so the table holds one row per download URL.
            db.execSQL("CREATE TABLE IF NOT EXISTS downloads (downloadId INTEGER NOT NULL, notificationId INTEGER NOT NULL, fileName TEXT NOT NULL, fileUrl TEXT NOT NULL, progress INTEGER NOT NULL, isPaused INTEGER NOT NULL, downloadedBytes INTEGER NOT NULL, totalBytes INTEGER NOT NULL, downloadSpeed TEXT NOT NULL, PRIMARY KEY(fileUrl))")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    class WritableDatabase(private val db: SQLiteDatabase) {
        fun C() = db.setTransactionSuccessful()
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check under the lock, together with @Volatile, makes concurrent
                // first calls share one instance; using the application context keeps the
                // singleton from holding an activity.
                instance ?: AppDatabase_Impl(context.applicationContext).also { instance = it }
            }
    }
}
