// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (obfuscated P2.b_2): only the members the project calls.
package P2;

public abstract class b_2 implements N2.d_2 {
    private final N2.d_2 completion;

    public b_2(N2.d_2 completion) {
        this.completion = completion;
    }

    public abstract Object g(Object result);

    @Override
    public N2.i_2 f() {
        // A null completion gives EMPTY here; Kotlin's ContinuationImpl throws instead.
        return completion != null ? completion.f() : N2.i_2.EMPTY;
    }
}
