/*
 * Coroutine body that shows a short toast reading "Download failed: " followed by the exception's
 * message, using the download service's application context. create copies the service and error
 * into a new instance bound to the given continuation. invoke builds that instance and runs its
 * body at once, returning Unit.
 */
package app.download;

import android.widget.Toast;

import diba.film.v1.download.DownloadService;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DownloadFailureToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Exception error;

    public final DownloadService service;

    public DownloadFailureToast(DownloadService downloadService, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.service = downloadService;
        this.error = exception;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Exception exception = this.error;
        return new DownloadFailureToast(this.service, exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        DownloadFailureToast downloadFailureToast = (DownloadFailureToast) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        downloadFailureToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that exception is rethrown here before any
        // toast is shown.
        ResultKt.throwOnFailure(result);
        DownloadService downloadService = this.service;
        // A null message is printed as "null".
        Toast.makeText(downloadService.getApplicationContext(), "Download failed: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
