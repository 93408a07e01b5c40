/*
 * Supplies the SQL text for one of several downloads-table statements, chosen by kind. It also
 * binds a DownloadEntity's fields into the nine placeholders of the insert. The constructor fills
 * the inherited a, b and c with the database, a false AtomicBoolean and a lazy value built from
 * this adapter.
 */
package app.download;

import diba.film.v1.download.AppDatabase_Impl;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.LazyKt;

public final class DownloadStatementAdapter extends b0.u_2 {
    // selects which SQL statement this adapter prepares
    public final int kind;

    public DownloadStatementAdapter(AppDatabase_Impl database, int kind) {
        super();
        this.kind = kind;
        this.a = database;
        this.b = new AtomicBoolean(false);
        this.c = LazyKt.lazy(new androidx.lifecycle.H_2(1, this));
    }

    @Override
    public final String l() {
        // Kinds 1 and 2 both delete by fileUrl. Every kind outside 0 to 3 maps to the isPaused
        // update.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `downloads` (`downloadId`,`notificationId`,`fileName`,`fileUrl`,`progress`,`isPaused`,`downloadedBytes`,`totalBytes`,`downloadSpeed`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                return "DELETE FROM `downloads` WHERE `fileUrl` = ?";
            case 2:
                return "DELETE from downloads where fileUrl =?";
            case 3:
                return "DELETE FROM downloads";
            default:
                return "UPDATE downloads SET isPaused = ? WHERE fileUrl = ?";
        }
    }

    /**
     * Positions 1 to 9 follow the column order of the kind 0 insert. Null strings go through p,
     * text through q with the value first, and isPaused is bound as 1 or 0.
     */
    public void bind(f0.j_2 statement, Object item) {
        DownloadEntity downloadEntity = (DownloadEntity) item;
        statement.j(1, (long) downloadEntity.downloadId);
        statement.j(2, (long) downloadEntity.notificationId);
        String fileName = downloadEntity.fileName;
        if (fileName == null) {
            statement.p(3);
        } else {
            statement.q(fileName, 3);
        }
        String fileUrl = downloadEntity.fileUrl;
        if (fileUrl == null) {
            statement.p(4);
        } else {
            statement.q(fileUrl, 4);
        }
        statement.j(5, (long) downloadEntity.progress);
        statement.j(6, (long) (downloadEntity.isPaused ? 1 : 0));
        statement.j(7, downloadEntity.downloadedBytes);
        statement.j(8, downloadEntity.totalBytes);
        String downloadSpeed = downloadEntity.downloadSpeed;
        if (downloadSpeed == null) {
            statement.p(9);
        } else {
            statement.q(downloadSpeed, 9);
        }
    }
}
