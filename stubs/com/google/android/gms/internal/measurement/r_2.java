// Stand-in for the audience event filter message (obfuscated r_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class r_2 {
    public final int id;
    public final boolean clearsHistory;

    public r_2(int id, boolean clearsHistory) {
        this.id = id;
        this.clearsHistory = clearsHistory;
    }

    public int m() {
        return id;
    }

    public boolean r() {
        return clearsHistory;
    }
}
