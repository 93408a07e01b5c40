// Stand-in for a GMS measurement phenotype flag holder (obfuscated g2_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class g2_2 {
    private g2_2() {}

    /** Loads the flags; the local defaults need no loading. */
    public static void b() {
    }
}
