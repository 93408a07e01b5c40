package app.download;

import kotlin.jvm.functions.Function1;

/**
 * A row action of the download list; it is handed the row's DownloadEntity.
 */
public interface ItemAction extends Function1<Object, Object> {
}
