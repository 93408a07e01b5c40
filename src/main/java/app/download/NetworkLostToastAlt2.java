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
 * Suspend block with the same behavior as NetworkLostToast2: a short toast shown from the
 * service's application context.
 */
public final class NetworkLostToastAlt2 extends SuspendLambdaBase implements BinaryFunction {
   public final DownloadServiceExt2 this$0;

   public NetworkLostToastAlt2(DownloadServiceExt2 service, ContinuationRef completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final ContinuationRef create(ContinuationRef completion, Object value) {
      return new NetworkLostToastAlt2(this.this$0, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result stops the block before the toast is made.
      ResultKt.throwOnFailure(result);
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.this$0.getApplicationContext(), "اتصال اینترنت قطع شد. دانلود به حالت مکث درآمد.", 0).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call makes a new instance through create and runs it with Unit as the result.
      return ((NetworkLostToastAlt2)this.create((ContinuationRef)completion, (TaskScope)scope)).invokeSuspend(Unit.INSTANCE);
   }
}
