package app.download;

/**
 * A value class; equals, hashCode and toString cover all nine fields in declaration order.
 */
public final class DownloadEntity {
    public final int downloadId;
    public final int notificationId;
    public final String fileName;
    public final String fileUrl;
    public final int progress;
    public final boolean isPaused;
    public final long downloadedBytes;
    public final long totalBytes;
    public final String downloadSpeed;

    public DownloadEntity(int downloadId, int notificationId, String fileName, String fileUrl, int progress, boolean isPaused, long downloadedBytes, long totalBytes, String downloadSpeed) {
        // fileName, fileUrl and downloadSpeed are checked for null; the other fields are
        // primitives.
        W2.i_2.f(fileName, "fileName");
        W2.i_2.f(fileUrl, "fileUrl");
        W2.i_2.f(downloadSpeed, "downloadSpeed");
        this.downloadId = downloadId;
        this.notificationId = notificationId;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.progress = progress;
        this.isPaused = isPaused;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * A set mask bit keeps the old value. A clear bit takes the argument for downloadId (1),
     * isPaused (32) and downloadSpeed (256), and resets progress (16), downloadedBytes (64) and
     * totalBytes (128) to 0, 0 and -1. With mask 209, the id, progress and byte counts are kept.
     */
    public static DownloadEntity copy$default(DownloadEntity downloadEntity, int downloadId, boolean isPaused, String downloadSpeed, int mask) {
        return new DownloadEntity((mask & 1) != 0 ? downloadEntity.downloadId : downloadId, downloadEntity.notificationId, downloadEntity.fileName, downloadEntity.fileUrl, (mask & 16) != 0 ? downloadEntity.progress : 0, (mask & 32) != 0 ? downloadEntity.isPaused : isPaused, (mask & 64) != 0 ? downloadEntity.downloadedBytes : 0L, (mask & 128) != 0 ? downloadEntity.totalBytes : -1L, (mask & 256) != 0 ? downloadEntity.downloadSpeed : downloadSpeed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadEntity)) {
            return false;
        }
        DownloadEntity downloadEntity = (DownloadEntity) obj;
        if (this.downloadId != downloadEntity.downloadId) {
            return false;
        }
        if (this.notificationId != downloadEntity.notificationId) {
            return false;
        }
        if (!W2.i_2.a(this.fileName, downloadEntity.fileName)) {
            return false;
        }
        if (!W2.i_2.a(this.fileUrl, downloadEntity.fileUrl)) {
            return false;
        }
        if (this.progress != downloadEntity.progress) {
            return false;
        }
        if (this.isPaused != downloadEntity.isPaused) {
            return false;
        }
        if (this.downloadedBytes != downloadEntity.downloadedBytes) {
            return false;
        }
        if (this.totalBytes != downloadEntity.totalBytes) {
            return false;
        }
        return W2.i_2.a(this.downloadSpeed, downloadEntity.downloadSpeed);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31, in the same order equals compares them.
        int hashCode = this.fileUrl.hashCode() + ((this.fileName.hashCode() + (((this.downloadId * 31) + this.notificationId) * 31)) * 31);
        return this.downloadSpeed.hashCode() + ((Long.hashCode(this.totalBytes) + ((Long.hashCode(this.downloadedBytes) + ((((((hashCode * 31) + this.progress) * 31) + (this.isPaused ? 1 : 0)) * 31))) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DownloadEntity(downloadId=");
        sb.append(this.downloadId);
        sb.append(", notificationId=");
        sb.append(this.notificationId);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", fileUrl=");
        sb.append(this.fileUrl);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", isPaused=");
        sb.append(this.isPaused);
        sb.append(", downloadedBytes=");
        sb.append(this.downloadedBytes);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", downloadSpeed=");
        sb.append(this.downloadSpeed);
        sb.append(")");
        return sb.toString();
    }
}
