/*
 * Coroutine body that restarts a download by handing the captured entity's fileUrl and fileName to
 * DownloadServiceExt2.startDownload. create copies the service and the entity into a new instance
 * for each run. invokeSuspend rethrows a failed result first, so startDownload runs only after a
 * successful resume.
 */
package app.download;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import diba.film.v1.download.DownloadServiceExt2;

public final class RetryDownloadAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt2 service;
   public final DownloadEntity download;

   public RetryDownloadAction2(DownloadServiceExt2 service, DownloadEntity download, Continuation completion) {
      super(2, completion);
      this.service = service;
      this.download = download;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RetryDownloadAction2(this.service, this.download, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DownloadEntity download = this.download;
      // Only the entity is captured, not its fields, so the URL and name are read at the moment
      // this body runs.
      String url = download.fileUrl;
      String name = download.fileName;
      this.service.startDownload(url, name);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call makes a new instance through create and runs it once with Unit.
      return ((RetryDownloadAction2)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
