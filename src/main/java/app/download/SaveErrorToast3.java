/*
 * Coroutine body that shows a short toast with a fixed message through a DownloadServiceExt3's
 * application context. create rebuilds the body around the same service for each run, and
 * invokeSuspend returns Unit after the toast is shown.
 */
package app.download;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import diba.film.v1.download.DownloadServiceExt3;

public final class SaveErrorToast3 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt3 service;

   public SaveErrorToast3(DownloadServiceExt3 service, Continuation completion) {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SaveErrorToast3(this.service, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown here, and then no toast is shown.
      ResultKt.throwOnFailure(result);
      // The application context of the service, not the service, serves as the toast's context.
      Toast.makeText(this.service.getApplicationContext(), "خطا در ذخیره سازی فایل نهایی", Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a new instance through create and runs it with Unit as the incoming
      // result.
      return ((SaveErrorToast3)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
