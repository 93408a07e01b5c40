// Stand-in for the audience filter results message (obfuscated H_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class H_2 implements V0_2.Message {
    public int index;
    public boolean isNew;
    public X_2 previous;
    public X_2 current;

    public static V0_2 s() {
        return new V0_2(new H_2());
    }

    public static void t(H_2 message, int index) {
        message.index = index;
    }

    public static void w(H_2 message, boolean isNew) {
        message.isNew = isNew;
    }

    /**
     * Null is stored here, unlike protobuf-lite setters, which throw NullPointerException on null.
     */
    public static void v(H_2 message, X_2 previous) {
        message.previous = previous;
    }

    public static void u(H_2 message, X_2 current) {
        message.current = current;
    }

    @Override
    public H_2 copy() {
        H_2 copy = new H_2();
        copy.index = index;
        copy.isNew = isNew;
        copy.previous = previous;
        copy.current = current;
        return copy;
    }
}
