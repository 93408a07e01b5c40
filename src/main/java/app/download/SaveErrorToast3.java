package app.download;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import continuations.ContinuationRef;
import coroutines.SuspendLambdaBase;
import functions.BinaryFunction;
import scope.TaskScope;

import diba.film.v1.download.DownloadServiceExt3;

/**
 * Suspend block that shows a short toast with a fixed message from the service's application
 * context.
 */
public final class SaveErrorToast3 extends SuspendLambdaBase implements BinaryFunction {
   public final DownloadServiceExt3 this$0;

   public SaveErrorToast3(DownloadServiceExt3 service, ContinuationRef completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final ContinuationRef create(ContinuationRef completion, Object value) {
      return new SaveErrorToast3(this.this$0, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If throwOnFailure throws, the toast is skipped.
      ResultKt.throwOnFailure(result);
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.this$0.getApplicationContext(), "خطا در ذخیره سازی فایل نهایی", 0).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a new instance through create and runs it with Unit as the incoming
      // result.
      return ((SaveErrorToast3)this.create((ContinuationRef)completion, (TaskScope)scope)).invokeSuspend(Unit.INSTANCE);
   }
}
