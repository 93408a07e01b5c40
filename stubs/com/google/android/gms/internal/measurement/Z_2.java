// Stand-in for the per-filter timestamp history message (obfuscated Z_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class Z_2 implements V0_2.Message {
    public int index;
    public List<Long> timestamps = new ArrayList<>();

    public static V0_2 q() {
        return new V0_2(new Z_2());
    }

    public static void r(Z_2 message, int index) {
        message.index = index;
    }

    public static void s(Z_2 message, List timestamps) {
        message.timestamps = new ArrayList<>(timestamps);
    }

    @Override
    public Z_2 copy() {
        Z_2 copy = new Z_2();
        copy.index = index;
        copy.timestamps = new ArrayList<>(timestamps);
        return copy;
    }
}
