/*
 * Runs a prepared query against the database held by a DownloadDispatcher and maps rows of the
 * downloads columns into DownloadEntity objects. The kind picks between reading every row into a
 * list and reading only the first row. Both paths close the cursor and then call k() on the
 * statement in a finally block. That happens on success, on an empty result and when mapping
 * throws.
 */
package app.download;

import android.database.Cursor;

import diba.film.v1.download.AppDatabase;
import diba.film.v1.download.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadQueryCallable implements Callable {
    // 0: all rows as a list, otherwise the first row or null
    public final int kind;
    /**
     * Its target field is cast to AppDatabase_Impl, so the dispatcher must hold that type there.
     */
    public final DownloadDispatcher database;
    public final b0.s_2 statement;

    public DownloadQueryCallable(DownloadDispatcher downloadDao, b0.s_2 query, int kind) {
        this.kind = kind;
        this.database = downloadDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        boolean paused;
        // Any kind other than 0 takes the single-row path.
        switch (this.kind) {
            case 0:
                AppDatabase db = ((AppDatabase_Impl) this.database.target);
                b0.s_2 statement = this.statement;
                Cursor cursor = db.l(statement);
                try {
                    // Column positions are looked up once by name before any row is read, so each
                    // row is read by index.
                    int idColumn = T0.a_2.q(cursor, "downloadId");
                    int notificationIdColumn = T0.a_2.q(cursor, "notificationId");
                    int fileNameColumn = T0.a_2.q(cursor, "fileName");
                    int fileUrlColumn = T0.a_2.q(cursor, "fileUrl");
                    int progressColumn = T0.a_2.q(cursor, "progress");
                    int pausedColumn = T0.a_2.q(cursor, "isPaused");
                    int downloadedColumn = T0.a_2.q(cursor, "downloadedBytes");
                    int totalColumn = T0.a_2.q(cursor, "totalBytes");
                    int speedColumn = T0.a_2.q(cursor, "downloadSpeed");
                    // The list is sized from the row count. With no rows the loop never runs and
                    // an empty list is returned, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int downloadId = cursor.getInt(idColumn);
                        int notificationId = cursor.getInt(notificationIdColumn);
                        // Text columns that hold SQL NULL become Java null.
                        String fileName = cursor.isNull(fileNameColumn) ? null : cursor.getString(fileNameColumn);
                        String fileUrl = cursor.isNull(fileUrlColumn) ? null : cursor.getString(fileUrlColumn);
                        int progress = cursor.getInt(progressColumn);
                        // isPaused is stored as an integer, and any nonzero value counts as
                        // paused, not just 1.
                        if (cursor.getInt(pausedColumn) != 0) {
                            paused = true;
                        } else {
                            paused = false;
                        }
                        DownloadEntity downloadEntity = new DownloadEntity(downloadId, notificationId, fileName, fileUrl, progress, paused, cursor.getLong(downloadedColumn), cursor.getLong(totalColumn), cursor.isNull(speedColumn) ? null : cursor.getString(speedColumn));
                        arrayList.add(downloadEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.k();
                }
            default:
                AppDatabase db2 = ((AppDatabase_Impl) this.database.target);
                b0.s_2 statement2 = this.statement;
                Cursor cursor2 = db2.l(statement2);
                try {
                    int idColumn = T0.a_2.q(cursor2, "downloadId");
                    int notificationIdColumn = T0.a_2.q(cursor2, "notificationId");
                    int fileNameColumn = T0.a_2.q(cursor2, "fileName");
                    int fileUrlColumn = T0.a_2.q(cursor2, "fileUrl");
                    int progressColumn = T0.a_2.q(cursor2, "progress");
                    int pausedColumn = T0.a_2.q(cursor2, "isPaused");
                    int downloadedColumn = T0.a_2.q(cursor2, "downloadedBytes");
                    int totalColumn = T0.a_2.q(cursor2, "totalBytes");
                    int speedColumn = T0.a_2.q(cursor2, "downloadSpeed");
                    DownloadEntity downloadEntity2 = null;
                    // Only the first row is mapped and any further rows are ignored. An empty
                    // result returns null.
                    if (cursor2.moveToFirst()) {
                        downloadEntity2 = new DownloadEntity(cursor2.getInt(idColumn), cursor2.getInt(notificationIdColumn), cursor2.isNull(fileNameColumn) ? null : cursor2.getString(fileNameColumn), cursor2.isNull(fileUrlColumn) ? null : cursor2.getString(fileUrlColumn), cursor2.getInt(progressColumn), cursor2.getInt(pausedColumn) != 0, cursor2.getLong(downloadedColumn), cursor2.getLong(totalColumn), cursor2.isNull(speedColumn) ? null : cursor2.getString(speedColumn));
                    }
                    return downloadEntity2;
                } finally {
                    cursor2.close();
                    statement2.k();
                }
        }
    }
}
