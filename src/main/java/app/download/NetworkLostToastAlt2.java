/*
 * Coroutine body that shows a short toast with a fixed message using a DownloadServiceExt2's
 * application context. Each run gets a new instance from create that holds the same service, and
 * invokeSuspend ends with Unit after showing the toast.
 */
package app.download;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import diba.film.v1.download.DownloadServiceExt2;

public final class NetworkLostToastAlt2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadServiceExt2 service;

   public NetworkLostToastAlt2(DownloadServiceExt2 service, Continuation completion) {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NetworkLostToastAlt2(this.service, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // When the incoming result is a failure, it is rethrown here and no toast appears.
      ResultKt.throwOnFailure(result);
      // The toast takes the application context of the service rather than the service.
      Toast.makeText(this.service.getApplicationContext(), "اتصال اینترنت قطع شد. دانلود به حالت مکث درآمد.", Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call makes a new instance through create and runs it with Unit as the result.
      return ((NetworkLostToastAlt2)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
