// Stand-in for androidx.room.TransactionElement (obfuscated b0.v_2): only the members the project calls.
package b0;

public final class v_2 {
    public static final Object d = new Object();
    public N2.f_2 b;
}
