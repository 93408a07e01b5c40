/*
 * Immutable wrapper around a Bundle whose text form is the bundle's own toString.
 */
package app.filter;

import android.os.Bundle;

// The parameters of one event.
public final class DownloadItem {
    public final Bundle bundle;

    public DownloadItem(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
