/*
 * Packs a repository and a download into a one-argument function whose invoke treats its argument
 * as the continuation and passes all three to V0.g_2.K, returning that call's result.
 */
package app.download;

import kotlin.jvm.functions.Function1;

public final class DaoTransactionFunction implements Function1 {
    public final DownloadDispatcher repository;
    public final DownloadEntity download;

    public DaoTransactionFunction(DownloadDispatcher downloadRepository, DownloadEntity downloadEntity) {
        this.repository = downloadRepository;
        this.download = downloadEntity;
    }

    @Override
    public final Object invoke(Object argument) {
        N2.d_2 continuation = (N2.d_2) argument;
        DownloadDispatcher downloadRepository = this.repository;
        // getClass() throws a NullPointerException here when repository is null, before the
        // forwarding call runs.
        downloadRepository.getClass();
        DownloadEntity downloadEntity = this.download;
        return V0.g_2.K(downloadRepository, downloadEntity, continuation);
    }
}
