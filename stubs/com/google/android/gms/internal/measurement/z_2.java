// Stand-in for the audience property filter message (obfuscated z_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class z_2 {
    public final int id;

    public z_2(int id) {
        this.id = id;
    }

    public int m() {
        return id;
    }
}
