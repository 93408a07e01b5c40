// Stand-in for the filter result state message (obfuscated X_2): result bits, latest timestamps and histories.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class X_2 implements V0_2.Message {
    public List<Long> negativeBits = new ArrayList<>();
    public List<Long> positiveBits = new ArrayList<>();
    public List<K_2> timestamps = new ArrayList<>();
    public List<Z_2> histories = new ArrayList<>();

    public static V0_2 v() {
        return new V0_2(new X_2());
    }

    /**
     * The list is replaced, unlike protobuf-lite, whose only list-taking setter, addAll, appends
     * to the elements already held.
     */
    public static void z(X_2 message, List bits) {
        message.negativeBits = new ArrayList<>(bits);
    }

    public static void x(X_2 message, List bits) {
        message.positiveBits = new ArrayList<>(bits);
    }

    public static void B(X_2 message, List timestamps) {
        message.timestamps = new ArrayList<>(timestamps);
    }

    public static void D(X_2 message, List histories) {
        message.histories = new ArrayList<>(histories);
    }

    @Override
    public X_2 copy() {
        X_2 copy = new X_2();
        copy.negativeBits = new ArrayList<>(negativeBits);
        copy.positiveBits = new ArrayList<>(positiveBits);
        copy.timestamps = new ArrayList<>(timestamps);
        copy.histories = new ArrayList<>(histories);
        return copy;
    }
}
