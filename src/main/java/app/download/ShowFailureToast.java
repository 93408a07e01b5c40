package app.download;

import android.widget.Toast;

import diba.film.v1.download.DownloadServiceExt3;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows a short failure toast for a download error. A toast needs a thread with a Looper to run
 * on.
 */
public final class ShowFailureToast extends P2.g_2 implements V2.p_2 {
    public final DownloadServiceExt3 service;
    public final Exception error;

    public ShowFailureToast(DownloadServiceExt3 downloadService, Exception exception, N2.d_2 continuation) {
        super(continuation);
        this.service = downloadService;
        this.error = exception;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ShowFailureToast) d((N2.d_2) continuation, coroutineScope)).g(Unit.INSTANCE);
    }

    @Override
    public final N2.d_2 d(N2.d_2 continuation, Object value) {
        // Each run gets a fresh copy holding the same service and error.
        return new ShowFailureToast(this.service, this.error, continuation);
    }

    @Override
    public final Object g(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        // A null getMessage() appears as "null" in the text. The application context is used, not
        // an activity.
        Toast.makeText(this.service.getApplicationContext(), "دانلود ناموفق: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
