// Stand-in for the per-filter latest timestamp message (obfuscated K_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class K_2 implements V0_2.Message {
    public int index;
    public long timestamp;

    public static V0_2 p() {
        return new V0_2(new K_2());
    }

    public static void q(K_2 message, int index) {
        message.index = index;
    }

    public static void r(K_2 message, long timestamp) {
        message.timestamp = timestamp;
    }

    @Override
    public K_2 copy() {
        K_2 copy = new K_2();
        copy.index = index;
        copy.timestamp = timestamp;
        return copy;
    }
}
