// Stand-in for the builder of the default event parameters message (obfuscated L_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public final class L_2 extends V0_2 {
    public L_2(M_2 message) {
        super(message);
    }

    public void j(O_2 param) {
        if (d) {
            e();
            d = false;
        }
        ((M_2) c).params.add((P_2) param.a());
    }
}
