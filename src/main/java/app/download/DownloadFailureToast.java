package app.download;

import android.widget.Toast;

import diba.film.v1.download.DownloadService;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that shows the failure message for one download error.
 */
public final class DownloadFailureToast extends P2.g_2 implements V2.p_2 {

    public final Exception error;

    public final DownloadService service;

    public DownloadFailureToast(DownloadService downloadService, Exception exception, N2.d_2 continuation) {
        super(continuation);
        this.service = downloadService;
        this.error = exception;
    }

    @Override
    public final N2.d_2 d(N2.d_2 continuation, Object value) {
        Exception exception = this.error;
        return new DownloadFailureToast(this.service, exception, continuation);
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        DownloadFailureToast downloadFailureToast = (DownloadFailureToast) d((N2.d_2) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        downloadFailureToast.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        // The result is checked before the toast is shown.
        ResultKt.throwOnFailure(result);
        DownloadService downloadService = this.service;
        // A null message is printed as "null"; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(downloadService.getApplicationContext(), "Download failed: " + this.error.getMessage(), 0).show();
        return Unit.INSTANCE;
    }
}
