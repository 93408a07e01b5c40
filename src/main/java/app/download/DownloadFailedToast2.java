package app.download;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import diba.film.v1.download.DownloadServiceExt2;

/**
 * Suspend block that shows a short toast with the message of the captured exception.
 */
public final class DownloadFailedToast2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt2 service;
   public final Exception error;

   public DownloadFailedToast2(DownloadServiceExt2 service, Exception error, Continuation completion) {
      super(2, completion);
      this.service = service;
      this.error = error;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DownloadFailedToast2(this.service, this.error, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null getMessage is concatenated as the text "null", so the toast then reads "Download
      // failed: null".
      Toast.makeText(this.service.getApplicationContext(), "Download failed: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a fresh instance and runs it with Unit as the result.
      return ((DownloadFailedToast2)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
