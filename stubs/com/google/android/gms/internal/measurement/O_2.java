// Stand-in for the builder of the event parameter message (obfuscated O_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class O_2 extends V0_2 {
    public O_2(P_2 message) {
        super(message);
    }

    private P_2 message() {
        if (d) {
            e();
            d = false;
        }
        return (P_2) c;
    }

    public void h(String name) {
        message().name = name;
    }

    public void i(String value) {
        message().value = value;
    }

    public void j(long value) {
        message().value = value;
    }

    public void k(double value) {
        message().value = value;
    }
}
