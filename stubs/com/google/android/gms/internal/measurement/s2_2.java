// Stand-in for a GMS measurement phenotype flag holder (obfuscated s2_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class s2_2 {
    private s2_2() {}

    /** Loads the flags; the local defaults need no loading. */
    public static void b() {
    }
}
