/*
 * Performs one write to the downloads table for a DownloadDispatcher. Kind 0 inserts or replaces
 * the download through the statement adapter in the context field. Any other kind deletes rows
 * matching its fileUrl through the adapter in the pending field. Each path calls b() on the
 * database first and j() in a finally block. It takes a statement with a(), hands it back with n()
 * in an inner finally, and returns Unit.
 */
package app.download;

import diba.film.v1.download.AppDatabase;
import diba.film.v1.download.AppDatabase_Impl;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DownloadWriteCallable implements Callable {
    // 0: insert or replace the download, otherwise delete it by file URL
    public final int kind;
    public final DownloadEntity download;
    public final DownloadDispatcher repository;

    public DownloadWriteCallable(DownloadDispatcher downloadRepository, DownloadEntity downloadEntity, int kind) {
        this.kind = kind;
        this.repository = downloadRepository;
        this.download = downloadEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                DownloadDispatcher downloadDispatcher = this.repository;
                AppDatabase database = (AppDatabase_Impl) downloadDispatcher.target;
                database.b();
                try {
                    DownloadEntity downloadEntity = this.download;
                    f0.j_2 queryChanger = ((DownloadStatementAdapter) downloadDispatcher.context).a();
                    try {
                        ((DownloadStatementAdapter) downloadDispatcher.context).bind(queryChanger, downloadEntity);
                        queryChanger.c.executeInsert();
                    } finally {
                        ((DownloadStatementAdapter) downloadDispatcher.context).n(queryChanger);
                    }
                    // This call sits after the write inside the try, so it is reached only when
                    // the insert finished without throwing. j() still runs in both cases.
                    database.g().v().C();
                } finally {
                    database.j();
                }
                return Unit.INSTANCE;
            default:
                DownloadDispatcher downloadDispatcher2 = this.repository;
                AppDatabase database2 = (AppDatabase_Impl) downloadDispatcher2.target;
                database2.b();
                try {
                    DownloadEntity downloadEntity2 = this.download;
                    f0.j_2 queryChanger2 = ((DownloadStatementAdapter) downloadDispatcher2.pending).a();
                    try {
                        String fileUrl = downloadEntity2.fileUrl;
                        if (fileUrl == null) {
                            // A null fileUrl is bound through p(1) instead of q.
                            queryChanger2.p(1);
                        } else {
                            queryChanger2.q(fileUrl, 1);
                        }
                        queryChanger2.b();
                    } finally {
                        ((DownloadStatementAdapter) downloadDispatcher2.pending).n(queryChanger2);
                    }
                    database2.g().v().C();
                } finally {
                    database2.j();
                }
                return Unit.INSTANCE;
        }
    }
}
