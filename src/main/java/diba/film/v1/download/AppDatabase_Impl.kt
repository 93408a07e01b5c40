/*
 * Concrete database whose download DAO is built once, on first request, from this instance.
 */
package diba.film.v1.download

import android.content.Context
import app.download.DownloadDispatcher

class AppDatabase_Impl(context: Context) : AppDatabase(context) {
    @JvmField
    val c = b0.w_2()

    private val dao by lazy { DownloadDispatcher(this) }

    override fun downloadDao(): DownloadDispatcher = dao
}
