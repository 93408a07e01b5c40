/*
 * Downloads screen: a list backed by DownloadAdapter, whose three actions go to
 * DownloadActionHandler kinds 0 to 2, and a DownloadMonitorJob started on the IO dispatcher when
 * the screen is created.
 */
package diba.film.v1.download

import a0.RecyclerView
import android.os.Bundle
import android.view.View
import androidx.lifecycle.k_2
import app.download.DownloadActionHandler
import app.download.DownloadAdapter
import app.download.DownloadDispatcher
import app.download.DownloadMonitorJob
import app.webui.ClickHandler
import diba.film.v1.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadActivity : androidx.activity.h_2() {

    @JvmField
    var adapter: DownloadAdapter? = null

    val downloadDao: DownloadDispatcher
        get() = AppDatabase.getInstance(applicationContext).downloadDao()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        val adapter = DownloadAdapter(DownloadActionHandler(this, 0), DownloadActionHandler(this, 1), DownloadActionHandler(this, 2))
        this.adapter = adapter
        // requireViewById throws, rather than returning null, if the id is missing from
        // activity_download.
        requireViewById<RecyclerView>(R.id.rv_downloads).setAdapter(adapter)
        requireViewById<View>(R.id.btn_back).setOnClickListener(ClickHandler(2, this))
        k_2.d(this).launch(Dispatchers.IO) {
            DownloadMonitorJob(this@DownloadActivity).run(this)
        }
    }

    companion object {
        @JvmField
        var initMarker = 0
    }
}
