/*
 * Turns an action on a download item into the step chosen by mode when the handler is built. Pause
 * and resume both send an Intent to DownloadServiceExt2 carrying the action name and the item's
 * fileUrl as the url extra. Any other mode starts a DownloadEntryTask coroutine for the item
 * instead. Every path returns Unit.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import diba.film.v1.download.DownloadActivity;
import diba.film.v1.download.DownloadServiceExt2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadActionHandler extends Lambda<Object> implements ItemAction {
   // 0 = pause, 1 = resume, anything else launches DownloadEntryTask
   public final int mode;
   public final DownloadActivity activity;

   public DownloadActionHandler(DownloadActivity activity, int mode) {
      // Arity 1, matching the single item argument of invoke.
      super(1);
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object item) {
      switch (this.mode) {
         case 0: {
            // The item must be a DownloadEntity: any other type fails this cast, and null fails
            // the check below.
            DownloadEntity download = (DownloadEntity) item;
            Intrinsics.checkNotNull(download, "download");
            Context context = this.activity;
            Intent intent = new Intent(context, DownloadServiceExt2.class);
            intent.setAction("PAUSE");
            // The url extra is the only way the service is told which download to act on.
            intent.putExtra("url", download.fileUrl);
            context.startService(intent);
            return Unit.INSTANCE;
         }
         case 1: {
            DownloadEntity download = (DownloadEntity) item;
            Intrinsics.checkNotNull(download, "download");
            Context context = this.activity;
            Intent intent = new Intent(context, DownloadServiceExt2.class);
            intent.setAction("RESUME");
            intent.putExtra("url", download.fileUrl);
            context.startService(intent);
            return Unit.INSTANCE;
         }
         default: {
            DownloadEntity download = (DownloadEntity) item;
            Intrinsics.checkNotNull(download, "download");
            DownloadActivity activity = this.activity;
            // Launched with an empty extra context and default start, so the task is scheduled
            // right away rather than run inline.
            BuildersKt.launch(androidx.lifecycle.k_2.d(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadEntryTask(activity, download, null));
            return Unit.INSTANCE;
         }
      }
   }
}
