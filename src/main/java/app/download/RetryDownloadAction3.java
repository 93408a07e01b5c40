package app.download;

import kotlin.ResultKt;

import kotlin.Unit;
import continuations.ContinuationRef;
import coroutines.SuspendLambdaBase;
import functions.BinaryFunction;
import scope.TaskScope;

import diba.film.v1.download.DownloadServiceExt3;

/**
 * Suspend block that restarts the captured download through DownloadServiceExt3.
 */
public final class RetryDownloadAction3 extends SuspendLambdaBase implements BinaryFunction {
   public final DownloadServiceExt3 this$0;
   public final DownloadEntity download;

   public RetryDownloadAction3(DownloadServiceExt3 service, DownloadEntity download, ContinuationRef completion) {
      super(completion);
      this.this$0 = service;
      this.download = download;
   }

   @Override
   public final ContinuationRef create(ContinuationRef completion, Object value) {
      return new RetryDownloadAction3(this.this$0, this.download, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result throws here, so the restart is skipped.
      ResultKt.throwOnFailure(result);
      DownloadEntity dwl = this.download;

      // The URL and name are read when the block runs, not when it is created, so later changes to
      // the entity are used.
      this.this$0.startDownload(dwl.fileUrl, dwl.fileName);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a new instance through create and runs it once with Unit.
      return ((RetryDownloadAction3)this.create((ContinuationRef)completion, (TaskScope)scope)).invokeSuspend(Unit.INSTANCE);
   }
}
