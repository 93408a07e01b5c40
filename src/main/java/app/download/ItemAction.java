package app.download;

import functions.UnaryFunction;

/**
 * A row action of the download list; it is handed the row's DownloadEntity.
 */
public interface ItemAction extends UnaryFunction {
}
