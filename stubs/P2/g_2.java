// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (obfuscated P2.g_2): only the members the project calls.
package P2;

public abstract class g_2 extends b_2 {
    public g_2(N2.d_2 completion) {
        super(completion);
    }

    public abstract N2.d_2 d(N2.d_2 completion, Object value);
}
