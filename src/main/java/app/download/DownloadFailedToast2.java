package app.download;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import diba.film.v1.download.DownloadServiceExt2;

/**
 * Suspend block that shows a short toast with the message of the captured exception.
 */
public final class DownloadFailedToast2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt2 this$0;
   public final Exception $this_apply;

   public DownloadFailedToast2(DownloadServiceExt2 service, Exception error, Continuation completion) {
      super(2, completion);
      this.this$0 = service;
      this.$this_apply = error;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DownloadFailedToast2(this.this$0, this.$this_apply, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null getMessage is concatenated as the text "null", so the toast then reads "Download
      // failed: null". Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.this$0.getApplicationContext(), "Download failed: " + this.$this_apply.getMessage(), 0).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a fresh instance and runs it with Unit as the result.
      return ((DownloadFailedToast2)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
