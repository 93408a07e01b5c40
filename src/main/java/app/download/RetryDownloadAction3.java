/*
 * Coroutine body that starts a download again through DownloadServiceExt3.startDownload, using the
 * fileUrl and fileName of the captured entity. Every run gets a new instance from create holding
 * the same service and entity. A failed incoming result is rethrown before startDownload is
 * reached.
 */
package app.download;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import diba.film.v1.download.DownloadServiceExt3;

public final class RetryDownloadAction3 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt3 service;
   public final DownloadEntity download;

   public RetryDownloadAction3(DownloadServiceExt3 service, DownloadEntity download, Continuation completion) {
      super(2, completion);
      this.service = service;
      this.download = download;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RetryDownloadAction3(this.service, this.download, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DownloadEntity dwl = this.download;

      // The URL and name come from the entity when the body runs, since the entity itself, not its
      // fields, is captured.
      this.service.startDownload(dwl.fileUrl, dwl.fileName);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a new instance through create and runs it once with Unit.
      return ((RetryDownloadAction3)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
