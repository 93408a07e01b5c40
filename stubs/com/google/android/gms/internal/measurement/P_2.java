// Stand-in for the measurement event parameter message (obfuscated P_2): a name and one value.
package com.google.android.gms.internal.measurement;

public final class P_2 implements V0_2.Message {
    public String name;
    public Object value;

    public static O_2 x() {
        return new O_2(new P_2());
    }

    @Override
    public P_2 copy() {
        P_2 copy = new P_2();
        copy.name = name;
        copy.value = value;
        return copy;
    }
}
