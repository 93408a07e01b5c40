/*
 * Coroutine body that shows a short toast with a fixed message through the application context of
 * a DownloadServiceExt3. create makes a new instance around the same service for each run, and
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

public final class NetworkLostToast3 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt3 service;

   public NetworkLostToast3(DownloadServiceExt3 service, Continuation completion) {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NetworkLostToast3(this.service, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown before anything is shown.
      ResultKt.throwOnFailure(result);
      // The service's application context, not the service, is the toast's context.
      Toast.makeText(this.service.getApplicationContext(), "اتصال اینترنت قطع شد. دانلود به حالت مکث درآمد.", Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call makes a fresh instance through create and runs it with Unit.
      return ((NetworkLostToast3)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
