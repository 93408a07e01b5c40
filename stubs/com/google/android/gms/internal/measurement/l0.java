// Stand-in for an opened image source of the markdown image loader (obfuscated l0): content type and stream.
package com.google.android.gms.internal.measurement;

import java.io.InputStream;

public final class l0 {
    public final Object c;
    public final Object d;

    public l0(String contentType, InputStream stream) {
        this.c = contentType;
        this.d = stream;
    }
}
