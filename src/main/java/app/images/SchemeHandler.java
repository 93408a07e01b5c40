/*
 * One-method contract for opening an image URI, given both the parsed Uri and its raw string.
 */
package app.images;

import android.net.Uri;

import com.google.android.gms.internal.measurement.l0;

public interface SchemeHandler {
    /** Opens the image at uri, or returns null when it cannot. */
    l0 open(Uri uri, String raw);
}
