/*
 * Coroutine body that shows a short toast reporting a failed download with the exception's
 * message. invoke builds a fresh copy through create with the given continuation and runs it at
 * once, so each invocation shows its own toast.
 */
package app.download;

import android.widget.Toast;

import diba.film.v1.download.DownloadServiceExt3;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowFailureToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadServiceExt3 service;
    public final Exception error;

    public ShowFailureToast(DownloadServiceExt3 downloadService, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.service = downloadService;
        this.error = exception;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ShowFailureToast) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowFailureToast(this.service, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows when resumed with a failure, before any toast is shown.
        ResultKt.throwOnFailure(outcome);
        // Uses the service's application context. A null message is concatenated as the text
        // "null".
        Toast.makeText(this.service.getApplicationContext(), "دانلود ناموفق: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
