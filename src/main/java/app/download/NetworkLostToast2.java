package app.download;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import continuations.ContinuationRef;
import coroutines.SuspendLambdaBase;
import functions.BinaryFunction;
import scope.TaskScope;

import diba.film.v1.download.DownloadServiceExt2;

/**
 * Suspend block that shows a short toast from the service's application context; the only captured
 * state is the service.
 */
public final class NetworkLostToast2 extends SuspendLambdaBase implements BinaryFunction {
   public final DownloadServiceExt2 this$0;

   public NetworkLostToast2(DownloadServiceExt2 service, ContinuationRef completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final ContinuationRef create(ContinuationRef completion, Object value) {
      return new NetworkLostToast2(this.this$0, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If throwOnFailure throws here, no toast is shown.
      ResultKt.throwOnFailure(result);
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.this$0.getApplicationContext(), "اتصال اینترنت قطع شد. دانلود به حالت مکث درآمد.", 0).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call builds a fresh instance through create and runs it with Unit as the
      // incoming result.
      return ((NetworkLostToast2)this.create((ContinuationRef)completion, (TaskScope)scope)).invokeSuspend(Unit.INSTANCE);
   }
}
