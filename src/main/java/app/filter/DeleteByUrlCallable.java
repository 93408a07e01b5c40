/*
 * Binds a file URL into a statement taken from the dispatcher's running adapter and runs it
 * against the dispatcher's database. It always hands the statement back to the adapter, and it
 * returns Unit.
 */
package app.filter;

import app.download.DownloadDispatcher;
import app.download.DownloadStatementAdapter;

import diba.film.v1.download.AppDatabase;
import diba.film.v1.download.AppDatabase_Impl;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteByUrlCallable implements Callable {
    // Only kind 2 is used: delete the download with this file URL.
    public final int kind;
    public final DownloadDispatcher dao;
    public final String url;

    public DeleteByUrlCallable(DownloadDispatcher downloadDao, String url, int kind) {
        this.kind = kind;
        this.dao = downloadDao;
        this.url = url;
    }

    @Override
    public final Object call() {
        DownloadStatementAdapter deleteStatement = (DownloadStatementAdapter) this.dao.running;
        f0.j_2 statement = deleteStatement.a();
        statement.q(this.url, 1);
        try {
            AppDatabase database = (AppDatabase_Impl) this.dao.target;
            database.b();
            try {
                statement.b();
                database.g().v().C();
            } finally {
                database.j();
            }
        } finally {
            // The outer finally hands the statement back through n whether or not the database
            // work succeeded.
            deleteStatement.n(statement);
        }
        return Unit.INSTANCE;
    }
}
